/*
 * Dialog button handler that clears the builder stored through setAlarmDialogBuilder and then
 * sends player state 5, whichever button was pressed.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.FMActivity;

public class ModeDialogClickListener implements DialogInterface.OnClickListener {
    final FMActivity activity;

    public ModeDialogClickListener(FMActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        FMActivity.setAlarmDialogBuilder(activity, (AlertDialog.Builder)null);
        FMActivity.callUpdatePlayerState(this.activity, 5);
    }
}
