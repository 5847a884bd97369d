/*
 * Handler that closes the share screen and applies the slide transition when it gets message 1. It
 * ignores every other message code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.ShareActivity;

public class ShareFinishHandler extends Handler {
    final ShareActivity activity;

    public ShareFinishHandler(final ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                this.activity.finish();
                // The transition override is called right after finish, so it applies to this
                // screen's closing animation.
                this.activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                break;
            }
            default: {
                break;
            }
        }
    }
}
