package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.meltavex.api.connect.android.exception.RenrenError;
import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.SettingActivity;

class UserInfoErrorTask implements Runnable {
    final UserInfoRequestListener owner;
    private final RenrenError error;

    UserInfoErrorTask(final UserInfoRequestListener owner, final RenrenError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        Log.v("SettingActivity", "mGetUserInfoListener.onRenrenError " + this.error.toString());
        SettingActivity.getLoadingBar(this.owner.activity).setVisibility(View.GONE);
        final String accountName = LoginHelper.getAccountName(this.owner.activity);
        // The loading bar is always hidden. The placeholder name is set only when no account
        // name is stored, so a name already shown stays.
        if (TextUtils.isEmpty(accountName)) {
            SettingActivity.getLoginNameText(this.owner.activity).setText(R.string.request_user_info_failed_msg);
        }
    }
}
