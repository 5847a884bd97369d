/*
 * Timer task whose run does nothing, so firing it has no effect.
 */
package unnamed;

import com.meltavex.ntc.fm.ui.ShareActivity;

import java.util.TimerTask;

public class NoOpTimerTask extends TimerTask {
    final ShareActivity activity;

    public NoOpTimerTask(final ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
