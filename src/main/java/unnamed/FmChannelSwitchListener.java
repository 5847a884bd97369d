/*
 * Forwards a channel picked in the chooser to the activity's radio selection, together with the
 * activity's current channel type, and records a switch event with Umeng analytics.
 */
package unnamed;

import com.meltavex.ntc.fm.ui.FMActivity;
import com.umeng.analytics.MobclickAgent;

public class FmChannelSwitchListener implements ChannelSwitchListener {
	final FMActivity activity;

	public FmChannelSwitchListener(final FMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChannelSwitched(final int radioId) {
		FMActivity.callHandleRadioSelection(activity, FMActivity.getChannelType(activity), radioId);

		MobclickAgent.onEvent(activity, "UEVENT_FM_SWITCH_CHANNEL");
	}
}
