package unnamed;

import com.meltavex.ntc.fm.ui.ShareActivity;

public class ShareRefreshTask implements Runnable {
    final ShareActivity activity;

    public ShareRefreshTask(final ShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Only calls showKeyboard, on whatever thread runs this.
     */
    @Override
    public void run() {
        ShareActivity.showKeyboard(this.activity);
    }
}
