// Stand-in for the connect SDK's RenrenException (outside code): an API error reply.
package com.meltavex.api.connect.android.exception;

public class RenrenException extends Exception {

	public RenrenException(int errorCode, String errorMessage) {
		super(errorCode + ": " + errorMessage);
	}
}
