/*
 * Runnable that asks the share activity to show the soft keyboard each time it runs.
 */
package unnamed;

import com.meltavex.ntc.fm.ui.ShareActivity;

public class ShowKeyboardOnPickTask implements Runnable {
    final ShareActivity activity;

    public ShowKeyboardOnPickTask(final ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareActivity.showKeyboard(this.activity);
    }
}
