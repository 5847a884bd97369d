/*
 * Toggles the password clear button on every text change: VISIBLE for any text, GONE when empty so
 * it takes no layout space.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meltavex.ntc.fm.ui.LoginActivity;

/**
 * Shows the password's clear button while the field has text.
 */
public class PasswordWatcher implements TextWatcher {
	final LoginActivity activity;

	public PasswordWatcher(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// s is the field's whole new text, so deleting the last character hides the button at
		// once.
		if (s.length() > 0) {
			LoginActivity.getClearPasswordButton(activity).setVisibility(View.VISIBLE);
		} else {
			LoginActivity.getClearPasswordButton(activity).setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
