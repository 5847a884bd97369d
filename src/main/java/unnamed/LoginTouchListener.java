/*
 * Maps the touched view's id to the view it restyles: the back button restyles the tip view and
 * the login button the status view, while any other id changes nothing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.LoginActivity;

/**
 * Gives the back and login labels a pressed background on ACTION_DOWN and restores it on
 * ACTION_UP. Returning false lets clicks still arrive.
 */
public class LoginTouchListener implements View.OnTouchListener {
	final LoginActivity activity;

	public LoginTouchListener(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int id = v.getId();

		// Only DOWN and UP are handled, so a cancelled gesture (ACTION_CANCEL) leaves the hover
		// background in place.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (id == R.id.titlebar_left_btn) {
				// The view restyled is the activity's tip view, which may differ from the touched
				// view v.
				LoginActivity.getTipView(activity).setBackgroundResource(R.drawable.button_topbar_back_hover);
			} else if (id == R.id.big_toolbar_login) {
				LoginActivity.getStatusView(activity).setBackgroundResource(R.drawable.login_button_hover);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (id == R.id.titlebar_left_btn) {
				LoginActivity.getTipView(activity).setBackgroundResource(R.drawable.button_topbar_back);
			} else if (id == R.id.big_toolbar_login) {
				LoginActivity.getStatusView(activity).setBackgroundResource(R.drawable.login_button);
			}
			break;
		}

		return false;
	}
}
