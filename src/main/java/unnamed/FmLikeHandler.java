package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.FMActivity;

/**
 * Shows the outcome of a favorite call. what 1 is remove and what 2 is add, with a Boolean success
 * in obj. A successful remove and a failed add show the same image.
 */
public class FmLikeHandler extends Handler {
	final FMActivity activity;

	public FmLikeHandler(final FMActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// obj must be a Boolean. A null would throw when unboxed in the checks below.
		final Boolean result = (Boolean) msg.obj;

		switch (msg.what) {
		case 1:
			if (result) {
				FMActivity.getFavoriteButton(activity).setImageResource(R.drawable.button_like);
			} else {
				FMActivity.getFavoriteButton(activity).setImageResource(R.drawable.button_like_on);
			}
			break;
		case 2:
			if (result) {
				FMActivity.getFavoriteButton(activity).setImageResource(R.drawable.button_like_on);
			} else {
				FMActivity.getFavoriteButton(activity).setImageResource(R.drawable.button_like);
			}
			break;
		}
	}
}
