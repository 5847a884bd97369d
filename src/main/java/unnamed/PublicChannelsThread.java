/*
 * Hides the user progress bar and attaches a new ChannelAdapter over ChannelActivity's shared
 * channel list to the user grid. Because it changes views, run must execute on the UI thread.
 */
package unnamed;

import android.view.View;

import com.meltavex.ntc.fm.ui.ChannelActivity;

public class PublicChannelsThread extends Thread {
    final ChannelActivity activity;

    public PublicChannelsThread(ChannelActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ChannelActivity.getUserProgressBar(activity).setVisibility(View.GONE);
        ChannelActivity.setUserChannelAdapter(new ChannelAdapter(activity, activity, ChannelActivity.getChannelList()));
        ChannelActivity.getUserChannelGrid(activity).setAdapter(ChannelActivity.getUserChannelAdapter());
    }
}
