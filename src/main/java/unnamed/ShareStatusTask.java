/*
 * Timer task that sends a message with what = 1 from the timer's thread to the share activity's
 * handler.
 */
package unnamed;

import android.os.Message;

import com.meltavex.ntc.fm.ui.ShareActivity;

import java.util.TimerTask;

public class ShareStatusTask extends TimerTask {
    final ShareActivity activity;

    public ShareStatusTask(final ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Message message = new Message();
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
