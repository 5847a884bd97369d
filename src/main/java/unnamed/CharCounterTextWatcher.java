/*
 * Keeps the share screen's remaining-character counter in step with the content input. After each
 * edit it colours the counter red or grey and shows how many characters are left.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.meltavex.ntc.fm.ui.ShareActivity;

public class CharCounterTextWatcher implements TextWatcher {
    final ShareActivity activity;

    public CharCounterTextWatcher(final ShareActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(final Editable s) {
        ShareActivity.getContentInput(this.activity).getSelectionStart();
        ShareActivity.getContentInput(this.activity).getSelectionEnd();
        // The test is strictly greater, so text exactly at the maximum length stays grey.
        if (s.length() > ShareActivity.getMaxLength(this.activity)) {
            ShareActivity.getCounterView(this.activity).setTextColor(Color.RED);
        }
        else {
            ShareActivity.getCounterView(this.activity).setTextColor(Color.GRAY);
        }
        // Remaining is the maximum minus the current length and can go negative. For example, a
        // maximum of 10 with 12 characters shows -2 in red.
        ShareActivity.getCounterView(this.activity).setText(new StringBuilder().append(ShareActivity.getMaxLength(this.activity) - ShareActivity.getContentInput(this.activity).getText().length()).toString());
    }

    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
}
