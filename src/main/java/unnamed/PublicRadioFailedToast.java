/*
 * Shows a short toast from a fixed string resource id on the given activity when run.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

class PublicRadioFailedToast implements Runnable {

    private final Activity activity;

    PublicRadioFailedToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, 2131099727, 0).show();
    }
}
