package unnamed;

import android.content.Intent;
import android.util.Log;

import com.meltavex.api.connect.android.common.AbstractRequestListener;
import com.meltavex.api.connect.android.common.ResponseBean;
import com.meltavex.api.connect.android.exception.RenrenError;
import com.meltavex.api.connect.android.users.UserInfo;
import com.meltavex.api.connect.android.users.UsersGetInfoResponseBean;
import com.meltavex.ntc.fm.ui.LoginActivity;

import java.util.ArrayList;

/**
 * The user info after a login: saves id, name, session key and token as UserInfoUpdateTask does,
 * tells the player through the USERLOGIN broadcast, then closes the login screen if it is still
 * open (finishLogin keeps it open when the channel manager asked).
 */
public class LoginCallback extends AbstractRequestListener {
	final LoginActivity activity;

	public LoginCallback(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final ResponseBean responseBean) {
		final ArrayList usersInfo = ((UsersGetInfoResponseBean) responseBean).getUsersInfo();
		if (usersInfo != null && usersInfo.size() > 0 && usersInfo.get(0) != null) {
			final UserInfo userInfo = (UserInfo) usersInfo.get(0);
			LoginHelper.saveUserId(this.activity, userInfo.getUid());
			LoginHelper.saveAccountName(this.activity, userInfo.getName());
			LoginHelper.saveSessionKey(this.activity);
			LoginHelper.saveAccessToken(this.activity);
			this.activity.sendBroadcast(new Intent("com.meltavex.ntc.fm.USERLOGIN"));
		}
		this.activity.handler.sendEmptyMessage(LoginHandler.MSG_CLOSE);
	}

	public void onFault(final Throwable t) {
		Log.v("LoginActivity", "LoginCallback.onFault " + t.toString());
		this.activity.handler.sendEmptyMessage(LoginHandler.MSG_CLOSE);
	}

	public void onRenrenError(final RenrenError renrenError) {
		Log.v("LoginActivity", "LoginCallback.onRenrenError " + renrenError.toString());
		this.activity.handler.sendEmptyMessage(LoginHandler.MSG_CLOSE);
	}
}
