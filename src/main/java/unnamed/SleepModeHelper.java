/*
 * Schedules and cancels a sleep timer and keeps its settings in the sharedpref_alarm file.
 * enableSleepMode sets a wake-up alarm that broadcasts the SLEEP_MODE_ALERT action and stores
 * hour, minute and the absolute end time; disableSleepMode cancels it and stores time 0. The read
 * methods only consult these stored values, with a separate int for the checked state.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SleepModeHelper {
	
	private static int toCheckedFlag(int requestCode) {
		// Identity mapping, so the stored flag always equals the requestCode.
		return requestCode;
	}

	public static long enableSleepMode(Context context, int hour, int minute) {
		// E.g. hour 1, minute 30 gives 90*60*1000 = 5,400,000 ms from now; the product is int
		// arithmetic, so hour*60+minute must stay at most 35791.
		long time = System.currentTimeMillis() + (hour * 60 + minute) * 60 * 1000;
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Log.v("SleepModeHelper", "enable sleep mode time:" + minute);
		Intent intent = new Intent("com.meltavex.ntc.fm.SLEEP_MODE_ALERT");

		intent.putExtra("sleep_mode_alert_time_extra", time);

		// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending sleep alarm, so
		// only one is scheduled at a time.
		am.set(AlarmManager.RTC_WAKEUP,
				time,
				PendingIntent.getBroadcast(context,
						0,
						intent,
						PendingIntent.FLAG_CANCEL_CURRENT));

		if (!SharedPrefsUtil.putInt(context,
				"sharedpref_alarm",
				"key_sleep_mode_hour",
				hour)) {
			Log.e("SleepModeHelper", "睡眠模式字段保存失败, hour:"
					+ hour);
		}
		if (!SharedPrefsUtil.putInt(context,
				"sharedpref_alarm",
				"key_sleep_mode_minute",
				minute)) {
			Log.e("SleepModeHelper", "睡眠模式字段保存失败, minute:"
					+ minute);
		}
		if (!SharedPrefsUtil.putLong(context,
				"sharedpref_alarm",
				"key_sleep_mode_time",
				time)) {
			Log.e("SleepModeHelper", "睡眠模式字段保存失败, time:"
					+ time);
		}
		return time;
	}
	
	public static void disableSleepMode(Context context) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("com.meltavex.ntc.fm.SLEEP_MODE_ALERT");
		// An intent with the same action and request code matches the one set above; extras are
		// ignored when matching.
		am.cancel(PendingIntent.getBroadcast(context
				, 0
				, intent
				, PendingIntent.FLAG_CANCEL_CURRENT));
		
		// Hour and minute are kept; only the time is reset to 0, which reads as off.
		if (!SharedPrefsUtil.putLong(context,
				"sharedpref_alarm",
				"key_sleep_mode_time",
				0L)) {
			Log.e("SleepModeHelper", "睡眠模式字段保存失败in disable(), time:"
					+ 0);
		}
	}
	public static  boolean saveCheckedState(Context context,int requestCode)
    {
		int onCheckedFlag = toCheckedFlag(requestCode);
		if (!SharedPrefsUtil.putInt(context,
				"sharedpref_alarm",
				"key_sleep_mode_checked",
				onCheckedFlag)) {
			Log.e("SleepModeHelper", "保存睡眠模式选择失败, onChecked:"
					+ onCheckedFlag);
			return false;
		} else
			return true;
    }
    
	public static SleepModeSettings getSleepModeSettings(Context context) {
		SleepModeSettings sleepModeSettings = new SleepModeSettings();

		sleepModeSettings.hour = SharedPrefsUtil.getInt(context, "sharedpref_alarm", "key_sleep_mode_hour", 0);
		sleepModeSettings.minute = SharedPrefsUtil.getInt(context, "sharedpref_alarm", "key_sleep_mode_minute", 0);
		sleepModeSettings.time = SharedPrefsUtil.getLong(context, "sharedpref_alarm", "key_sleep_mode_time", 0L); // 0:表示未开启睡眠模式

		return sleepModeSettings;
	}
	public static int getCheckedState(Context context)
    {
		int onCheckedFlag = SharedPrefsUtil.getInt(context,
				"sharedpref_alarm",
				"key_sleep_mode_checked",
				0);
		return toCheckedFlag(onCheckedFlag);
    }
    
	public static boolean isSleepModeActive(Context context) {
		long sleepModeTime = SharedPrefsUtil.getLong(context,
				"sharedpref_alarm",
				"key_sleep_mode_time",
				0L);
		return sleepModeTime > System.currentTimeMillis();// 在当前系统时间之后的睡眠模式表示已开启
	}
}
