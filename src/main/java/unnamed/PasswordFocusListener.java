package unnamed;

import android.view.View;

import com.meltavex.ntc.fm.ui.LoginActivity;

/**
 * On a focus change, shows the password's clear button if the field has text and hides it if not.
 */
public class PasswordFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;

	public PasswordFocusListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (LoginActivity.getPasswordEdit(activity).getText().length() > 0) {
			LoginActivity.getClearPasswordButton(activity).setVisibility(View.VISIBLE);
		} else {
			LoginActivity.getClearPasswordButton(activity).setVisibility(View.GONE);
		}
	}
}
