/*
 * Timer task that gets the input method manager from the content input's context and asks it to
 * show the soft keyboard for that input, with no flags.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.meltavex.ntc.fm.ui.ShareActivity;

import java.util.TimerTask;

public class ShowKeyboardTask extends TimerTask {
    final ShareActivity activity;

    public ShowKeyboardTask(final ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((InputMethodManager) ShareActivity.getContentInput(this.activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(ShareActivity.getContentInput(this.activity), 0);
    }
}
