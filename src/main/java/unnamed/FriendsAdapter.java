/*
 * Feeds a list view with friend rows, grouping them under headers made from the first letter of
 * each name. Each row shows either a select checkbox or an invite button. Checked rows are
 * recorded by position in checkedItems through AdapterCheckListener. Invite taps go through
 * InviteClickListener, which stores the invitation through FmApi and refreshes the list; getView
 * then shows the button disabled for a day.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.bean.FriendInfo;
import com.meltavex.ntc.fm.ui.FriendsListActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendsAdapter extends BaseAdapter implements SectionIndexer {

	public static HashMap sectionCache = new HashMap();
	public static String osRelease = null;
	public static String osMajorVersion = null;

	/**
	 * Maps row position to true for each checked row; a position counts as checked exactly when it
	 * has an entry.
	 */
	public HashMap checkedItems = new HashMap();

	/**
	 * Holder of the row most recently built by getView; InviteClickListener reads it.
	 */
	ViewHolder holder = null;

	final Context context;
	private final ArrayList friends;
	private final boolean checkMode;

	public FriendsAdapter(Context context, ArrayList friends,
			boolean checkMode) {

		this.context = context;
		this.friends = friends;
		this.checkMode = checkMode;
		osRelease = Build.VERSION.RELEASE;
		// The major version is only the first character of the release string, so "4.4.2" gives
		// "4" and "2.3.7" gives "2".
		osMajorVersion = String.valueOf(osRelease.charAt(0));

	}

	/**
	 * 获取好友数量。
	 */
	public int getCount() {
		return friends != null ? friends.size() : 0;
	}

	public Object getItem(int position) {
		return friends != null ? friends.get(position) : null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Scans in order for the first friend whose upper-cased name starts with the character whose
	 * code is section, so 66 ('B') matches "bob". Returns -1 when none does.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < friends.size(); i++) {
			FriendInfo info = (FriendInfo) friends.get(i);
			char first = info.name.toUpperCase().charAt(0);
			if (first == section) {
				return i;
			}
		}
		return -1;
	}

	public int getSectionForPosition(int position) {
		return 0;
	}

	public Object[] getSections() {
		return null;
	}

	/**
	 * Builds a new row view and ViewHolder on every call and stores the holder in the holder
	 * field.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View view = inflater.inflate(R.layout.item_friend, null);
		holder = new ViewHolder(this);
		holder.header = (TextView) view.findViewById(R.id.tv_friendlist_title);
		holder.checkBox = (CheckBox) view.findViewById(R.id.cb_friend_select);
		holder.nameText = (TextView) view.findViewById(R.id.tv_friendName_item);
		holder.avatar = (ImageView) view.findViewById(R.id.iv_friendAvatar);
		holder.inviteButton = (Button) view
				.findViewById(R.id.bt_sendInvitation);
		view.setTag(holder);

		// In check mode, activityMode 1 shows the checkbox and any other mode shows the invite
		// button; outside check mode the checkbox is shown.
		if (checkMode) {
			if (FriendsListActivity.activityMode == 1) {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.inviteButton.setVisibility(View.GONE);
			} else {
				holder.checkBox.setVisibility(View.GONE);
				holder.inviteButton.setVisibility(View.VISIBLE);
			}
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.inviteButton.setVisibility(View.GONE);
		}

		final FriendInfo info = (FriendInfo) friends.get(position);
		// 姓名
		String name = info.name;
		final int friendId = info.id;
		// 获取当前好友名字的英文首字母，数字或符号
		char currentFirst = 0;
		// Android 4 uses HanyuPinyinTool and other versions use HanziIndexer; any result that
		// isn't a letter is grouped under '#'.
		if (osMajorVersion.equals("4")) {
			currentFirst = HanyuPinyinTool.getInstance().getFirstLetter(name.trim());
		} else {
			currentFirst = HanziIndexer.getInstance().getFirstLetter(name.trim());
		}

		if (FriendsListActivity.isNotLetter(String.valueOf(currentFirst))) {
			currentFirst = '#';
		}
		// 如果是第一项
		if (position == 0) {
			holder.header.setText(String.valueOf(currentFirst));
			holder.header.setVisibility(View.VISIBLE);
		} else {
			FriendInfo prevInfo = (FriendInfo) friends.get(position - 1);
			String previousName = prevInfo.name;

			// 获取它的上一个好友名字的英文首字母，数字或符号
			char previousFirst = 0;
			if (osMajorVersion.equals("4")) {
				previousFirst = HanyuPinyinTool.getInstance().getFirstLetter(previousName.trim());
			} else {
				previousFirst = HanziIndexer.getInstance().getFirstLetter(previousName.trim());
			}

			if (FriendsListActivity.isNotLetter(String.valueOf(previousFirst))) {
				previousFirst = '#';

			}

			// Row 0 and every row whose letter differs from the previous row get a header, so
			// "Amy", "Alan", "Bob" show A, nothing, B. The list must already be ordered by this
			// letter, or a letter's header repeats.
			if (currentFirst != previousFirst) {
				holder.header.setText(String.valueOf(currentFirst));
				holder.header.setVisibility(View.VISIBLE);
			} else {
				holder.header.setVisibility(View.GONE);
			}
		}

		holder.nameText.setText(name);
		FmApi.loadFriendImage(((Activity) context), holder.avatar, info);
		/** 监听CheckBox */
		holder.checkBox.setOnCheckedChangeListener(new AdapterCheckListener(
				this, position));
		// The listener is attached first, so restoring the state fires it once and writes back the
		// same entry.
		holder.checkBox.setChecked(this.checkedItems.get(position) != null);
		holder.inviteButton.setOnClickListener(new InviteClickListener(this,
				friendId));

		// A stored invitation keeps the button disabled for 86,400,000 ms, so an invite sent 10
		// hours (36,000,000 ms) ago still shows disabled. After a full day, drawing the row clears
		// the stored state and re-enables the button.
		if (FmApi.getInviteState(this.context, String
				.valueOf(friendId))) {
			long inviteTime = FmApi.getInviteTime(this.context,
					String.valueOf(friendId));
			long currentTime = System.currentTimeMillis();
			long interval = currentTime - inviteTime;
			if (interval >= 24 * 3600 * 1000) {
				FmApi.setInviteState(this.context, String
						.valueOf(friendId), false);
				holder.inviteButton.setEnabled(true);
				holder.inviteButton.setTextColor(Color.rgb(255, 255, 255));
				holder.inviteButton.setText("邀请");
				holder.inviteButton.setBackgroundResource(R.drawable.button_invite);
			} else {
				holder.inviteButton.setEnabled(false);
				holder.inviteButton.setTextColor(Color.rgb(0, 0, 0));
				holder.inviteButton.setText("已经邀请");
				holder.inviteButton.setBackgroundDrawable(null);
			}

		} else {
			holder.inviteButton.setEnabled(true);
			holder.inviteButton.setTextColor(Color.rgb(255, 255, 255));
			holder.inviteButton.setText("邀请");
			holder.inviteButton.setBackgroundResource(R.drawable.button_invite);
		}
		return view;
	}

}
