/*
 * Timer task that, when it fires, builds a message with what = 1 and sends it to the share
 * activity's handler.
 */
package unnamed;

import android.os.Message;

import com.meltavex.ntc.fm.ui.ShareActivity;

import java.util.TimerTask;

public class ShareTimeoutTask extends TimerTask {
    final ShareActivity activity;

    public ShareTimeoutTask(final ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Message message = new Message();
        message.what = 1;
        this.activity.handler.sendMessage(message);
    }
}
