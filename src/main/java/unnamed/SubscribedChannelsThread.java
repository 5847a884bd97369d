/*
 * Hides the public progress bar and attaches a new ChannelAdapter over ChannelActivity's favorite
 * list to the public grid. Because it changes views, run must execute on the UI thread.
 */
package unnamed;

import android.view.View;

import com.meltavex.ntc.fm.ui.ChannelActivity;

public class SubscribedChannelsThread extends Thread {
    final ChannelActivity activity;

    public SubscribedChannelsThread(ChannelActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ChannelActivity.getPublicProgressBar(activity).setVisibility(View.GONE);
        ChannelActivity.setPublicChannelAdapter(new ChannelAdapter(activity, activity, ChannelActivity.getFavoriteSongs()));
        ChannelActivity.getPublicChannelGrid(activity).setAdapter(ChannelActivity.getPublicChannelAdapter());
    }
}
