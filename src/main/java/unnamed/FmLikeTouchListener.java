/*
 * On touch down, shows the favorite button's hover image matching the current favorite state: the
 * 'on' hover image when the song is a favorite, the plain hover image otherwise.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.FMActivity;

public class FmLikeTouchListener implements View.OnTouchListener {
	final FMActivity activity;

	public FmLikeTouchListener(final FMActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (activity.isFavorite) {
				FMActivity.getFavoriteButton(activity).setImageResource(
						R.drawable.button_like_on_hover);
			} else {
				FMActivity.getFavoriteButton(activity).setImageResource(
						R.drawable.button_like_hover);
			}
			break;
		}
		// Returning false lets the button's click listener still receive the touch.
		return false;
	}
}
