/*
 * Dialog button listener that unchecks the activity's sleep switch. It reads the static field
 * directly rather than going through an accessor.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class HideProgressClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public HideProgressClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        SettingActivity.sleepSwitch.setChecked(false);
    }
}
