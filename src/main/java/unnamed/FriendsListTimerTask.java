/*
 * Timer tick that sends a what 1 message to the activity's uiHandler, moving the work off the
 * timer thread onto that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.meltavex.ntc.fm.ui.FriendsListActivity;

import java.util.TimerTask;

public class FriendsListTimerTask extends TimerTask {
	final FriendsListActivity activity;

	public FriendsListTimerTask(final FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Message msg = new Message();
		msg.what = 1;
		activity.uiHandler.sendMessage(msg);

	}
}
