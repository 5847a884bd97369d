/*
 * Dialog button listener that hides the keyboard and schedules ShareConfirmTask to run 400 ms
 * later. That task then sends message 1 to the activity's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.ShareActivity;

import java.util.Timer;

public class ShareConfirmClickListener implements
		DialogInterface.OnClickListener {
	final ShareActivity activity;

	public ShareConfirmClickListener(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		ShareActivity.hideKeyboard(this.activity);
		// Each click creates its own new Timer to run this task.
		new Timer().schedule(new ShareConfirmTask(this), 400L);
	}
}
