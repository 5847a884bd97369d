// Stand-in for the connect SDK's ConnectButton (outside code): only what ConnectButtonLoginListener uses.
package com.meltavex.api.connect.android.view;

import android.os.Bundle;

import com.meltavex.api.connect.android.exception.RenrenAuthError;

public class ConnectButton {
	ButtonListener connectButtonListener;

	void uiThreadUpdateButtonImage() {
	}

	interface ButtonListener {

		void onCancelAuth(Bundle values);

		void onCancelLogin();

		void onLogined(Bundle values);

		void onRenrenAuthError(RenrenAuthError renrenAuthError);
	}
}
