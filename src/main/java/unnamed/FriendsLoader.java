package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meltavex.ntc.fm.bean.FriendInfo;
import com.meltavex.ntc.fm.ui.FriendsListActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the friends in the background and sorts them with the activity's comparator. Type 1
 * friends already listen to the radio and make the default list; the others make the invite
 * list. The select mode (activityMode 1) shows them all.
 */
public class FriendsLoader extends AsyncTask<Void, Void, ArrayList> {
	final FriendsListActivity activity;
	private final ArrayList<FriendInfo> activityFriends = new ArrayList<FriendInfo>();
	private final ArrayList<FriendInfo> defaultFriends = new ArrayList<FriendInfo>();
	private final ArrayList<FriendInfo> inviteFriends = new ArrayList<FriendInfo>();

	public FriendsLoader(final FriendsListActivity activity) {
		this.activity = activity;
	}

	public ArrayList<FriendInfo> getActivityFriends() {
		return activityFriends;
	}

	public ArrayList<FriendInfo> getDefaultFriends() {
		return defaultFriends;
	}

	public ArrayList<FriendInfo> getInviteFriends() {
		return inviteFriends;
	}

	public ArrayList<FriendInfo> getFriendList() {
		return defaultFriends;
	}

	public ArrayList<FriendInfo> getInviteList() {
		return inviteFriends;
	}

	@Override
	protected ArrayList doInBackground(Void... params) {
		ArrayList list = FmApi.getFriendList(activity, 0, 1000);
		if (list != null) {
			Collections.sort(list, FriendsListActivity.getComparator(activity));
		}
		return list;
	}

	@Override
	protected void onPostExecute(ArrayList list) {
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				FriendInfo info = (FriendInfo) list.get(i);
				activityFriends.add(info);
				if (info.type == 1) {
					defaultFriends.add(info);
				} else {
					inviteFriends.add(info);
				}
			}
		}

		ArrayList<FriendInfo> friends = FriendsListActivity.activityMode == 1 ? activityFriends
				: defaultFriends;
		FriendsListActivity.setFriends(activity, friends);
		// As in refreshList: an empty list gives only a toast, since the SideBar divides by the
		// letter count.
		if (friends.size() > 0) {
			FriendsListActivity.setAdapter(new FriendsAdapter(activity, friends,
					FriendsListActivity.isInviteMode(activity)));
			FriendsListActivity.getListView(activity).setAdapter(FriendsListActivity.getAdapter());
			activity.buildSectionLetters(friends);
		} else {
			Toast.makeText(activity, "您还没有好友哦", Toast.LENGTH_SHORT).show();
		}
	}
}
