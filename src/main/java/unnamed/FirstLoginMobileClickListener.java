/*
 * Dialog button listener that asks FmApi to create a newsfeed entry and logs whether the call
 * reported success or failure.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class FirstLoginMobileClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public FirstLoginMobileClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        // The current playing song id is passed straight through as the feed type argument.
        final int feedType = FmApi.getCurPlayingSongId(this.activity);
        if (FmApi.createNewsfeed(this.activity, feedType)) {
            Log.v("SettingActivity", "\u9996\u6b21\u767b\u9646\u79fb\u52a8\u5ba2\u6237\u7aef\u7535\u53f0\u65f6\u53d1\u65b0\u9c9c\u4e8b--Success!");
        }
        else {
            Log.v("SettingActivity", "\u9996\u6b21\u767b\u9646\u79fb\u52a8\u5ba2\u6237\u7aef\u7535\u53f0\u65f6\u53d1\u65b0\u9c9c\u4e8b--Failed!");
        }
    }
}
