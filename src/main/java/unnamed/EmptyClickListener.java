/*
 * Dialog button listener with an empty click handler. It can be set where a button needs a
 * listener but no action.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class EmptyClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public EmptyClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
    }
}
