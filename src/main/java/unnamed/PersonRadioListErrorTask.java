package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short toast from a string resource; needs a Looper thread.
 */
class PersonRadioListErrorTask implements Runnable {

    private final Activity activity;

    PersonRadioListErrorTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, 2131099728, 0).show();
    }
}
