/*
 * Shows a short toast with the request_private_radio_failed_msg string on the given activity;
 * being a Runnable, it can be posted to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;

class PersonRadioListErrorTask implements Runnable {

    private final Activity activity;

    PersonRadioListErrorTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, R.string.request_private_radio_failed_msg, Toast.LENGTH_SHORT).show();
    }
}
