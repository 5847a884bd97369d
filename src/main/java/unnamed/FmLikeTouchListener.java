package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.ui.FMActivity;

public class FmLikeTouchListener implements View.OnTouchListener {
	final FMActivity activity;

	public FmLikeTouchListener(final FMActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only a press swaps the favorite image, chosen by isFavorite. Returning false leaves the
	 * event unconsumed, so the click still fires.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (activity.isFavorite) {
				FMActivity.getFavoriteButton(activity).setImageResource(
						2130837534);
			} else {
				FMActivity.getFavoriteButton(activity).setImageResource(
						2130837532);
			}
			break;
		}
		return false;
	}
}
