/*
 * Handler that, on what 1, refreshes the shared friends adapter, skipping the refresh when there
 * is no adapter or it has no rows. The no-argument Handler constructor ties it to the looper of
 * the thread that creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.ntc.fm.ui.FriendsListActivity;

public class FriendsListHandler extends Handler {
	final FriendsListActivity activity;

	public FriendsListHandler(final FriendsListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			if ((FriendsListActivity.getAdapter()) != null) {
				if (FriendsListActivity.getAdapter().getCount() > 0) {
					FriendsListActivity.getAdapter().notifyDataSetChanged();
				}
			}
			break;
		}
		}
	}
}
