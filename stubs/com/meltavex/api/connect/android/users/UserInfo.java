// Stand-in for the connect SDK's UserInfo (outside code): one user of a user-info result.
package com.meltavex.api.connect.android.users;

public class UserInfo {
	private final long uid;
	private final String name;
	private final String tinyurl;

	public UserInfo(long uid, String name, String tinyurl) {
		this.uid = uid;
		this.name = name;
		this.tinyurl = tinyurl;
	}

	public long getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getTinyurl() {
		return tinyurl;
	}
}
