package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.ntc.fm.bean.EmotionInfo;

public class EmotionInfoCreator implements Parcelable.Creator {

	/**
	 * Reads id, position, ubb, url and alt in that fixed order. The writer must use the same
	 * order and types.
	 */
	public EmotionInfo readFromParcel(Parcel in) {
		EmotionInfo emotionInfo = new EmotionInfo();
		emotionInfo.id = in.readInt();
		emotionInfo.position = in.readInt();
		emotionInfo.ubb = in.readString();
		emotionInfo.url = in.readString();
		emotionInfo.alt = in.readString();
		return emotionInfo;
	}

	public EmotionInfo[] newEmotionInfoArray(int size) {
		return new EmotionInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newEmotionInfoArray(size);
	}

}
