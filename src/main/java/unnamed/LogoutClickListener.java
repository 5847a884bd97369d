/*
 * Logs the user out from a dialog button. It shows a toast, clears the stored session, profile and
 * credentials, refreshes the login view, broadcasts a logout intent, resets the current song id
 * and turns auto update off.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class LogoutClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public LogoutClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        Toast.makeText(this.activity, "注销登录......", Toast.LENGTH_SHORT).show();
        LoginHelper.logout(this.activity);
        LoginHelper.clearUserData(this.activity);
        LoginHelper.clearCredentials(this.activity);
        SettingActivity.refreshLoginInfoOf(this.activity);
        this.activity.sendBroadcast(new Intent("com.meltavex.ntc.fm.USERLOGOUT"));
        FmApi.setPrivateCurPlayingSongId(this.activity, 10007);
        AutoUpdateSettings.setAutoUpdateEnabled(this.activity, false);
        // This runs after auto update is set to false, so the offline switch is redrawn from the
        // new stored value.
        SettingActivity.refreshOfflineSwitchOf(this.activity);
    }
}
