/*
 * Toggles the account clear button on every text change: VISIBLE for any text, GONE when empty so
 * it takes no layout space.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meltavex.ntc.fm.ui.LoginActivity;

/**
 * Shows the account's clear button while the field has text.
 */
public class AccountWatcher implements TextWatcher {
	final LoginActivity activity;

	public AccountWatcher(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			LoginActivity.getClearAccountButton(activity).setVisibility(View.VISIBLE);
		} else {
			LoginActivity.getClearAccountButton(activity).setVisibility(View.GONE);
		}
	}

	/**
	 * Only onTextChanged does work; the other TextWatcher hooks are required but empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
