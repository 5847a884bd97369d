/*
 * Shows a short toast built from a fixed string resource id on the given activity whenever it is
 * run.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

class PrivateSongsFailedToast implements Runnable {

    private final Activity activity;

    PrivateSongsFailedToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, 2131099732, 0).show();
    }
}
