package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.ui.FeedbackActivity;

/**
 * Gives the title and subtitle views a pressed background on ACTION_DOWN and restores it on
 * ACTION_UP. Returning false leaves click handling to the views.
 */
public class FeedbackTouchListener implements View.OnTouchListener {
	final FeedbackActivity activity;

	public FeedbackTouchListener(final FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int id = v.getId();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (id == 2131427331) {
				FeedbackActivity.getTitleText(activity).setBackgroundResource(2130837545);
			} else if (id == 2131427356) {
				FeedbackActivity.getSubtitleText(activity).setBackgroundResource(2130837586);
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (id == 2131427331) {
				FeedbackActivity.getTitleText(activity).setBackgroundResource(2130837544);
			} else if (id == 2131427356) {
				FeedbackActivity.getSubtitleText(activity).setBackgroundResource(2130837585);
			}
			break;
		}
		}
		return false;
	}
}
