/*
 * Single-choice item listener that stores the tapped index as the sleep option.
 * ApplySelectionClickListener later reads that index to look up the minutes.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class SelectItemClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public SelectItemClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        SettingActivity.setSleepOption(which);
    }
}
