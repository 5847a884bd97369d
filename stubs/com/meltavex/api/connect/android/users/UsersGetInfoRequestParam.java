// Stand-in for the connect SDK's UsersGetInfoRequestParam (outside code): the uids of a user-info request.
package com.meltavex.api.connect.android.users;

public class UsersGetInfoRequestParam {
	final String[] uids;

	public UsersGetInfoRequestParam(String[] uids) {
		this.uids = uids;
	}
}
