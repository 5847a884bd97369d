/*
 * Deletes one user channel off the UI thread, then swaps in a rebuilt adapter. On success,
 * doInBackground prepares channelList without the deleted entry. onPostExecute then wraps that
 * list in a new ChannelAdapter and sets it on the grid.
 */
package unnamed;

import android.os.AsyncTask;

import com.meltavex.ntc.fm.bean.RadioInfo;
import com.meltavex.ntc.fm.ui.ChannelActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelDeleteTask extends AsyncTask<Integer, Void, Boolean> {
	/**
	 * Assigned only when the deletion succeeds; onPostExecute reads it only in that case.
	 */
	ArrayList channelList;
	final ChannelActivity activity;

	ChannelDeleteTask(ChannelActivity channelActivity) {

		this.activity = channelActivity;
	}

	protected Boolean deleteChannel(Integer[] positions) {
		try {

			// Only the first position is used; for example, execute(2) targets the third entry of
			// the current user adapter.
			int pos = ((Integer) positions[0]).intValue();
			RadioInfo radioInfo = (RadioInfo) ((HashMap) ChannelActivity
					.getUserChannelAdapter().getItem(pos)).get("fm_bean");
			boolean isDeleted = FmApi.deleteRadioFriend(this.activity,
					radioInfo);
			if (isDeleted) {
				this.channelList = new ArrayList();
				this.channelList.addAll(ChannelActivity
						.getUserChannelAdapter().getItems());
				// Removes by index, so pos must still match the adapter's order. The same index is
				// removed from ChannelActivity.getChannelList to keep the two lists aligned.
				this.channelList.remove(pos);
				ChannelActivity.getChannelList().remove(pos);
			}
			return isDeleted;

		} catch (Exception e) {
			// any failure is reported as not deleted, so the grid keeps its adapter
		}

		return false;
	}

	@Override
	protected void onCancelled() {
	}

	@Override
	protected void onPostExecute(Boolean deleted) {

		if (deleted) {

			ChannelActivity.setUserChannelAdapter(new ChannelAdapter(
					this.activity, this.activity, this.channelList));
			ChannelActivity.getUserChannelGrid(this.activity)
					.setAdapter(
							ChannelActivity.getUserChannelAdapter());
		}
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Boolean doInBackground(Integer... positions) {
		Boolean deleted = deleteChannel(positions);
		return deleted;
	}
}
