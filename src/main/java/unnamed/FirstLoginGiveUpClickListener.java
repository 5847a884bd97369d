/*
 * Dialog button listener that, when the user declines, only writes a verbose log entry under the
 * SettingActivity tag. It posts nothing and changes no setting.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.meltavex.ntc.fm.ui.SettingActivity;

public class FirstLoginGiveUpClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public FirstLoginGiveUpClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        Log.v("SettingActivity", "\u9996\u6b21\u767b\u9646\u79fb\u52a8\u5ba2\u6237\u7aef\u7535\u53f0\u65f6\u53d1\u65b0\u9c9c\u4e8b--give up!");
    }
}
