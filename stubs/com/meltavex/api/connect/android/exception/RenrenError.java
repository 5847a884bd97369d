// Stand-in for the connect SDK's RenrenError (outside code): the error a request listener receives.
package com.meltavex.api.connect.android.exception;

public class RenrenError extends RuntimeException {

	public RenrenError(String errorMessage) {
		super(errorMessage);
	}
}
