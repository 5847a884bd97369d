/*
 * Runs when a deletion is confirmed. It raises ChannelActivity.radioAdded, starts a
 * ChannelDeleteTask in the background for the stored position, and logs an analytics event without
 * waiting for the task's result.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.ChannelActivity;
import com.umeng.analytics.MobclickAgent;

public class ChannelDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	final ChannelActivity activity;

	private final int position;

	public ChannelDeleteConfirmListener(ChannelActivity channelActivity,
			int position) {
		this.activity = channelActivity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Set before the task starts, so the flag is raised even if the deletion later fails.
		ChannelActivity.radioAdded = true;
		new ChannelDeleteTask(
				ChannelDeleteConfirmListener.this.activity)
				.execute(	new Integer[] { Integer.valueOf(position) });
		MobclickAgent
				.onEvent(ChannelDeleteConfirmListener.this.activity,
						"UEVENT_FM_DELETE_FRIEND_CHANNEL");
	}
}
