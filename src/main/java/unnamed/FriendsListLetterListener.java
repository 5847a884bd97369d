/*
 * Reacts to a letter picked on the side index: it shows the letter in the bubble, restarts a 600
 * ms delayed post of the activity's side helper runnable, and scrolls to that letter. The activity
 * mode is reread from the intent extra on each call and written to the shared static field before
 * the friend source is chosen.
 */
package unnamed;

import android.view.View;

import com.meltavex.ntc.fm.bean.FriendInfo;
import com.meltavex.ntc.fm.ui.FriendsListActivity;

import java.util.ArrayList;

public class FriendsListLetterListener implements LetterSelectListener {
	final FriendsListActivity activity;

	public FriendsListLetterListener(final FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		// A reference comparison: a ' ' literal from any class is the same interned instance and
		// is skipped, but a space string built at runtime would pass.
		if (letter != " ") {
			FriendsListActivity.getBubbleView(activity).setText(letter);
			FriendsListActivity.getBubbleView(activity).setVisibility(View.VISIBLE);

			// Removing first leaves a single pending post and restarts the 600 ms count at every
			// new letter.
			FriendsListActivity.getHandler(activity).removeCallbacks(FriendsListActivity.getSideHelper(activity));
			FriendsListActivity.getHandler(activity).postDelayed(FriendsListActivity.getSideHelper(activity), 600L);

			ArrayList<FriendInfo> list = new ArrayList<FriendInfo>();
			// A missing extra gives 0, which leads to the invite or default source.
			FriendsListActivity.activityMode = activity.getIntent().getIntExtra(
					"extra_activity", 0);

			if (FriendsListActivity.activityMode == 1) {
				list.clear();
				list = FriendsListActivity.loader.getActivityFriends();
				// The scroll searches the loader's full list for the mode, not the filtered
				// friends list.
				activity.scrollToLetter(list, letter);
			} else if (FriendsListActivity.isInviteMode(activity)) {
				list.clear();
				list = FriendsListActivity.loader.getInviteFriends();
				activity.scrollToLetter(list, letter);
			} else {
				list.clear();
				list = FriendsListActivity.loader.getDefaultFriends();
				activity.scrollToLetter(list, letter);
			}

		}
	}
}
