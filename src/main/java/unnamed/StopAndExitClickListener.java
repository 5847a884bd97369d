/*
 * Shuts playback down and quits, in this order: it saves the exit flag and channel type, cancels
 * notifications, gives up audio focus, stops and unbinds the music service, and then calls
 * FMApplication.exitApp.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.ui.FMActivity;

public class StopAndExitClickListener implements View.OnClickListener {
    final FMActivity activity;

    public StopAndExitClickListener(FMActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        FmApi.setProgrammeExit(this.activity, true);
        FmApi.setSelectedFmType((Context) this.activity, FMActivity.getChannelType(this.activity));
        FMActivity.callCancelNotifications(this.activity);
        FMActivity.callAbandonAudioFocus(this.activity);
        // Both the service and the connection must be non-null, because unbindService needs the
        // connection. Otherwise the stop step is skipped and the exit still goes ahead.
        if(FMActivity.getMusicService(this.activity) != null && FMActivity.getMusicServiceConnection(this.activity) != null) {
            FMActivity.callSendStopCommand(this.activity);
            this.activity.unbindService(FMActivity.getMusicServiceConnection(this.activity));
        }

        FMApplication.exitApp();
    }
}
