package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.ui.FMActivity;

public class SecondIconTouchListener implements View.OnTouchListener {
    final FMActivity activity;
    private final View view;

    public SecondIconTouchListener(FMActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Down (0) and up (1) set different backgrounds, and other actions leave it unchanged.
     * Returning false lets clicks still fire.
     */
    public boolean onTouch(View touched, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.view.setBackgroundResource(2130837519);
                break;
            case 1:
                this.view.setBackgroundResource(2130837521);
        }

        return false;
    }
}
