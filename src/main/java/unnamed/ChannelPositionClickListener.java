/*
 * Passes the activity and the position fixed at construction to
 * ChannelActivity.finishAndReturnFor. The dialog's own which argument is ignored, so the outcome
 * depends only on the stored position.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.ChannelActivity;

public class ChannelPositionClickListener implements
		DialogInterface.OnClickListener {
	final ChannelActivity activity;
	private final int position;

	public ChannelPositionClickListener(ChannelActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ChannelActivity.finishAndReturnFor(
				ChannelPositionClickListener.this.activity,
				ChannelPositionClickListener.this.position);
	}
}
