/*
 * Shows a short toast built from a fixed string resource id on the given activity each time it
 * runs.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

class PublicSongsFailedToast implements Runnable {

    private final Activity activity;

    PublicSongsFailedToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, 2131099731, 0).show();
    }
}
