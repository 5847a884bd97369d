/*
 * Handles the confirm button of the sleep timer choice dialog. It turns the stored option index
 * into a minute count, enables sleep mode, applies the option to the activity and then runs the
 * countdown task once.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class ApplySelectionClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public ApplySelectionClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        // The stored option index selects an entry in the minutes array, so it must stay inside
        // that array's bounds or this line throws.
        final int minutes = SettingActivity.getSleepMinutes()[SettingActivity.getSleepOption()];
        SleepModeHelper.enableSleepMode(this.activity, 0, minutes);
        SettingActivity.applySleepModeOf(this.activity, SettingActivity.getSleepOption());
        SettingActivity.getCountdownTask(this.activity).run();
    }
}
