/*
 * Gives the cancel and finish buttons of the big toolbar a pressed look: on touch down a hover
 * background is swapped in, and on touch up the normal one comes back. The views restyled are the
 * ones the activity's back and done accessors return.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.FriendsListActivity;

public class FriendsListTouchListener implements View.OnTouchListener {
	final FriendsListActivity activity;

	public FriendsListTouchListener(final FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int id = v.getId();

		// Only down and up are handled; any other action leaves the background as it is.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (id == R.id.big_toolbar_cancel) {
				FriendsListActivity.getBackView(activity).setBackgroundResource(R.drawable.button_topbar_hover);
			} else if (id == R.id.big_toolbar_finish) {
				FriendsListActivity.getDoneView(activity).setBackgroundResource(R.drawable.button_topbar_hover);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (id == R.id.big_toolbar_cancel) {
				FriendsListActivity.getBackView(activity).setBackgroundResource(R.drawable.button_topbar);
			} else if (id == R.id.big_toolbar_finish) {
				FriendsListActivity.getDoneView(activity).setBackgroundResource(R.drawable.button_topbar);
			}
			break;
		}

		// Returning false leaves the touch unconsumed, so the buttons' click listeners still fire.
		return false;
	}
}
