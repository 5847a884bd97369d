/*
 * Handler that sets FMActivity.pauseEnabled to true on message 1 and ignores every other what
 * value. It runs on the looper of the thread that created it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.ntc.fm.ui.FMActivity;

public class ShowStatusHandler extends Handler {
    final FMActivity activity;

    public ShowStatusHandler(FMActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                FMActivity.pauseEnabled = true;
            default:
                break;
        }
    }
}
