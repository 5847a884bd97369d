package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.SettingActivity;

class UserInfoFaultTask implements Runnable {
    final UserInfoRequestListener owner;
    private final Throwable error;

    UserInfoFaultTask(final UserInfoRequestListener owner, final Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    /**
     * This matches the error case: it hides the loading bar and resets the name label only when no
     * account name is stored.
     */
    @Override
    public void run() {
        Log.v("SettingActivity", "mGetUserInfoListener.onFault " + this.error.toString());
        SettingActivity.getLoadingBar(this.owner.activity).setVisibility(View.GONE);
        final String accountName = LoginHelper.getAccountName(this.owner.activity);
        if (TextUtils.isEmpty(accountName)) {
            SettingActivity.getLoginNameText(this.owner.activity).setText(R.string.request_user_info_failed_msg);
        }
    }
}
