/*
 * Handles a tap on a friend row's invite button. It sends the invitation through FmApi; on success
 * it shows a toast, stores the invited state and time for that friend, and refreshes the adapter
 * so the row redraws disabled.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

class InviteClickListener implements View.OnClickListener {

	final FriendsAdapter adapter;
	int friendId = 0;

	public InviteClickListener(FriendsAdapter friendsAdapter, int friendId) {
		this.adapter = friendsAdapter;
		this.friendId = friendId;
	}

	public void onClick(View view) {
		if (adapter.holder == null)
			return;
		if (view.getId() == adapter.holder.inviteButton.getId()) {
			if (FmApi.sendInvitation((Activity) adapter.context, friendId)) {
				Toast.makeText(adapter.context, "邀请成功", Toast.LENGTH_SHORT)
						.show();
				FmApi.setInviteState(adapter.context, String
						.valueOf(friendId), true);
				long currentTime = System.currentTimeMillis();
				FmApi.setInviteTime(adapter.context, String
						.valueOf(friendId), currentTime);
				adapter.notifyDataSetChanged();
			}

		}
	}

}
