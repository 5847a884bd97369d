/*
 * Reschedules alarms when a broadcast reaches this receiver. If the action or the content resolver
 * is null, it logs an error and does nothing. On BOOT_COMPLETED it first disables expired alarms
 * and then resets the alarm; any other action only resets it.
 */
package com.meltavex.ntc.fm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.AlarmScheduler;

public class BootReceiver extends BroadcastReceiver
{
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String str = paramIntent.getAction();
    if ((paramContext.getContentResolver() == null) || (str == null))
    {
      Log.e("BootReceiver", "FAILURE unable to get content resolver.");
    }
    else
    {
      if (str.equals("android.intent.action.BOOT_COMPLETED"))
        AlarmScheduler.disableExpiredAlarm(paramContext);
      AlarmScheduler.resetAlarm(paramContext);
    }
  }
}
