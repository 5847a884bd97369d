/*
 * Dialog button listener that opens the login screen for a result and applies a slide transition.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.LoginActivity;
import com.meltavex.ntc.fm.ui.SettingActivity;

public class LoginClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public LoginClickListener(final SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public void onClick(final DialogInterface dialogInterface, final int n) {
        // The activity's result callback receives request code 1 when this login screen returns.
        this.activity.startActivityForResult(new Intent(this.activity, LoginActivity.class), 1);
        this.activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }
}
