/*
 * Dialog button handler that turns wifi-only on, saves it through Mobile3gSettings.set3gSwitch,
 * and then picks what to show or play. PlayModeDialogListener does the same with wifi-only off.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.FMActivity;

public class PlayModeConfirmListener implements DialogInterface.OnClickListener {
    final FMActivity activity;

    public PlayModeConfirmListener(FMActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        FMActivity.setWifiDialogBuilder(this.activity, (AlertDialog.Builder)null);
        FMActivity.setWifiOnly(true);
        Mobile3gSettings.set3gSwitch(this.activity, Boolean.valueOf(FMActivity.isWifiOnly()));
        // The checks run in order. Channel type 1 without a valid session shows channel list 1.
        // Otherwise, free-access-only reloads list 3 and plays the next song. Otherwise, list 3 is
        // shown.
        if(FMActivity.getChannelType(this.activity) == 1 && !LoginHelper.checkSession(this.activity)) {
            FMActivity.callShowChannelList(this.activity, 1);
        } else if(FMActivity.isFreeAccessOnly(this.activity)) {
            FMActivity.callLoadChannelList(this.activity, 3);
            PlayerState.refreshPlayQueue();
            FMActivity.callPlayNextSongIfAllowed(this.activity);
        } else {
            FMActivity.callShowChannelList(this.activity, 3);
        }

    }
}
