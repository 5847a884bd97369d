package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.LoginActivity;

/**
 * Does the UI work of the login timer tasks and the sign-in callbacks on the UI thread.
 */
public class LoginHandler extends Handler {
	public static final int MSG_CLOSE = 1;
	public static final int MSG_TIMEOUT = 2;
	public static final int MSG_LOGGED_IN = 3;
	/** obj holds the text to show. */
	public static final int MSG_FAILED = 4;

	final LoginActivity activity;

	public LoginHandler(final LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_CLOSE:
			// Sent by the back button and by LoginCallback; a screen finishLogin already closed
			// stays as it is.
			if (!activity.isFinishing()) {
				activity.finish();
				activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
			}
			break;
		case MSG_TIMEOUT:
			// The timeout timer is never cancelled: once the login has closed the screen it says
			// nothing.
			if (!activity.isFinishing()) {
				LoginActivity.setLoggingIn(activity, false);
				Toast.makeText(activity, "登录超时", Toast.LENGTH_SHORT).show();
			}
			break;
		case MSG_LOGGED_IN:
			LoginActivity.setLoggingIn(activity, false);
			LoginActivity.performFinishLogin(activity);
			break;
		case MSG_FAILED:
			LoginActivity.setLoggingIn(activity, false);
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
