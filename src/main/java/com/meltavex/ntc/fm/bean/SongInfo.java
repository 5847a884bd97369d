package com.meltavex.ntc.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SongInfoCreator;

public class SongInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new SongInfoCreator();
  public int songId;
  public String songName;
  public String songUrl;
  public String duration;
  public int albumId;
  public String albumImg;
  public String albumName;
  public String albumInfo;
  public int artistId;
  public String artistName;
  public String lyric;
  public boolean fav;
  public int code;
  public String errMsg;
  /** Download state, not parcelled: 0 not downloaded, 1 downloading, 2 downloaded. */
  public int state;

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.songId);
    paramParcel.writeString(this.songName);
    paramParcel.writeString(this.songUrl);
    paramParcel.writeString(this.duration);
    paramParcel.writeInt(this.albumId);
    paramParcel.writeString(this.albumImg);
    paramParcel.writeString(this.albumName);
    paramParcel.writeString(this.albumInfo);
    paramParcel.writeInt(this.artistId);
    paramParcel.writeString(this.artistName);
    paramParcel.writeString(this.lyric);
    paramParcel.writeInt(this.fav ? 1 : 0);
    paramParcel.writeInt(this.code);
    paramParcel.writeString(this.errMsg);
  }
}
