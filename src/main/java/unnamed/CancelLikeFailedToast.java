/*
 * Shows a short toast built from a fixed string resource id on the given activity when run.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

class CancelLikeFailedToast implements Runnable {

    private final Activity activity;

    CancelLikeFailedToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, 2131099743, 0).show();
    }
}
