/*
 * Turns each sign-in outcome into a LoginHandler message: success sends MSG_LOGGED_IN, and an auth
 * error or either cancel sends MSG_FAILED with the text to toast.
 */
package unnamed;

import android.os.Bundle;

import com.meltavex.api.connect.android.exception.RenrenAuthError;
import com.meltavex.api.connect.android.view.RenrenAuthListener;
import com.meltavex.ntc.fm.ui.LoginActivity;

/**
 * Hands the sign-in result to the login screen's handler, whatever thread reports it.
 */
public class LoginAuthListener implements RenrenAuthListener {
	final LoginActivity activity;

	public LoginAuthListener(final LoginActivity activity) {
		this.activity = activity;
	}

	public void onComplete(Bundle values) {
		activity.handler.sendEmptyMessage(LoginHandler.MSG_LOGGED_IN);
	}

	public void onRenrenAuthError(RenrenAuthError renrenAuthError) {
		// obtainMessage stores the string in obj, which LoginHandler casts back and shows.
		activity.handler.obtainMessage(LoginHandler.MSG_FAILED, "登录失败").sendToTarget();
	}

	public void onCancelLogin() {
		activity.handler.obtainMessage(LoginHandler.MSG_FAILED, "取消登录").sendToTarget();
	}

	/**
	 * Cancelling auth and cancelling login send the same message.
	 */
	public void onCancelAuth(Bundle values) {
		activity.handler.obtainMessage(LoginHandler.MSG_FAILED, "取消登录").sendToTarget();
	}
}
