// Stand-in for the connect SDK's UsersGetInfoResponseBean (outside code): the result of a user-info request.
package com.meltavex.api.connect.android.users;

import com.meltavex.api.connect.android.common.ResponseBean;

import java.util.ArrayList;

public class UsersGetInfoResponseBean extends ResponseBean {
	private final ArrayList<UserInfo> usersInfo;

	public UsersGetInfoResponseBean(ArrayList<UserInfo> usersInfo) {
		this.usersInfo = usersInfo;
	}

	public ArrayList<UserInfo> getUsersInfo() {
		return usersInfo;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (UserInfo user : usersInfo) {
			sb.append("uid: ").append(user.getUid()).append(", name: ").append(user.getName())
					.append(", tinyurl: ").append(user.getTinyurl()).append('\n');
		}
		return sb.toString();
	}
}
