/*
 * Hides the letter bubble view; it becomes invisible rather than gone, so it keeps its place in
 * the layout.
 */
package unnamed;

import android.view.View;

import com.meltavex.ntc.fm.ui.FriendsListActivity;

public class FriendsListHideRunnable implements Runnable {
	final FriendsListActivity activity;

	public FriendsListHideRunnable(final FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		FriendsListActivity.getBubbleView(activity).setVisibility(View.INVISIBLE);
	}
}
