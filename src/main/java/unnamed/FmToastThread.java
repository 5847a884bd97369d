/*
 * Shows an offline notice for the last touched button: 1 is the favorite button, whose text
 * depends on whether the song is already a favorite, and 2 is share. Any other value shows
 * nothing.
 */
package unnamed;

import android.widget.Toast;

import com.meltavex.ntc.fm.ui.FMActivity;

public class FmToastThread extends Thread {
	final FMActivity activity;

	public FmToastThread(final FMActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (FMActivity.getLastTouchedButton() == 1) {
			if (activity.isFavorite) {
				Toast.makeText(activity, "离线下无法移除红心电台", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "离线状态下无法加入红心电台", Toast.LENGTH_SHORT).show();
			}
		} else if (FMActivity.getLastTouchedButton() == 2) {
			Toast.makeText(activity, "离线状态下无法分享", Toast.LENGTH_SHORT).show();
		}
	}
}
