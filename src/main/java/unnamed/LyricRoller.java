package unnamed;

import android.util.Log;

import com.meltavex.ntc.fm.service.MusicService;
import com.meltavex.ntc.fm.widget.LyricView;

public class LyricRoller implements Runnable {

    final LyricView view;

    public LyricRoller(LyricView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // This loop returns only when the thread is interrupted. While running, every 400 ms it
        // copies the service position and posts the update to the UI thread. Otherwise it just
        // polls.
        while (true) {
            try {
                while (LyricView.isRunning(view)) {
                    Thread.sleep(400);
                    LyricView.setPlaybackTime(view, MusicService.getSavedPosition());
                    LyricView.getLyricHandler(view).post(view.updateRunnable);
                }
                Thread.sleep(400);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(LyricView.getLogTag(), "============滚动歌词roll()异常");
            }
        }
    }
}
