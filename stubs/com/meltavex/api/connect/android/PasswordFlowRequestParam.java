// Stand-in for the connect SDK's PasswordFlowRequestParam (outside code): account and password of a sign-in.
package com.meltavex.api.connect.android;

public class PasswordFlowRequestParam {
	final String userName;
	final String password;

	public PasswordFlowRequestParam(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}
}
