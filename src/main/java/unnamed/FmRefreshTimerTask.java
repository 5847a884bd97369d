/*
 * Timer tick that sends a what 1 message to the activity's updateHandler, moving the work off the
 * timer thread onto that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.meltavex.ntc.fm.ui.FMActivity;

import java.util.TimerTask;

public class FmRefreshTimerTask extends TimerTask {
	final FMActivity activity;

	public FmRefreshTimerTask(final FMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Message m = new Message();
		m.what = 1;
		activity.updateHandler.sendMessage(m);
	}
}
