// Stand-in for the connect SDK's Renren session object (outside code). Sign-in is not rebuilt: authorize
// grants the account typed a session (no password check): uid derived from the account name, session key
// "session-<uid>", access token "token-<uid>". The session lives in this object.
package com.meltavex.api.connect.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.api.connect.android.exception.RenrenAuthError;
import com.meltavex.api.connect.android.view.RenrenAuthListener;

public class Renren {
	String userName;
	private long uid;
	private String sessionKey;
	private String accessToken;

	public Renren(String apiKey, String secret, String appId, Context context) {
	}

	public void init(Context context) {
	}

	/** Reports synchronously, on the calling thread, once the session is stored. */
	public void authorize(Activity activity, PasswordFlowRequestParam param, RenrenAuthListener listener) {
		if (TextUtils.isEmpty(param.userName) || TextUtils.isEmpty(param.password)) {
			listener.onRenrenAuthError(new RenrenAuthError("empty account or password"));
			return;
		}
		userName = param.userName;
		uid = (userName.hashCode() & 0x7fffffffL) + 1;
		sessionKey = "session-" + uid;
		accessToken = "token-" + uid;
		Bundle values = new Bundle();
		values.putString("session_key", sessionKey);
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public void logout(Context context) {
		userName = null;
		uid = 0L;
		sessionKey = null;
		accessToken = null;
	}

	public long getCurrentUid() {
		return uid;
	}

	public boolean isSessionKeyValid() {
		return sessionKey != null;
	}

	public boolean isAccessTokenValid() {
		return accessToken != null;
	}

	public void updateAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getSessionKey() {
		return sessionKey;
	}
}
