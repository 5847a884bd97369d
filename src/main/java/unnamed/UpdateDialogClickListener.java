/*
 * Handles the two buttons of the auto-update confirm dialog. Start dismisses the dialog, and when
 * network type 1 is connected and the storage path is writable, it launches UpdateCheckRunnable on
 * a new thread. Otherwise Start shows a warning, and the no-storage case also unchecks the offline
 * switch. Cancel stores auto update as off and unchecks the switch.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.ui.SettingActivity;

public class UpdateDialogClickListener implements DialogClickListener {
    final SettingActivity activity;
    private final ConfirmDialog dialog;

    public UpdateDialogClickListener(final SettingActivity activity,final ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onViewClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_auto_update: {
                Log.d("SettingActivity", "in R.id.btn_auto_update");
                this.dialog.dismiss();
                // The dialog is already dismissed before these checks, so every outcome of this
                // branch leaves it closed.
                if (NetworkUtils.isNetworkTypeConnected(1)) {
                    if (FMApplication.pathWritable) {
                        Toast.makeText(this.activity, "开始更新..", Toast.LENGTH_SHORT).show();
                        new Thread(new UpdateCheckRunnable(this)).start();
                        return;
                    }
                    // Without a writable path the update thread is not started, and the offline
                    // switch is unchecked.
                    Toast.makeText(this.activity, "离线收听需要缓存歌曲到您的手机.检测您的手机没有插入SD卡,暂时无法使用离线收听功能.若要离线收听，请先退出本程序并插入SD卡", Toast.LENGTH_LONG).show();
                    SettingActivity.getOfflineSwitch(this.activity).setChecked(false);
                    return;
                }
                // With no type-1 connection only a toast is shown, and the switch and the stored
                // setting keep their values.
                Toast.makeText(this.activity, "当前没有WiFi网络，无法更新", Toast.LENGTH_SHORT).show();
                break;
            }
            case R.id.btn_cancel_update: {
                Toast.makeText(this.activity, "取消更新..", Toast.LENGTH_SHORT).show();
                Log.d("SettingActivity", "in R.id.btn_cancel_update");
                this.dialog.dismiss();
                // Cancel first stores false, then redraws the switch from storage, then unchecks
                // it explicitly.
                AutoUpdateSettings.setAutoUpdateEnabled(this.activity, false);
                SettingActivity.refreshOfflineSwitchOf(this.activity);
                SettingActivity.getOfflineSwitch(this.activity).setChecked(false);
            }
        }
    }
}
