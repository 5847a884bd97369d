/*
 * Parcelable record for one radio station: id, name, stream url, listener count and logo. Equality
 * compares only id, name and url and requires the exact RadioInfo class, so a subclass instance is
 * never equal to one. Listener count and logo play no part in equality.
 */
package com.meltavex.ntc.fm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.RadioInfoCreator;

public class RadioInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new RadioInfoCreator();
  public int id;
  public String name = null;
  public String url = null;
  public int listenerCount = 0;
  public String logo = null;

  public int describeContents()
  {
    return 0;
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = true;
    if (this != paramObject)
    {
      if ((paramObject != null) && (paramObject.getClass() == RadioInfo.class))
      {
        RadioInfo localRadioInfo = (RadioInfo)paramObject;
        if ((!this.name.equals(localRadioInfo.name)) || (this.id != localRadioInfo.id) || (!this.url.equals(localRadioInfo.url)))
          bool = false;
      }
      else
      {
        bool = false;
      }
    }
    return bool;
  }

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Fields are written in this order: int id, name, url, int listener count, logo.
    // RadioInfoCreator must read them back in the same order.
    paramParcel.writeInt(this.id);
    paramParcel.writeString(this.name);
    paramParcel.writeString(this.url);
    paramParcel.writeInt(this.listenerCount);
    paramParcel.writeString(this.logo);
  }
}
