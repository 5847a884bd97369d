/*
 * Carries one friend entry across Android components by writing its fields into a Parcel, with
 * CREATOR as the rebuilding hook.
 */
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

  public void writeToParcel(Parcel dest, int flags)
  {
    // Ints and strings alternate here, so a reader must keep this exact order.
    dest.writeInt(this.type);
    dest.writeInt(this.id);
    dest.writeString(this.name);
    dest.writeInt(this.num);
    dest.writeString(this.headUrl);
  }
}
