/*
 * Shows a short toast with a fixed literal message instead of a resource id on the given activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

class FeedbackFailedToast implements Runnable {
    private final Activity activity;

    FeedbackFailedToast(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "无法反馈信息", Toast.LENGTH_SHORT).show();
    }
}
