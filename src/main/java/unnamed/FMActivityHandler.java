package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meltavex.ntc.fm.ui.FMActivity;

public class FMActivityHandler extends Handler {
    final FMActivity activity;

    public FMActivityHandler(FMActivity activity) {
        this.activity = activity;
    }

    /**
     * Message 1 hides the view and clears 1024, which is
     * WindowManager.LayoutParams.FLAG_FULLSCREEN. Falling into the empty default has no effect.
     */
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.findViewById(2131427385).setVisibility(8);
                activity.getWindow().clearFlags(1024);
            default:
        }
    }
}
