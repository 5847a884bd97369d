/*
 * Rebuilds a SongInfo from a Parcel for Android's Parcelable machinery and makes typed arrays for
 * it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavex.ntc.fm.bean.SongInfo;

/**
 * 歌曲信息创建器
 */
public class SongInfoCreator implements Parcelable.Creator {
	
	/**
	 * Fields must be read in the same order and with the same types as the writer wrote them.
	 */
	public SongInfo readFromParcel(Parcel in) {
		SongInfo info = new SongInfo();
		info.songId = in.readInt();
		info.songName = in.readString();
		info.songUrl = in.readString();
		info.duration = in.readString();
		info.albumId = in.readInt();
		info.albumImg = in.readString();
		info.albumName = in.readString();
		info.albumInfo = in.readString();
		info.artistId = in.readInt();
		info.artistName = in.readString();
		info.lyric = in.readString();

		// fav travels as an int: 1 sets it true, 0 sets it false, and any other value leaves the
		// new SongInfo's value.
		int result = in.readInt();
		if (result == 1) {
			info.fav = true;
		} else if (result == 0) {
			info.fav = false;
		}

		info.code = in.readInt();
		info.errMsg = in.readString();
		return info;
	}
	
	public SongInfo[] newSongInfoArray(int size) {
		return new SongInfo[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newSongInfoArray(size);
	}

}
