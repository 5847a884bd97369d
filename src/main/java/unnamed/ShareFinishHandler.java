package unnamed;

import android.os.Handler;
import android.os.Message;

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
                // Message 1 closes the activity. overridePendingTransition must come right after
                // finish to replace the exit animation.
                this.activity.finish();
                this.activity.overridePendingTransition(2130968580, 2130968577);
                break;
            }
            default: {
                break;
            }
        }
    }
}
