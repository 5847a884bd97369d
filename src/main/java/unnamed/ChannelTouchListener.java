/*
 * One touch listener serves two top-bar controls and tells them apart by view id. On down, the
 * edit control gets a hover background and the confirm control a hover image. On up, both return
 * to their normal resources.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.ChannelActivity;

public class ChannelTouchListener implements View.OnTouchListener {
	final ChannelActivity activity;

	public ChannelTouchListener(ChannelActivity channelActivity) {
		this.activity = channelActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int id = view.getId();
		switch (event.getAction()) {

		default:
			break;

		case MotionEvent.ACTION_DOWN:
			// Views with any other id get no change, for both down and up.
			if (id == R.id.manager_edit)
				ChannelActivity.getEditStatusText(
						ChannelTouchListener.this.activity)
						.setBackgroundResource(R.drawable.button_topbar_hover);
			else if (id == R.id.manager_confirm)
				ChannelActivity.getBackButton(ChannelTouchListener.this.activity)
						.setImageResource(R.drawable.button_topbar_music_right_hover);
			break;

		case MotionEvent.ACTION_UP:
			if (id == R.id.manager_edit)
				ChannelActivity.getEditStatusText(
						ChannelTouchListener.this.activity)
						.setBackgroundResource(R.drawable.button_topbar);
			else if (id == R.id.manager_confirm)
				ChannelActivity.getBackButton(ChannelTouchListener.this.activity)
						.setImageResource(R.drawable.button_topbar_music_right);
			break;
		}
		// Returning false lets the click listeners attached to these controls still fire.
		return false;
	}
}
