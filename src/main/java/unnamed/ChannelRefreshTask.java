/*
 * Timer task that sets ChannelActivity's load-finished flag when it fires. It runs on the timer's
 * thread, not the UI thread.
 */
package unnamed;

import com.meltavex.ntc.fm.ui.ChannelActivity;

import java.util.TimerTask;

public class ChannelRefreshTask extends TimerTask {
	final ChannelActivity activity;

	public ChannelRefreshTask(ChannelActivity channelActivity) {

		this.activity = channelActivity;
	}

	@Override
	public void run() {
		ChannelActivity.setLoadFinished(true);
	}
}
