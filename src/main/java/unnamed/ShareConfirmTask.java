/*
 * Timer task that sends a message with what = 1 to the share activity's handler. It reaches the
 * activity through the listener that owns it.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

class ShareConfirmTask extends TimerTask {
    final ShareConfirmClickListener owner;

    ShareConfirmTask(final ShareConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final Message message = new Message();
        message.what = 1;
        this.owner.activity.handler.sendMessage(message);
    }
}
