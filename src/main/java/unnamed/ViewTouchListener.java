/*
 * Gives press feedback for FMActivity's playback controls. On touch down, each known view gets a
 * hover image, a visible cover icon or a changeLight value, and touch up puts it back. A press on
 * the lyric view pauses lyric scrolling, and the release schedules LyricsScrollTask to restart it.
 * Unknown view ids are ignored.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.service.MusicService;
import com.meltavex.ntc.fm.ui.FMActivity;

import java.util.Timer;

public class ViewTouchListener implements View.OnTouchListener {
    final FMActivity activity;

    public ViewTouchListener(FMActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        int viewId = view.getId();
        // Only ACTION_DOWN and ACTION_UP are handled, so a gesture ending in ACTION_CANCEL keeps
        // the pressed look until the next up.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(viewId == R.id.radio_around_share) {
                    FMActivity.getShareButton(this.activity).setImageResource(R.drawable.button_share_hover);
                } else if(viewId == R.id.radio_around_next) {
                    FMActivity.getNextButton(this.activity).setImageResource(R.drawable.button_next_hover);
                } else if(viewId == R.id.disc) {
                    FMActivity.getCoverIcon(this.activity).setVisibility(View.VISIBLE);
                } else if(viewId == R.id.radio_around_lyric_off) {
                    FMActivity.getLyricOffButton(this.activity).setImageResource(R.drawable.button_set_lyric_off2);
                } else if(viewId == R.id.radio_around_lyric_on) {
                    FMActivity.getLyricOnButton(this.activity).setImageResource(R.drawable.button_set_lyric_on2);
                } else if(viewId == R.id.radio_menu_btn) {
                    // Down passes 50 and up passes 0 to ImageUtils.changeLight for the same view.
                    ImageUtils.changeLight(this.activity.findViewById(R.id.channels), 50);
                } else if(viewId == R.id.radio_setting_btn) {
                    ImageUtils.changeLight(this.activity.findViewById(R.id.setting), 50);
                } else if(viewId == R.id.radio_around_lyric_view) {
                    // Down always stops scrolling. Up restarts it only while
                    // MusicService.isPlaying(), so after a touch while paused, scrolling stays off
                    // until something else, such as the music-playing broadcast, starts it.
                    Log.d(FMActivity.LOG_TAG, "歌词停止滚动");
                    this.activity.lyricView.stopUpdating();
                }
                break;
            case MotionEvent.ACTION_UP:
                if(viewId == R.id.radio_around_share) {
                    FMActivity.getShareButton(this.activity).setImageResource(R.drawable.button_share);
                } else if(viewId == R.id.radio_around_next) {
                    FMActivity.getNextButton(this.activity).setImageResource(R.drawable.button_next);
                } else if(viewId == R.id.disc) {
                    FMActivity.getCoverIcon(this.activity).setVisibility(View.GONE);
                } else if(viewId == R.id.radio_around_lyric_off) {
                    FMActivity.getLyricOffButton(this.activity).setImageResource(R.drawable.button_set_lyric_off);
                } else if(viewId == R.id.radio_around_lyric_on) {
                    FMActivity.getLyricOnButton(this.activity).setImageResource(R.drawable.button_set_lyric_on);
                } else if(viewId == R.id.radio_menu_btn) {
                    ImageUtils.changeLight(this.activity.findViewById(R.id.channels), 0);
                } else if(viewId == R.id.radio_setting_btn) {
                    ImageUtils.changeLight(this.activity.findViewById(R.id.setting), 0);
                } else if(viewId == R.id.radio_around_lyric_view && MusicService.isPlaying()) {
                    // resume lyric scrolling after a short pause
                    Timer timer = new Timer();
                    // 4000 ms is four seconds. Each release creates a new Timer, and the task runs
                    // on that Timer's thread.
                    timer.schedule(new LyricsScrollTask(this), 4000L);
                }
        }

        // Returning false leaves the event unconsumed, so click listeners on these views still
        // fire.
        return false;
    }
}
