package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.ui.ShareActivity;

public class ShareTouchListener implements View.OnTouchListener {
    final ShareActivity activity;

    public ShareTouchListener(final ShareActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int id = view.getId();
        switch (motionEvent.getAction()) {
            // On ACTION_UP (1) over that view id, the emotion grid is hidden and the toggle is
            // tagged with 1. The method always returns false, so normal touch handling continues.
            case 1: {
                if (2131427430 == id) {
                    ShareActivity.getEmotionGrid(this.activity).setVisibility(8);
                    ShareActivity.getEmotionToggle(this.activity).setImageResource(2130837560);
                    ShareActivity.getEmotionToggle(this.activity).setTag(Integer.valueOf(1));
                    return false;
                }
            }
            default: {
                return false;
            }
        }
    }
}
