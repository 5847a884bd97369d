/*
 * Loads the channel list in the background and shows it in the activity's channel chooser. Mode 1
 * fetches the public channels and keeps those FmApi reports enabled; mode 2 fetches the personal
 * channels. Either list is formatted by the activity and stored through FmApi as an axis string,
 * and the position of the last played channel is looked up in it. Back on the UI thread the
 * progress view is hidden and the chooser is filled on the first load of that mode, or when the
 * activity's refreshed flag is set.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.bean.RadioInfo;
import com.meltavex.ntc.fm.ui.FMActivity;

import java.util.ArrayList;

public class FmChannelLoadTask extends AsyncTask<Void, Void, Void> {
	final FMActivity activity;
	int mode;
	int currentId;

	/**
	 * Mode 1 result: channels of the fetched list whose id FmApi reports enabled.
	 */
	ArrayList radioList = new ArrayList();
	ArrayList likedList = new ArrayList();

	/**
	 * Position of the last played channel in radioList; set to radioList.size() when it is not
	 * found, which applyLoadedRadios turns back into 0.
	 */
	int currentIndex = 0;
	int likedIndex = 0;

	Boolean isLiked = true;

	/**
	 * mode 1 loads the public channel list, mode 2 the personal channel list
	 */
	public FmChannelLoadTask(final FMActivity activity, final int mode) {
		super();
		this.activity = activity;
		this.mode = mode;
	}

	protected Void loadRadios(Void... arg0) {
		if (mode == 1) {
			// A null fetch keeps the channel list already stored on the activity, so the filtering
			// below still runs on it.
			ArrayList tempList = FmApi.getRadioList(activity);
			if (tempList != null) {
				FMActivity.setChannelList(tempList);
			}

			if (FMActivity.getChannelList() != null) {
				FMApplication.setSongList(FMActivity.getChannelList());
				int radioId = 0;
				// A saved channel id of 0 is taken as none saved yet, so the first channel of the
				// list is saved as the default.
				if (AlarmDataHelper.getChannelId(activity) == 0) {
					radioId = ((RadioInfo) FMApplication.getSongList().get(0)).id;
					AlarmDataHelper.saveChannelId(activity, radioId);
				}
				// currentId and isLiked end up holding the values for the last channel checked.
				for (RadioInfo radio : (ArrayList<RadioInfo>) FMActivity.getChannelList()) {
					currentId = radio.id;
					isLiked = FmApi.isFmEnabled(activity, String.valueOf(currentId));
					if (isLiked) {
						radioList.add(radio);
					}
				}
				
				String axisString = FMActivity.callFormatChannelList(activity, radioList);
				
				FmApi.setPublicAxis(activity, axisString);
			}
		} else if (mode == 2) {
			ArrayList origList = FmApi.getPersonRadios(activity);

			if (origList != null) {
				for (RadioInfo radio : (ArrayList<RadioInfo>) origList) {
					// Each personal channel name is passed through DeviceUtils.truncate with 4
					// before the list is formatted.
					radio.name = DeviceUtils.truncate(radio.name, 4);
					likedList.add(radio);
				}
				
				String axisString = FMActivity.callFormatChannelList(activity, likedList);
				
				FmApi.setPrivateAxis(activity, axisString);
			}
		}

		// The lookup loop leaves currentIndex at the match or at radioList.size(): last id 7 in
		// ids [3, 7, 9] gives 1, id 5 gives 3. An id of 0 or less skips the search and leaves it
		// at 0.
		int radioId = FmApi.getLastFmId(activity);
		if (radioId > 0) {
			if (mode == 1) {
				for (RadioInfo radio : (ArrayList<RadioInfo>) radioList) {
					if (radio.id == radioId) {
						activity.currentRadioId = radioId;
						break;
					}
					currentIndex++;
				}
				FmApi.setPublicAxisIndex(activity, currentIndex);
			}
		}
		
		// This search runs even when radioId is 0 or less, and a miss leaves likedIndex equal to
		// likedList.size(); unlike mode 1, the index is not stored through FmApi.
		if (mode == 2) {
			for (RadioInfo radio : (ArrayList<RadioInfo>) likedList) {
				if (radio.id == radioId) {
					activity.currentRadioId = radioId;
					return null;
				}
				likedIndex++;
			}
		}
		return null;
	}

	protected void applyLoadedRadios(Void result) {
		FMActivity.getChannelProgress(activity).setVisibility(View.GONE);

		if (mode == 1) {
			// The first-load flag comes from FmApi; after filling the chooser it is stored back as
			// false, so later runs fill it only when the refreshed flag is set.
			FMActivity.setCanSkipFlag(activity, FmApi.isFirstPublicFm(activity));
			if (FMActivity.getCanSkipFlag(activity)) {
				// An index past the end, meaning the last channel was not found, falls back to the
				// first channel.
				if (currentIndex >= radioList.size()) {
					currentIndex = 0;
				}
				FMActivity.getChannelChooser(activity).setItems(radioList, currentIndex);
				FMActivity.setCanSkipFlag(activity, false);
				FmApi.setFirstPublicFm(activity, FMActivity.getCanSkipFlag(activity));
				// Clearing the refreshed flag keeps the block below from setting the same items a
				// second time.
				FMActivity.setRefreshedFlag(activity, false);
			}
			// 刷新播放器电台列表
			if (FMActivity.getRefreshedFlag(activity)) {
				if (currentIndex >= radioList.size()) {
					currentIndex = 0;
				}
				FMActivity.getChannelChooser(activity).setItems(radioList, currentIndex);
				FMActivity.setRefreshedFlag(activity, false);
			}

		} else if (mode == 2) {
			FMActivity.setCanPlayOnlineFlag(activity, FmApi.isFirstPrivateFm(activity));
			// Same fallback as mode 1: a miss, e.g. likedIndex 3 for a 3-item list, becomes 0.
			if (likedIndex >= likedList.size()) {
				likedIndex = 0;
			}
			if (FMActivity.getCanPlayOnlineFlag(activity)) {
				FMActivity.getChannelChooser(activity).setItems(likedList, likedIndex);
				FMActivity.setCanPlayOnlineFlag(activity, false);
				FmApi.setFirstPrivateFm(activity, FMActivity.getCanPlayOnlineFlag(activity));
				FMActivity.setRefreshedFlag(activity, false);
			}
			// 刷新播放器私人FM电台列表
			if (FMActivity.getRefreshedFlag(activity)) {
				FMActivity.getChannelChooser(activity).setItems(likedList, likedIndex);
				FMActivity.setRefreshedFlag(activity, false);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		// Progress is shown only for modes 1 and 2, while applyLoadedRadios hides it for any mode.
		if (mode == 2 || mode == 1) {
			FMActivity.getChannelProgress(activity).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Runs on a worker thread, keeping the network fetches and FmApi writes off the UI thread.
		return loadRadios(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread once loadRadios returns, so the chooser and progress views are
		// touched only from there.
		applyLoadedRadios(result);
	}

	@Override
	protected void onCancelled() {
	}
}
