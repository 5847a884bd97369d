/*
 * Shows a short toast from a fixed string resource id on the given activity each time it runs.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

class LikeSongFailedToast implements Runnable {

    private final Activity activity;

    LikeSongFailedToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, 2131099742, 0).show();
    }
}
