/*
 * Shows a short toast from a fixed string resource id on the given activity whenever it is run.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

class ShareSongFailedToast implements Runnable {

    private final Activity activity;

    ShareSongFailedToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, 2131099741, 0).show();
    }
}
