package com.meltavex.ntc.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FriendInfoCreator;

public class FriendInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new FriendInfoCreator();
  public int type;
  public int id;
  public String name;
  public int num;
  public String headUrl;

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.type);
    paramParcel.writeInt(this.id);
    paramParcel.writeString(this.name);
    paramParcel.writeInt(this.num);
    paramParcel.writeString(this.headUrl);
  }
}
