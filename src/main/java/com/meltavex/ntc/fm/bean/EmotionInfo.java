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

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.id);
    paramParcel.writeInt(this.position);
    paramParcel.writeString(this.ubb);
    paramParcel.writeString(this.url);
    paramParcel.writeString(this.alt);
  }
}
