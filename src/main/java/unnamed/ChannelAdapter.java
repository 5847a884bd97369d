/*
 * Adapter that maps keys of each row's HashMap onto five views of the channel item layout. It
 * hands binding to ChannelViewBinder, which reaches back to this adapter's activity.
 */
package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.ChannelActivity;

import java.util.List;

public class ChannelAdapter extends SimpleAdapter {
	final ChannelActivity activity;
	private List items;

	public ChannelAdapter(ChannelActivity channelActivity,
			Context context, List items) {
		// The key and id arrays pair up by position; for example, "fm_name" fills R.id.fm_name.
		// Both arrays must keep the same length and order.
		super(context, items, R.layout.item_fm_channel, new String[] { "fm_icon",
				"fm_name", "fm_editable", "fm_public_delete", "fm_public_add" },
				new int[] { R.id.fm_icon, R.id.fm_name, R.id.fm_editable, R.id.fm_public_delete,
						R.id.fm_public_add });
		this.activity = channelActivity;
		this.items = items;
		setViewBinder(new ChannelViewBinder(this));
	}

	public List getItems() {
		return items;
	}
}
