/*
 * Loads the song list for the current channel in the background and hands it to the player on the
 * UI thread. Mode 1 builds the list from the activity's radio id, song id and playback state; any
 * other mode queries by channel type 2, 3 or 4. After either list is applied, the last song is
 * restored.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.meltavex.api.connect.android.Renren;
import com.meltavex.ntc.fm.ui.FMActivity;

import java.util.ArrayList;

public class FmListLoadTask extends AsyncTask<Void, Void, Void> {
	final FMActivity activity;
	int mode; // = 1 or 2
	/**
	 * Mode 1 result; likedList holds the result for every other mode.
	 */
	public ArrayList radioList = new ArrayList();
	public ArrayList likedList = new ArrayList();

	public FmListLoadTask(final FMActivity activity, int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
	}

	protected Void loadLists(Void... arg0) {
		if (mode == 1) {
			radioList = PlayerState.getSongMaps(activity, activity.currentRadioId, activity.currentSongId, activity.playbackState);
		} else {
			// Types 2, 3 and 4 each replace likedList; any other type leaves it empty.
			if (FMActivity.getChannelType(activity) == 2) {
				// The user id comes from the Renren session if there is one, else from LoginHelper
				// unless a login is needed, in which case it is 0.
				Renren renren = LoginHelper.getRenren();
				if (renren == null) {
					if (!LoginHelper.needsLogin) {
						activity.radioIdLong = LoginHelper.getUserId(activity);
					} else {
						activity.radioIdLong = 0L;
					}
				} else {
					activity.radioIdLong = renren.getCurrentUid();
				}

				// The private channel resumes from the song id FmApi stored, overwriting the
				// activity's current song id.
				activity.currentSongId = FmApi.getPrivateCurPlayingSongId(activity);
				likedList = PlayerState.getSongMapsByQuery(activity, 2, activity.radioIdLong, activity.currentSongId, 1, activity.playbackState);
			}
			// Types 3 and 4 pass radioIdLong as it already stands on the activity; only type 2
			// sets it here.
			if (FMActivity.getChannelType(activity) == 3) {
				likedList.clear();
				likedList = PlayerState.getSongMapsByQuery(activity, 3, activity.radioIdLong, activity.currentSongId, 1, activity.playbackState);
			}
			if (FMActivity.getChannelType(activity) == 4) {
				likedList.clear();
				likedList = PlayerState.getSongMapsByQuery(activity, 4, activity.radioIdLong, activity.currentSongId, 1, activity.playbackState);
			}
		}
		return null;
	}

	/**
	 * 把歌曲加载到列表中进行播放
	 */
	protected void applyLoadedLists(Void result) {
		if (mode == 1) {
			FMActivity.getChannelProgress(activity).setVisibility(View.GONE);
			// currentSongUrl is a static field on FMActivity, so the URL returned by applySongMaps
			// is shared by every instance.
			FMActivity.currentSongUrl = PlayerState.applySongMaps(activity, radioList);
		} else {
			FMActivity.getChannelProgress(activity).setVisibility(View.GONE);
			FMActivity.currentSongUrl = PlayerState.applySongMaps(activity, likedList);
		}
		// Called after either branch, so the last song is restored whatever the mode.
		FMActivity.callRestoreLastSong(activity);
	}

	@Override
	protected void onPreExecute() {
		FMActivity.getChannelProgress(activity).setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadLists(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		applyLoadedLists(result);
	}

	@Override
	protected void onCancelled() {
	}
}
