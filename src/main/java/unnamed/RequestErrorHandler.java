/*
 * Base callback for HTTP requests: subclasses pass a Context and implement onSuccess, and may
 * override the progress, exception, error and finish hooks. By default those hooks accept
 * everything or do nothing. reauthenticate can send the user to the login screen and wait for them
 * to come back.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.LoginActivity;

import java.net.SocketTimeoutException;

/**
 * 用法：需要继承这个类，需要实现构造方法把context传进来和onSuccess()
 * 
 */
public abstract class RequestErrorHandler {

	protected Context context;

	public RequestErrorHandler(Context c) {
		this.context = c;
	}

	/**
	 * Acts only on a cancelled request with a failed session check from an Activity. It opens
	 * LoginActivity, sleeps 2 s, then polls every 50 ms until the top task's top activity is the
	 * root activity again, blocking the calling thread throughout. It returns the new session
	 * result and false on any exception; every other case returns true.
	 */
	public boolean reauthenticate(HttpRequest r) {
		if (r.isCancelled() && !LoginHelper.checkSession(context)) {
			if (context instanceof Activity) {
				try {
					Intent intent = new Intent(context, LoginActivity.class);
					context.startActivity(intent);
					Thread.sleep(2000);
					Activity activity = (Activity) context;
					while (activity.getParent() != null) {
						activity = activity.getParent();
					}

					ActivityManager am = (ActivityManager) context
							.getSystemService(Context.ACTIVITY_SERVICE);
					ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
					while (!activity.getClass().getName().equals(
							cn.getClassName())) {
						cn = am.getRunningTasks(1).get(0).topActivity;
						Thread.sleep(50);
					}

					if (LoginHelper.checkSession(context)) {
						// Setting the same URL again recomputes the request's secure flag.
						r.setUrl(r.getUrl());
						return true;
					} else
						return false;
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			}	
		}

		return true;
	}

	public boolean onProgress(HttpRequest request, int progress) {
		return true;
	}

	public boolean onException(HttpRequest request, Exception exception) {
		return true;
	}

	public abstract void onSuccess(HttpRequest requesst);

	/**
	 * Only a SocketTimeoutException produces a message; null and other exceptions are ignored.
	 */
	public void onError(HttpRequest request, Exception exception) {
		if (exception == null) {
			return;
		}

		if (exception instanceof SocketTimeoutException) {
			Toast.makeText(context, context
					.getString(R.string.socket_timeout_error),
					Toast.LENGTH_LONG).show();
			return;
		}
	}

	public void onFinish(HttpRequest requesst) {
	}
}
