/*
 * Runnable that refreshes the countdown display and reposts itself on the activity's handler. Once
 * started, it keeps repeating until it is removed from that handler.
 */
package unnamed;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class SettingRefreshTask implements Runnable {
    final SettingActivity activity;

    public SettingRefreshTask(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingActivity.refreshCountdown(this.activity);
        // reschedules itself once a minute
        SettingActivity.getHandler(this.activity).postDelayed(this, 60000L);
    }
}
