/*
 * Timer tick that sends a what 1 message to the activity's timerHandler, moving the work off the
 * timer thread onto that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.meltavex.ntc.fm.ui.FMActivity;

import java.util.TimerTask;

public class FmUpdateTimerTask extends TimerTask {
	final FMActivity activity;

	public FmUpdateTimerTask(final FMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Message msg = new Message();
		msg.what = 1;
		activity.timerHandler.sendMessage(msg);
	}
}
