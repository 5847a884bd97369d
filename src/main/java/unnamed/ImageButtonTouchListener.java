package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class ImageButtonTouchListener implements View.OnTouchListener {
    final SettingActivity activity;

    public ImageButtonTouchListener(final SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Swaps the left button image on ACTION_DOWN (0) and ACTION_UP (1). Returning false leaves the
     * view's own touch and click handling in effect.
     */
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            default: {
                return false;
            }
            case 0: {
                SettingActivity.getLeftButton(this.activity).setImageResource(2130837548);
                return false;
            }
            case 1: {
                SettingActivity.getLeftButton(this.activity).setImageResource(2130837547);
                return false;
            }
        }
    }
}
