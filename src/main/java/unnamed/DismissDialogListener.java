/*
 * Dialog button handler whose only work is clearing the builder stored through
 * setWifiDialogBuilder. AlertDialog's default button handling closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.FMActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    final FMActivity activity;

    public DismissDialogListener(FMActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        FMActivity.setWifiDialogBuilder(this.activity, (AlertDialog.Builder)null);
    }
}
