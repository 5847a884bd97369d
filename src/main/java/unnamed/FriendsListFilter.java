/*
 * Filters the friends list as the user types. Each pass first reloads the activity's friends from
 * the loader source picked by mode: activity mode 1, invite mode, or default. An empty prefix
 * keeps the whole list; otherwise a friend is kept when the lowercased pinyin or the name starts
 * with the prefix, or any space-separated word of either contains it. publishResults stores the
 * result as the activity's friends and installs a new adapter on the list view.
 */
package unnamed;

import android.os.Build;
import android.widget.Filter;

import com.meltavex.ntc.fm.bean.FriendInfo;
import com.meltavex.ntc.fm.ui.FriendsListActivity;

import java.util.ArrayList;

public class FriendsListFilter extends Filter {
	final FriendsListActivity activity;

	public FriendsListFilter(final FriendsListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected FilterResults performFiltering(CharSequence prefix) {
		FilterResults results = new FilterResults();

		// Reloading here makes every pass start from the full source list, not from the previous
		// result; Filter runs this method on a worker thread.
		if (FriendsListActivity.activityMode == 1) {
			FriendsListActivity.setFriends(activity, FriendsListActivity.loader.getActivityFriends());
		} else if (FriendsListActivity.isInviteMode(activity)) {
			FriendsListActivity.setFriends(activity, FriendsListActivity.loader.getInviteFriends());
		} else {
			FriendsListActivity.setFriends(activity, FriendsListActivity.loader.getDefaultFriends());
		}

		if (prefix == null || prefix.length() == 0) {
			// The copy is taken under the activity's lock so the published list is a separate
			// ArrayList from the shared one.
			synchronized (FriendsListActivity.getLock(activity)) {
				ArrayList<FriendInfo> list = new ArrayList<FriendInfo>(
						FriendsListActivity.getFriends(activity));
				results.values = list;
				results.count = list.size();

			}
		} else {
			// Only the prefix is lowercased, not the name, so name checks can only match lowercase
			// characters of the name.
			String prefixString = prefix.toString().toLowerCase();

			ArrayList<FriendInfo> values = FriendsListActivity.getFriends(activity);
			int count = values.size();

			ArrayList<FriendInfo> newValues = new ArrayList<FriendInfo>(count);

			FriendsListActivity.systemVersion = Build.VERSION.RELEASE;
			// Same rule as the comparator: a release starting with '4' selects HanyuPinyinTool.
			String version = String.valueOf(FriendsListActivity.systemVersion.charAt(0));
			for (int i = 0; i < count; i++) {
				FriendInfo value = values.get(i);
				String valueText;
				if (version.equals("4")) {
					valueText = HanyuPinyinTool.getInstance().getPinyin(value.name).toLowerCase();
				} else {
					valueText = LegacyPinyinTool.getInstance().getPinyin(value.name)
							.toLowerCase();
				}

				String valueName = value.name;

				// First match against the whole, non-splited value
				if (valueText.startsWith(prefixString)
						|| valueName.startsWith(prefixString)) {
					newValues.add(value);
				} else {
					String[] words = valueText.split(" ");
					String[] wordsName = valueName.split(" ");
					int wordCount = words.length;

					// Start at index 0, in case valueText starts with space(s)
					for (int k = 0; k < wordCount; k++) {
						if (words[k].indexOf(prefixString) != -1
								|| (k < wordsName.length && wordsName[k].indexOf(prefixString) != -1)) {
							newValues.add(value);
							// Leaving at the first matching word adds each friend at most once.
							break;
						}
					}
				}
			}

			results.values = newValues;
			results.count = newValues.size();
		}

		return results;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// Update back to activity adapter
		FriendsListActivity.setFriends(activity, (ArrayList<FriendInfo>) results.values);

		// Runs on the UI thread; an empty result gets an adapter built with a null list, not an
		// empty one.
		if (results.count > 0) {
			FriendsListActivity.setAdapter(new FriendsAdapter(activity, FriendsListActivity.getFriends(activity),
					FriendsListActivity.isInviteMode(activity)));
			FriendsListActivity.getListView(activity).setAdapter(FriendsListActivity.getAdapter());
		} else {
			FriendsListActivity.setAdapter(new FriendsAdapter(activity, null,
					FriendsListActivity.isInviteMode(activity)));
			FriendsListActivity.getListView(activity).setAdapter(FriendsListActivity.getAdapter());
		}

	}
}
