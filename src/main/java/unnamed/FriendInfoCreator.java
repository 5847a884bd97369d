/*
 * Rebuilds a FriendInfo from a Parcel for Android's Parcelable machinery and makes typed arrays
 * for it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.ntc.fm.bean.FriendInfo;

public class FriendInfoCreator implements Parcelable.Creator {
	
	/**
	 * Reads type, id, name, num and headUrl in this fixed order; the writer must use the same
	 * order and types.
	 */
	public FriendInfo readFromParcel(Parcel in) {
		FriendInfo friendInfo = new FriendInfo();
		friendInfo.type = in.readInt();
		friendInfo.id = in.readInt();
		friendInfo.name = in.readString();
		friendInfo.num = in.readInt();
		friendInfo.headUrl = in.readString();
		return friendInfo;
	}

	public FriendInfo[] newFriendInfoArray(int size) {
		return new FriendInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newFriendInfoArray(size);
	}

}
