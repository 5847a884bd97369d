/*
 * Dialog button listener whose click finishes the feedback activity it was built with, instead of
 * only closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.FeedbackActivity;

public class FeedbackFinishListener implements DialogInterface.OnClickListener {
	final FeedbackActivity activity;

	public FeedbackFinishListener(final FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
