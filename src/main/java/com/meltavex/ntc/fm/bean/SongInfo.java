/*
 * Carries one song, with its album, artist, lyric and favourite flag, across Android components
 * through a Parcel; CREATOR is the rebuilding hook.
 */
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

  /**
   * Zero means no file descriptors are written.
   */
  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    // Fields go out in declaration order, ending with errMsg, and a reader must match that order
    // exactly.
    dest.writeInt(this.songId);
    dest.writeString(this.songName);
    dest.writeString(this.songUrl);
    dest.writeString(this.duration);
    dest.writeInt(this.albumId);
    dest.writeString(this.albumImg);
    dest.writeString(this.albumName);
    dest.writeString(this.albumInfo);
    dest.writeInt(this.artistId);
    dest.writeString(this.artistName);
    dest.writeString(this.lyric);
    // The boolean travels as an int: 1 for true, 0 for false.
    dest.writeInt(this.fav ? 1 : 0);
    dest.writeInt(this.code);
    dest.writeString(this.errMsg);
  }
}
