/*
 * Shows a short toast built from a fixed string resource id on the given activity when run.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

class EmotionFailedToast implements Runnable {

    private final Activity activity;

    EmotionFailedToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, 2131099733, 0).show();
    }
}
