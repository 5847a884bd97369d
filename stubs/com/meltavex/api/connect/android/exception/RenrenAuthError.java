// Stand-in for the connect SDK's RenrenAuthError (outside code): the error an auth listener receives.
package com.meltavex.api.connect.android.exception;

public class RenrenAuthError extends RuntimeException {

	public RenrenAuthError(String errorMessage) {
		super(errorMessage);
	}
}
