/*
 * Dialog button listener whose click only closes the dialog that fired it, leaving the feedback
 * activity open underneath.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.FeedbackActivity;

public class FeedbackDismissListener implements DialogInterface.OnClickListener {
	final FeedbackActivity activity;

	public FeedbackDismissListener(final FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
