/*
 * Toggles a friend's checked state on a row click and redraws the list. The shared adapter's
 * checkedItems map is the only record of what is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.ui.FriendsListActivity;

public class FriendsListItemClickListener implements AdapterView.OnItemClickListener {
	final FriendsListActivity activity;

	public FriendsListItemClickListener(final FriendsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position,
			long arg3) {
		// Only acts when an adapter exists and has at least one row.
		if (FriendsListActivity.getAdapter() != null && (FriendsListActivity.getAdapter() == null || FriendsListActivity.getAdapter().getCount() > 0)) {

			CheckBox checkBox = (CheckBox) v.findViewById(R.id.cb_friend_select);

			// 表明这个是已经被勾选上了
			if (FriendsListActivity.getAdapter().checkedItems.get(position) != null) {
				FriendsListActivity.getAdapter().checkedItems.remove(Integer.valueOf(position));
			} else {
				FriendsListActivity.getAdapter().checkedItems.put(position, true);
			}

			// Redraws the rows so every checkbox is drawn again from checkedItems.
			FriendsListActivity.getAdapter().notifyDataSetChanged();
		}

	}
}
