/*
 * Carries one emotion entry across Android components by writing its fields into a Parcel; CREATOR
 * is the Parcelable hook that rebuilds it.
 */
package com.meltavex.ntc.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.EmotionInfoCreator;

public class EmotionInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new EmotionInfoCreator();
  public int id;
  public int position;
  public String ubb;
  public String url;
  public String alt;

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    // The order is two ints, then three strings, and a reader must follow it.
    dest.writeInt(this.id);
    dest.writeInt(this.position);
    dest.writeString(this.ubb);
    dest.writeString(this.url);
    dest.writeString(this.alt);
  }
}
