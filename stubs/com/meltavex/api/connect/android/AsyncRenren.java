// Stand-in for the connect SDK's AsyncRenren (outside code): answers a user-info request on a background
// thread with the signed-in user (name = the account typed at sign-in, avatar served by the stand-in server).
package com.meltavex.api.connect.android;

import com.meltavex.api.connect.android.common.AbstractRequestListener;
import com.meltavex.api.connect.android.exception.RenrenError;
import com.meltavex.api.connect.android.users.UserInfo;
import com.meltavex.api.connect.android.users.UsersGetInfoRequestParam;
import com.meltavex.api.connect.android.users.UsersGetInfoResponseBean;

import java.util.ArrayList;

public class AsyncRenren {
	private final Renren renren;

	public AsyncRenren(Renren renren) {
		this.renren = renren;
	}

	public void getUsersInfo(UsersGetInfoRequestParam param, final AbstractRequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				if (!renren.isSessionKeyValid()) {
					listener.onRenrenError(new RenrenError("no session"));
					return;
				}
				long uid = renren.getCurrentUid();
				ArrayList<UserInfo> users = new ArrayList<UserInfo>();
				users.add(new UserInfo(uid, renren.userName, "http://img.example/avatar/" + uid + ".png"));
				listener.onComplete(new UsersGetInfoResponseBean(users));
			}
		}.start();
	}
}
