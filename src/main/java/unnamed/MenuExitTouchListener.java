package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.ui.FMActivity;

public class MenuExitTouchListener implements View.OnTouchListener {
    final FMActivity activity;
    private final View view;

    public MenuExitTouchListener(FMActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Down and up set different backgrounds, and other actions leave it unchanged.
     * Returning false lets clicks still fire.
     */
    public boolean onTouch(View touched, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.view.setBackgroundResource(2130837519);
                break;
            case MotionEvent.ACTION_UP:
                this.view.setBackgroundResource(2130837515);
        }

        return false;
    }
}
