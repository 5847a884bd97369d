package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.ntc.fm.ui.FMActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Runs the favorite remove or add off the UI thread. It posts the Boolean result to the UI handler
 * as what 1 for remove or 2 for add.
 */
public class FmLikeThread extends Thread {
	final FMActivity activity;

	public FmLikeThread(final FMActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();

		if (activity.isFavorite) {
			Boolean result = true;
			result = FMActivity.callRemoveFavorite(activity, activity.currentRadioId, activity.currentSongId);
			MobclickAgent.onEvent(activity, "UEVENT_FM_DISLIKE_CURRENT_SONG");
			final Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = result;
			FMActivity.getUiHandler(activity).sendMessage(msg);
		} else {
			Boolean result = true;
			result = FMActivity.callAddFavorite(activity, activity.currentRadioId, activity.currentSongId);
			MobclickAgent.onEvent(activity, "UEVENT_FM_LIKE_CURRENT_SONG");

			final Message msg = Message.obtain();
			msg.what = 2;
			msg.obj = result;
			FMActivity.getUiHandler(activity).sendMessage(msg);
		}
		// The favorite call's toast lives on this thread's looper, which is quit once the toast has
		// had its time; loop then returns and the thread ends.
		new Handler().postDelayed(Looper.myLooper()::quitSafely, 10 * 1000L);
		Looper.loop();
	}
}
