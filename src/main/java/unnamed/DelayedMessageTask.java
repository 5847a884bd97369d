/*
 * Timer task that, when it fires on the timer's thread, sends a message with what = 1 to the
 * activity's message handler.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {
    final UpdateCheckRunnable owner;

    DelayedMessageTask(final UpdateCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final Message message = new Message();
        message.what = 1;
        this.owner.owner.activity.messageHandler.sendMessage(message);
    }
}
