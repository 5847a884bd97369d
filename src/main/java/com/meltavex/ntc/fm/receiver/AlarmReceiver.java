/*
 * Handles two broadcasts. On an alarm it opens FMActivity on the saved channel and reschedules the
 * alarm, but only if the alarm is less than 30 minutes old. A stale alarm is logged and neither
 * launches nor reschedules anything. On the sleep timer it pauses FMActivity.cdCover, sends a
 * pause command to MusicService, shows a toast and unchecks the sleep switch in SettingActivity.
 */
package com.meltavex.ntc.fm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.meltavex.ntc.fm.service.MusicService;
import com.meltavex.ntc.fm.ui.FMActivity;
import com.meltavex.ntc.fm.ui.SettingActivity;

import unnamed.AlarmScheduler;
import unnamed.DeviceUtils;
import unnamed.SharedPrefsUtil;

public class AlarmReceiver extends BroadcastReceiver
{
  private void launchFMActivity(Context paramContext)
  {
    // Wakes the screen only when the keyguard is locked.
    if (DeviceUtils.isKeyguardLocked(paramContext))
      DeviceUtils.wakeScreen();
    int i = getAlarmChannelId(paramContext);
    Intent localIntent = new Intent(paramContext, FMActivity.class);
    localIntent.putExtra(FMActivity.callerExtraKey, FMActivity.alarmCallerValue);
    localIntent.putExtra(FMActivity.alarmRadioIdKey, i);
    // NEW_TASK is required when starting from a receiver context.
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    paramContext.startActivity(localIntent);
  }

  private void pauseMusicService(Context paramContext)
  {
    Intent localIntent = new Intent();
    // Operation 1 is the pause case in MusicService.handleIntent, which saves the playback
    // position before pausing.
    localIntent.putExtra("extra_op", 1);
    localIntent.putExtra("cur_song_url", FMActivity.currentSongUrl);
    localIntent.setClass(paramContext, MusicService.class);
    paramContext.startService(localIntent);
  }

  private int getAlarmChannelId(Context paramContext)
  {
    // Falls back to channel 0 when no alarm channel has been saved.
    return SharedPrefsUtil.getInt(paramContext, "sharedpref_alarm", "key_alarm_channel_id", 0);
  }

  public void onReceive(Context paramContext, Intent paramIntent)
  {
    String str = paramIntent.getAction();
    Log.v("AlarmReceiver", "AlarmReceiver receive " + str);
    if (str.equals("com.meltavex.ntc.fm.ALARM_ALERT"))
    {
      // 1800000 ms is 30 minutes, so an alarm delivered 31 minutes after its time is ignored. An
      // intent without the alarm time extra reads 0 and always counts as stale.
      if (System.currentTimeMillis() > paramIntent.getLongExtra("alarm_time_extra", 0L) + 1800000L)
      {
        Log.v("AlarmReceiver", "AlarmReceiver ignoring stale alarm");
      }
      else
      {
        launchFMActivity(paramContext);
        AlarmScheduler.resetAlarm(paramContext);
      }
    }
    else if (str.equals("com.meltavex.ntc.fm.SLEEP_MODE_ALERT"))
    {
      FMActivity.cdCover.pause();
      FMActivity.cdCover.setTag(Boolean.valueOf(false));
      pauseMusicService(paramContext);
      Toast.makeText(paramContext, "已进入睡眠状态", Toast.LENGTH_SHORT).show();
      SettingActivity.sleepSwitch.setChecked(false);
    }
  }
}
