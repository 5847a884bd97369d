/*
 * TimerTask that restarts lyric scrolling through the touch listener's activity. run executes on
 * the Timer's background thread.
 */
package unnamed;

import android.util.Log;

import com.meltavex.ntc.fm.ui.FMActivity;

import java.util.TimerTask;

class LyricsScrollTask extends TimerTask {
    final ViewTouchListener touchListener;

    LyricsScrollTask(ViewTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void run() {
        Log.d(FMActivity.LOG_TAG, "歌词继续滚动");
        this.touchListener.activity.lyricView.startUpdating();
    }
}
