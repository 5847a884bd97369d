/*
 * On each broadcast, checks Wi-Fi signal strength while network type 1 is connected. A weak signal
 * shows the progress spinner and sends player state 0 when the cover is marked playing, and also
 * shows a toast warning. A good signal hides a visible spinner and sends state 0 as well.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.meltavex.ntc.fm.ui.FMActivity;

public class WifiSignalReceiver extends BroadcastReceiver {
    final FMActivity activity;

    public WifiSignalReceiver(FMActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // The tag is the playing flag that FMBroadcastReceiver sets. It must be a Boolean or null,
        // and null counts as not playing.
        Boolean coverPlaying = (Boolean)FMActivity.cdCover.getTag();
        if(coverPlaying == null) {
            coverPlaying = Boolean.valueOf(false);
        }

        if(NetworkUtils.isNetworkTypeConnected(1)) {
            // Below -75 counts as weak; for example, -80 triggers the warning and -70 does not.
            if(NetworkUtils.getWifiSignal(this.activity) < -75) {
                if(coverPlaying.booleanValue()) {
                    FMActivity.getPlayProgress(this.activity).setVisibility(View.VISIBLE);
                    FMActivity.callUpdatePlayerState(this.activity, 0);
                }

                Toast.makeText(this.activity, "WiFi信号不太给力，可能会影响收听质量...", Toast.LENGTH_SHORT).show();
            }
            else if(FMActivity.getPlayProgress(this.activity).getVisibility() == View.VISIBLE) {
                FMActivity.getPlayProgress(this.activity).setVisibility(View.GONE);
                FMActivity.callUpdatePlayerState(this.activity, 0);
            }
        }
    }
}
