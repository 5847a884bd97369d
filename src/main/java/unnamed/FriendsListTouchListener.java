package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.ui.FriendsListActivity;

/**
 * Gives the back and done views a pressed background on ACTION_DOWN and restores it on ACTION_UP.
 * Returning false lets clicks still arrive.
 */
public class FriendsListTouchListener implements View.OnTouchListener {
	final FriendsListActivity activity;

	public FriendsListTouchListener(final FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int id = v.getId();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (id == 2131427395) {
				FriendsListActivity.getBackView(activity).setBackgroundResource(2130837546);
			} else if (id == 2131427396) {
				FriendsListActivity.getDoneView(activity).setBackgroundResource(2130837546);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (id == 2131427395) {
				FriendsListActivity.getBackView(activity).setBackgroundResource(2130837543);
			} else if (id == 2131427396) {
				FriendsListActivity.getDoneView(activity).setBackgroundResource(2130837543);
			}
			break;
		}

		return false;
	}
}
