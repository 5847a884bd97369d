/*
 * Dialog button handler that clears the builder stored through setWifiDialogBuilder and opens
 * SettingActivity, whichever button was pressed. It behaves the same as SettingsDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.meltavex.ntc.fm.ui.FMActivity;
import com.meltavex.ntc.fm.ui.SettingActivity;

public class DialogSettingsListener implements DialogInterface.OnClickListener {
    final FMActivity activity;

    public DialogSettingsListener(FMActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        FMActivity.setWifiDialogBuilder(this.activity, (AlertDialog.Builder)null);
        Intent intent = new Intent(this.activity, SettingActivity.class);
        this.activity.startActivity(intent);
    }
}
