/*
 * Handler that sets SettingActivity's static pendingFlag to true on message 1 and ignores every
 * other code. The no-argument Handler constructor binds it to the looper of the thread that
 * creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class ReadyHandler extends Handler {
    final SettingActivity activity;

    public ReadyHandler(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                SettingActivity.pendingFlag = true;
                break;
            }
            default: {
                break;
            }
        }
    }
}
