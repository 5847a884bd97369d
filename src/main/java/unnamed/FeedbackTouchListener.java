/*
 * Gives two title bar buttons of the feedback screen a pressed look: on touch down a hover
 * background is swapped in, and on touch up the normal one comes back. The view restyled is the
 * one the activity's accessor returns for that button id, not the touched view itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.FeedbackActivity;

public class FeedbackTouchListener implements View.OnTouchListener {
	final FeedbackActivity activity;

	public FeedbackTouchListener(final FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int id = v.getId();

		// Only down and up are handled; any other action leaves the background as it is.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (id == R.id.titlebar_left_btn) {
				FeedbackActivity.getTitleText(activity).setBackgroundResource(R.drawable.button_topbar_back_hover);
			} else if (id == R.id.titlebar_btn) {
				FeedbackActivity.getSubtitleText(activity).setBackgroundResource(R.drawable.login_button_hover);
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (id == R.id.titlebar_left_btn) {
				FeedbackActivity.getTitleText(activity).setBackgroundResource(R.drawable.button_topbar_back);
			} else if (id == R.id.titlebar_btn) {
				FeedbackActivity.getSubtitleText(activity).setBackgroundResource(R.drawable.login_button);
			}
			break;
		}
		}
		// Returning false leaves the touch unconsumed, so the button's own click handling still
		// runs.
		return false;
	}
}
