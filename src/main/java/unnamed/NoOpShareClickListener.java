/*
 * Dialog button listener for the share screen with an empty click handler. The activity reference
 * it holds is never used.
 */
package unnamed;

import android.content.DialogInterface;

import com.meltavex.ntc.fm.ui.ShareActivity;

public class NoOpShareClickListener implements DialogInterface.OnClickListener {
    final ShareActivity activity;

    public NoOpShareClickListener(final ShareActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
    }
}
