/*
 * Receives the user-info request callbacks and hands each outcome to the UI thread. A complete
 * response goes to UserInfoUpdateTask, a fault to UserInfoFaultTask and an API error to
 * UserInfoErrorTask.
 */
package unnamed;

import com.meltavex.api.connect.android.common.AbstractRequestListener;
import com.meltavex.api.connect.android.common.ResponseBean;
import com.meltavex.api.connect.android.exception.RenrenError;
import com.meltavex.api.connect.android.users.UsersGetInfoResponseBean;
import com.meltavex.ntc.fm.ui.SettingActivity;

public class UserInfoRequestListener extends AbstractRequestListener {
    final SettingActivity activity;

    public UserInfoRequestListener(final SettingActivity activity) {
        this.activity = activity;
    }

    public void handleUserInfo(final UsersGetInfoResponseBean usersGetInfoResponseBean) {
        // runOnUiThread runs the task at once when called on the UI thread; from any other thread
        // it posts the task.
        this.activity.runOnUiThread(new UserInfoUpdateTask(this, usersGetInfoResponseBean));
    }

    @Override
    public void onComplete(final ResponseBean responseBean) {
        // The cast assumes the response is a user-info bean; a response of any other type throws
        // ClassCastException here.
        this.handleUserInfo((UsersGetInfoResponseBean) responseBean);
    }

    public void onFault(final Throwable t) {
        this.activity.runOnUiThread(new UserInfoFaultTask(this, t));
    }

    public void onRenrenError(final RenrenError renrenError) {
        this.activity.runOnUiThread(new UserInfoErrorTask(this, renrenError));
    }
}
