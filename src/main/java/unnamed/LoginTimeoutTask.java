package unnamed;

import com.meltavex.ntc.fm.ui.LoginActivity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread 60 s after a login attempt starts, and has the handler end the attempt.
 */
public class LoginTimeoutTask extends TimerTask {
	final LoginActivity activity;

	public LoginTimeoutTask(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(LoginHandler.MSG_TIMEOUT);
	}
}
