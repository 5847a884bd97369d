package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.FMActivity;

public class FMActivityHandler extends Handler {
    final FMActivity activity;

    public FMActivityHandler(FMActivity activity) {
        this.activity = activity;
    }

    /**
     * Message 1 hides the view and clears the fullscreen flag. Falling into the empty default has
     * no effect.
     */
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.findViewById(R.id.progress).setVisibility(View.GONE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            default:
        }
    }
}
