/*
 * Dialog button listener that sends the switch-of-3G-off broadcast intent. Receivers registered
 * for that action do the work, and this class changes no setting itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class Switch3gOffClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public Switch3gOffClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.activity.sendBroadcast(new Intent("com.meltavex.ntc.fm.switchof3g_off"));
    }
}
