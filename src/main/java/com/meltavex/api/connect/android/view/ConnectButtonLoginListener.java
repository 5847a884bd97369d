/*
 * Forwards a ConnectButton's auth callbacks to the button's connectButtonListener. Cancel and
 * error events pass through unchanged. On completion it first refreshes the button image and then
 * reports the login with the same Bundle.
 */
package com.meltavex.api.connect.android.view;

import android.os.Bundle;

import com.meltavex.api.connect.android.exception.RenrenAuthError;

final class ConnectButtonLoginListener
  implements RenrenAuthListener
{
  final ConnectButton connectButton;

  ConnectButtonLoginListener(ConnectButton paramConnectButton)
  {
    this.connectButton = paramConnectButton;
  }

  public final void onCancelAuth(Bundle paramBundle)
  {
    this.connectButton.connectButtonListener.onCancelAuth(paramBundle);
  }

  public final void onCancelLogin()
  {
    this.connectButton.connectButtonListener.onCancelLogin();
  }

  public final void onComplete(Bundle paramBundle)
  {
    // The image update is requested before onLogined is delivered to the listener.
    this.connectButton.uiThreadUpdateButtonImage();
    this.connectButton.connectButtonListener.onLogined(paramBundle);
  }

  public final void onRenrenAuthError(RenrenAuthError paramRenrenAuthError)
  {
    this.connectButton.connectButtonListener.onRenrenAuthError(paramRenrenAuthError);
  }
}
