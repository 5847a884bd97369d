/*
 * Dialog button listener that stores false for the confirm-open-3G setting through
 * Mobile3gSettings. It ignores which button fired and changes no view.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class DisableOptionClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public DisableOptionClickListener(final SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        Mobile3gSettings.setConfirmOpen3gSwitch(this.activity, false);
    }
}
