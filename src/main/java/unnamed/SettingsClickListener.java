/*
 * Menu click handler that closes the menu popup, records menu state 2 and opens SettingActivity,
 * in that order. getMenuPopup must return a popup when the click arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meltavex.ntc.fm.ui.FMActivity;
import com.meltavex.ntc.fm.ui.SettingActivity;

public class SettingsClickListener implements View.OnClickListener {
    final FMActivity activity;

    public SettingsClickListener(FMActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        FMActivity.getMenuPopup(activity).dismiss();
        FMActivity.setMenuState(this.activity, 2);
        Intent intent = new Intent(this.activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
