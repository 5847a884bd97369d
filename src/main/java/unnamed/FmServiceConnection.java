/*
 * Keeps the activity's music service reference in step with the binding: set from the MusicBinder
 * on connect, cleared to null on disconnect. The binder must be a MusicBinder, or the cast throws.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meltavex.ntc.fm.ui.FMActivity;

public class FmServiceConnection implements ServiceConnection {
	final FMActivity activity;

	public FmServiceConnection(final FMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName className,
			IBinder binder) {
		FMActivity.setMusicService(activity, ((MusicBinder) binder).getService());
	}

	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		FMActivity.setMusicService(activity, null);
	}
}
