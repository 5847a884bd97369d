/*
 * Orders friends by the first letter of the pinyin of their trimmed name, grouping non-letters
 * under '#', then by the trimmed name itself. The pinyin tool is picked from the OS release
 * string, which is also written to a static field of the activity on every compare.
 */
package unnamed;

import android.os.Build;

import com.meltavex.ntc.fm.bean.FriendInfo;
import com.meltavex.ntc.fm.ui.FriendsListActivity;

import java.util.Comparator;

public class FriendInfoComparator implements Comparator {
	final FriendsListActivity activity;

	public FriendInfoComparator(final FriendsListActivity activity) {
		this.activity = activity;
	}

	public int compareFriends(FriendInfo friendInfo, FriendInfo friendInfo1) {
		String name1 = friendInfo.name.trim();
		String name2 = friendInfo1.name.trim();

		FriendsListActivity.systemVersion = Build.VERSION.RELEASE;

		// Android 4.x uses a different pinyin converter
		char letter1, letter2;
		// Only the first character is checked: release '4.4' selects HanyuPinyinTool, while '10'
		// starts with '1' and selects LegacyPinyinTool.
		if ((String.valueOf(FriendsListActivity.systemVersion.charAt(0))).equals("4")) {
			letter1 = HanyuPinyinTool.getInstance().getFirstLetter(name1);
			letter2 = HanyuPinyinTool.getInstance().getFirstLetter(name2);
		} else {
			letter1 = LegacyPinyinTool.getInstance().getFirstLetter(name1);
			letter2 = LegacyPinyinTool.getInstance().getFirstLetter(name2);
		}

		String letterString1 = String.valueOf(letter1);
		String letterString2 = String.valueOf(letter2);

		// non-letters sort together under "#"
		String firstString;
		if ((FriendsListActivity.isNotLetter(letterString1)).booleanValue()) {
			firstString = "#";
		} else {
			firstString = letterString1;
		}

		String secondString;
		if ((FriendsListActivity.isNotLetter(letterString2)).booleanValue()) {
			secondString = "#";
		} else {
			secondString = letterString2;
		}

		// '#' has a lower char code than 'A' to 'Z', so compareTo puts the '#' group first, e.g.
		// '#' against 'B' is negative.
		int compare = firstString.compareTo(secondString);

		if (compare == 0) {
			// Ties on the letter fall back to String.compareTo, which compares UTF-16 code units
			// of the names, not their pinyin.
			compare = name1.compareTo(name2);
		}

		return compare;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		// Raw Comparator: both elements must be FriendInfo, or the casts throw ClassCastException.
		return compareFriends((FriendInfo) obj1, (FriendInfo) obj2);
	}
}
