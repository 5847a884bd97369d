package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.SettingActivity;

public class ImageButtonTouchListener implements View.OnTouchListener {
    final SettingActivity activity;

    public ImageButtonTouchListener(final SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Swaps the left button image on ACTION_DOWN and ACTION_UP. Returning false leaves the
     * view's own touch and click handling in effect.
     */
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            default: {
                return false;
            }
            case MotionEvent.ACTION_DOWN: {
                SettingActivity.getLeftButton(this.activity).setImageResource(R.drawable.button_topbar_music_left_hover);
                return false;
            }
            case MotionEvent.ACTION_UP: {
                SettingActivity.getLeftButton(this.activity).setImageResource(R.drawable.button_topbar_music_left);
                return false;
            }
        }
    }
}
