/*
 * Click handler for the channel entry in the menu: it closes the popup, sets the activity's menu
 * state to 2 and opens the channel screen for a result, with a left-in, right-out slide.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.ChannelActivity;
import com.meltavex.ntc.fm.ui.FMActivity;

public class FmChannelButtonListener implements View.OnClickListener {
	final FMActivity activity;

	public FmChannelButtonListener(final FMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View src) {
		FMActivity.getMenuPopup(activity).dismiss();

		FMActivity.setMenuState(activity, 2);

		final Intent intent = new Intent(activity, ChannelActivity.class);
		activity.startActivityForResult(intent, FMActivity.getRequestChannelActivity());
		// overridePendingTransition applies to the transition just started, so it has to follow
		// startActivityForResult.
		activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}
}
