package unnamed;

import com.meltavex.ntc.fm.ui.LoginActivity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread 300 ms after the back button, and has the handler close the screen.
 */
public class LoginDelayTask extends TimerTask {
	final LoginActivity activity;

	public LoginDelayTask(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(LoginHandler.MSG_CLOSE);
	}
}
