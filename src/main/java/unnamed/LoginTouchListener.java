package unnamed;

import android.view.MotionEvent;
import android.view.View;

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

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (id == 2131427331) {
				LoginActivity.getTipView(activity).setBackgroundResource(2130837545);
			} else if (id == 2131427405) {
				LoginActivity.getStatusView(activity).setBackgroundResource(2130837586);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (id == 2131427331) {
				LoginActivity.getTipView(activity).setBackgroundResource(2130837544);
			} else if (id == 2131427405) {
				LoginActivity.getStatusView(activity).setBackgroundResource(2130837585);
			}
			break;
		}

		return false;
	}
}
