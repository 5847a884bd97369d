/*
 * Runs on a worker thread started by the update dialog. It schedules a delayed message, polls the
 * static pendingFlag every 100 ms until the flag is true, and then refreshes the favourite songs.
 */
package unnamed;

import android.util.Log;

import com.meltavex.ntc.fm.ui.SettingActivity;

import java.util.Timer;

class UpdateCheckRunnable implements Runnable {
    final UpdateDialogClickListener owner;

    UpdateCheckRunnable(final UpdateDialogClickListener owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            // Message 1 sets pendingFlag only after 5000 ms, so the first run waits for it here.
            new Timer().schedule(new DelayedMessageTask(this), 5000L);
            while (!SettingActivity.pendingFlag) {
                Thread.sleep(100L);
            }
            if (SettingActivity.pendingFlag) {
                SettingActivity.refreshFavoriteSongs(this.owner.activity);
            }
        }
        catch (Exception ex) {
            // An interrupted sleep or a failed refresh ends the run with only this log entry.
            Log.e("SettingActivity", "error message : " + ex.getMessage());
        }
    }
}
