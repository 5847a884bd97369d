/*
 * Dialog key listener that returns true for every key, so each key event, back included, counts as
 * consumed and the dialog's default key handling does not run.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class ConsumeKeyListener implements DialogInterface.OnKeyListener {
    final SettingActivity activity;

    public ConsumeKeyListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        return true;
    }
}
