/*
 * Dialog button listener that unchecks the activity's offline switch. It neither dismisses the
 * dialog itself nor writes any stored setting.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class DismissProgressClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public DismissProgressClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        SettingActivity.getOfflineSwitch(this.activity).setChecked(false);
    }
}
