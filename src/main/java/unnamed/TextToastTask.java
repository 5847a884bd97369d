package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short toast with the given text. The API calls run on worker threads, so they post it
 * to the UI thread.
 */
class TextToastTask implements Runnable {
    private final Activity activity;
    private final String text;

    TextToastTask(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
