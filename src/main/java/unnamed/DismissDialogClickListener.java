/*
 * Dialog button listener that only dismisses the dialog it is attached to. The activity reference
 * it holds is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.ShareActivity;

public class DismissDialogClickListener implements
		DialogInterface.OnClickListener {
	final ShareActivity activity;

	public DismissDialogClickListener(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
