/*
 * Shows a public channel. It raises radioAdded and stores true for the position's key through
 * FmApi.setFmEnabled. It then pushes the stored value into ChannelActivity.setChannelEnabled and
 * redraws the public adapter.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.ChannelActivity;

public class ChannelShowClickListener implements
		DialogInterface.OnClickListener {
	final ChannelActivity activity;
	private final int position;

	public ChannelShowClickListener(ChannelActivity channelActivity,int position) {
		this.activity = channelActivity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ChannelActivity.radioAdded = true;
		FmApi.setFmEnabled(ChannelShowClickListener.this.activity,
				String.valueOf(this.position), Boolean.valueOf(true));
		// The enabled value is read back from FmApi instead of passing true directly, so the
		// activity reflects exactly what was stored.
		ChannelActivity.setChannelEnabled(
				ChannelShowClickListener.this.activity,
				FmApi.isFmEnabled(ChannelShowClickListener.this.activity,
						String.valueOf(this.position)));
		ChannelActivity.getPublicChannelAdapter().notifyDataSetChanged();
	}
}
