/*
 * Hides a public channel. It raises radioAdded and stores false under the position's key through
 * FmApi.setFmEnabled. It then reads that flag back into ChannelActivity.setChannelEnabled and
 * tells the public adapter to redraw.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.ChannelActivity;

public class ChannelHideClickListener implements
		DialogInterface.OnClickListener {
	final ChannelActivity activity;
	private final int position;

	public ChannelHideClickListener(ChannelActivity channelActivity,int position) {
		this.activity = channelActivity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ChannelActivity.radioAdded = true;
		FmApi.setFmEnabled(ChannelHideClickListener.this.activity,
				String.valueOf(this.position), Boolean.valueOf(false));
		// Reading back through isFmEnabled, rather than passing false directly, keeps the activity
		// in step with whatever was actually stored.
		ChannelActivity.setChannelEnabled(
				ChannelHideClickListener.this.activity,
				FmApi.isFmEnabled(ChannelHideClickListener.this.activity,
						String.valueOf(this.position)));
		ChannelActivity.getPublicChannelAdapter().notifyDataSetChanged();
	}
}
