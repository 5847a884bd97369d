package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.ShareActivity;

public class ShareTouchListener implements View.OnTouchListener {
    final ShareActivity activity;

    public ShareTouchListener(final ShareActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int id = view.getId();
        switch (motionEvent.getAction()) {
            // On ACTION_UP over that view id, the emotion grid is hidden and the toggle is
            // tagged with 1. The method always returns false, so normal touch handling continues.
            case MotionEvent.ACTION_UP: {
                if (R.id.share_content_input == id) {
                    ShareActivity.getEmotionGrid(this.activity).setVisibility(View.GONE);
                    ShareActivity.getEmotionToggle(this.activity).setImageResource(R.drawable.comment_emoji_gray);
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
