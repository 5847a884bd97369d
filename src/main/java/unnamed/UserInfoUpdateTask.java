/*
 * Applies a successful user-info response on the UI thread. It takes the first user, stores the id
 * and name, saves the session key and access token, shows the name, and starts a thread to fetch
 * the avatar. Null or empty data only hides the loading bar.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.meltavex.api.connect.android.users.UserInfo;
import com.meltavex.api.connect.android.users.UsersGetInfoResponseBean;
import com.meltavex.ntc.fm.ui.SettingActivity;

import java.util.ArrayList;

class UserInfoUpdateTask implements Runnable {
    final UserInfoRequestListener owner;
    private final UsersGetInfoResponseBean bean;

    UserInfoUpdateTask(final UserInfoRequestListener owner, final UsersGetInfoResponseBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        Log.v("SettingActivity", "mGetUserInfoListener.onComplete " + this.bean.toString());
        final ArrayList usersInfo = this.bean.getUsersInfo();
        // A null or empty list ends the run here with the loading bar hidden; nothing is saved and
        // the shown name stays unchanged.
        if (usersInfo == null || usersInfo.size() <= 0) {
            Log.e("SettingActivity", "\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u6570\u636e\u65e0\u6548");
            SettingActivity.getLoadingBar(this.owner.activity).setVisibility(View.GONE);
            return;
        }
        // Only the first entry is used, and any further users in the list are ignored.
        final UserInfo userInfo = (UserInfo) usersInfo.get(0);
        if (userInfo == null) {
            SettingActivity.getLoadingBar(this.owner.activity).setVisibility(View.GONE);
            return;
        }
        final String name = userInfo.getName();
        final long uid = userInfo.getUid();
        LoginHelper.saveUserId(this.owner.activity, uid);
        LoginHelper.saveAccountName(this.owner.activity, name);
        // The session key and access token calls take no value from this response.
        LoginHelper.saveSessionKey(this.owner.activity);
        LoginHelper.saveAccessToken(this.owner.activity);
        SettingActivity.getLoginNameText(this.owner.activity).setText(name);
        final String tinyurl = userInfo.getTinyurl();
        // The loading bar stays visible after this method. The download thread posts
        // AvatarApplyTask, which hides it once the fetch has finished.
        new Thread(new AvatarDownloadTask(this, tinyurl)).start();
    }
}
