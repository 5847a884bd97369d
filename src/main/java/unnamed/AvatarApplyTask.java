/*
 * Runs on the UI thread after the avatar download. It shows the saved avatar and hides the loading
 * bar, and only when the first-login flag is set does it also show a notice dialog.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.meltavex.ntc.fm.ui.SettingActivity;

class AvatarApplyTask implements Runnable {
    final AvatarDownloadTask owner;

    AvatarApplyTask(final AvatarDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SettingActivity.getAvatarImage(this.owner.owner.owner.activity).setImageBitmap(LoginHelper.getUserAvatar(this.owner.owner.owner.activity));
        SettingActivity.getLoadingBar(this.owner.owner.owner.activity).setVisibility(View.GONE);
        final boolean firstLogin = LoginHelper.isFirstLogin(this.owner.owner.owner.activity);
        Log.v("SettingActivity", "isFirstLogin = " + firstLogin);
        // The flag is written as false before the dialog is shown, so a later run that reads it
        // back as false skips the notice.
        if (firstLogin) {
            LoginHelper.saveFirstLogin(this.owner.owner.owner.activity, false);
            SettingActivity.showNoticeDialogOf(this.owner.owner.owner.activity, this.owner.owner.owner.activity, 4, "登录成功 推荐给好友，一起听人人电台");
        }
    }
}
