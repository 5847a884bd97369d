/*
 * Rebuilds a RadioInfo from a Parcel for Android's Parcelable machinery and makes typed arrays for
 * it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.ntc.fm.bean.RadioInfo;

/**
 * 电台信息创建器
 */
public class RadioInfoCreator implements Parcelable.Creator {

	/**
	 * Reads id, name, url, listenerCount and logo in this fixed order; the writer must match it.
	 */
	public RadioInfo readFromParcel(Parcel in) {
		RadioInfo info = new RadioInfo();
		info.id = in.readInt();
		info.name = in.readString();
		info.url = in.readString();
		info.listenerCount = in.readInt();
		info.logo = in.readString();
		
		return info;
	}

	public RadioInfo[] newRadioInfoArray(int size) {
		return new RadioInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newRadioInfoArray(size);
	}
}
