package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.service.MusicService;
import com.meltavex.ntc.fm.ui.FMActivity;

import java.util.Timer;

public class ViewTouchListener implements View.OnTouchListener {
    final FMActivity activity;

    public ViewTouchListener(FMActivity activity) {
        this.activity = activity;
    }

    /**
     * One listener serves several views, matched by id. Down sets pressed images or lighting and
     * up restores them. Returning false lets clicks still fire.
     */
    public boolean onTouch(View view, MotionEvent event) {
        int viewId = view.getId();
        switch (event.getAction()) {
            case 0:
                if(viewId == 2131427380) {
                    FMActivity.getShareButton(this.activity).setImageResource(2130837542);
                } else if(viewId == 2131427382) {
                    FMActivity.getNextButton(this.activity).setImageResource(2130837536);
                } else if(viewId == 2131427366) {
                    FMActivity.getCoverIcon(this.activity).setVisibility(0);
                } else if(viewId == 2131427376) {
                    FMActivity.getLyricOffButton(this.activity).setImageResource(2130837538);
                } else if(viewId == 2131427369) {
                    FMActivity.getLyricOnButton(this.activity).setImageResource(2130837540);
                } else if(viewId == 2131427383) {
                    // Lighting goes to 50 on press and back to 0 on release.
                    ImageUtils.changeLight(this.activity.findViewById(2131427359), 50);
                } else if(viewId == 2131427384) {
                    ImageUtils.changeLight(this.activity.findViewById(2131427360), 50);
                } else if(viewId == 2131427378) {
                    // Touching the lyric view stops scrolling so it can be read or moved by hand.
                    Log.d(FMActivity.LOG_TAG, "歌词停止滚动");
                    this.activity.lyricView.stopUpdating();
                }
                break;
            case 1:
                if(viewId == 2131427380) {
                    FMActivity.getShareButton(this.activity).setImageResource(2130837541);
                } else if(viewId == 2131427382) {
                    FMActivity.getNextButton(this.activity).setImageResource(2130837535);
                } else if(viewId == 2131427366) {
                    FMActivity.getCoverIcon(this.activity).setVisibility(8);
                } else if(viewId == 2131427376) {
                    FMActivity.getLyricOffButton(this.activity).setImageResource(2130837537);
                } else if(viewId == 2131427369) {
                    FMActivity.getLyricOnButton(this.activity).setImageResource(2130837539);
                } else if(viewId == 2131427383) {
                    ImageUtils.changeLight(this.activity.findViewById(2131427359), 0);
                } else if(viewId == 2131427384) {
                    ImageUtils.changeLight(this.activity.findViewById(2131427360), 0);
                } else if(viewId == 2131427378 && MusicService.isPlaying()) {
                    // resume lyric scrolling after a short pause
                    Timer timer = new Timer();
                    // 4000L is 4 seconds. Each release creates its own Timer, so repeated releases
                    // schedule several restarts.
                    timer.schedule(new LyricsScrollTask(this), 4000L);
                }
        }

        return false;
    }
}
