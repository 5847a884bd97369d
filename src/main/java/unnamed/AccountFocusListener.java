package unnamed;

import android.view.View;

import com.meltavex.ntc.fm.ui.LoginActivity;

/**
 * On a focus change, shows the account's clear button if the field has text and hides it if not.
 */
public class AccountFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;

	public AccountFocusListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (LoginActivity.getAccountEdit(activity).getText().length() > 0) {
			LoginActivity.getClearAccountButton(activity).setVisibility(View.VISIBLE);
		} else {
			LoginActivity.getClearAccountButton(activity).setVisibility(View.GONE);
		}
	}
}
