/*
 * Keeps the alarm settings in the "sharedpref_alarm" preferences through SharedPrefsUtil and reads
 * them back. The settings are the switch, hour, minute, repeat-day bit mask, channel index and id,
 * and the next trigger time. Each setter logs and returns false when a preference write fails, so
 * later steps are skipped. saveAlarmTime, saveRepeatDays and saveChannelId end in updateAlarmTime,
 * which recomputes the stored trigger time and calls AlarmScheduler.resetAlarm, so the system
 * alarm follows those changes. Repeat days are kept as one byte in which bit i stands for days[i].
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import java.util.Calendar;

public class AlarmDataHelper {

    /**
     * Sets bit i for each true days[i]; for example {true, false, true} gives 1 + 4 = 5. With
     * seven entries the top value is 64, so the byte stays positive; an eighth entry would set the
     * sign bit, and entries past that are dropped by the byte cast.
     */
    private static byte packRepeatDays(boolean[] days) {
        byte nDays = 0;
        for (int i = 0; i < days.length; i++) {
            if (days[i]) {
                nDays = (byte) (nDays | (1 << i));
            }
        }
        return nDays;
    }

    /**
     * Off when the switch has never been saved.
     */
    public static boolean isAlarmEnabled(Context context) {
        return SharedPrefsUtil.getBoolean(context, "sharedpref_alarm",
                "key_alarm_switch", false);
    }

    /**
     * Stores the index only; unlike saveChannelId, it neither recomputes the trigger time nor
     * reschedules.
     */
    public static boolean saveChannelIndex(Context context,
            int checkedChannelIndex) {
        if (!SharedPrefsUtil.putInt(context, "sharedpref_alarm",
                "key_alarm_channel_index", checkedChannelIndex)) {
            Log.e("AlarmDataHelper", new StringBuilder()
                    .append("保存频道选择失败").append(", checkedChannelIndex:")
                    .append(checkedChannelIndex).toString());
            return false;
        }
        return true;
    }

    /**
     * Writes the hour, then the minute. The first failed write is logged and stops the chain, so a
     * failed minute write leaves the new hour stored. The trigger time is recomputed only when
     * both writes succeed, and that result is returned.
     */
    public static boolean saveAlarmTime(Context context, int hourOfDay,
            int minute) {
        boolean isSuccess = false;

        if (!SharedPrefsUtil.putInt(context, "sharedpref_alarm",
                "key_alarm_hour", hourOfDay)) {
            Log.e("AlarmDataHelper", new StringBuilder().append("保存闹钟时间")
                    .append("hourOfDay").append("失败, ").append("hourOfDay")
                    .append(":").append(hourOfDay).toString());
        } else if (!SharedPrefsUtil.putInt(context, "sharedpref_alarm",
                "key_alarm_minute", minute)) {
            Log.e("AlarmDataHelper", new StringBuilder().append("保存闹钟时间")
                    .append("minute").append("失败, ").append("minute")
                    .append(":").append(minute).toString());
        } else {
            isSuccess = updateAlarmTime(context);
        }

        return isSuccess;
    }

    /**
     * With updateTime false only the switch changes and the system alarm is left alone;
     * disableExpiredAlarm uses that form.
     */
    public static boolean setAlarmEnabled(Context context, boolean enable,
            boolean updateTime) {
        if (!SharedPrefsUtil.putBoolean(context, "sharedpref_alarm",
                "key_alarm_switch", enable)) {
            Log.e("AlarmDataHelper", new StringBuilder().append("设置闹钟开关")
                    .append("失败").append(", enable").append(":")
                    .append(enable).toString());
            return false;
        }

        // resetAlarm reads the switch just written, so turning it off cancels the pending
        // broadcast and turning it on schedules the next time if that lies in the future.
        if (updateTime) {
            AlarmScheduler.resetAlarm(context);
        }

        return true;
    }

    /**
     * The packed byte is stored as an int preference; a non-zero mask makes updateAlarmTime store
     * 0 instead of a fixed trigger time.
     */
    public static boolean saveRepeatDays(Context context, boolean[] days) {
        byte repeatByte = packRepeatDays(days);

        if (!SharedPrefsUtil.putInt(context, "sharedpref_alarm",
                "key_alarm_repeat", repeatByte)) {
            Log.e("AlarmDataHelper", new StringBuilder().append("保存闹钟重复")
                    .append("失败, ").append("repeatByte").append(":")
                    .append(repeatByte).toString());
            return false;
        }

        return updateAlarmTime(context);
    }

    /**
     * Reads bits 0 to 6 only; for example 5 gives true at indexes 0 and 2, and bit 7 is ignored.
     */
    private static boolean[] unpackRepeatDays(byte value) {
        boolean[] days = new boolean[7];

        for (int i = 0; i < days.length; i++) {
            int canary = 1 << i;
            if ((value & canary) != 0) {
                days[i] = true;
            }
        }

        return days;
    }

    /**
     * Unsaved keys default to 9:00, no repeat, channel index 0 and time -1; the repeat int is
     * narrowed to its low byte.
     */
    public static AlarmData loadAlarmData(Context context) {
        AlarmData data = new AlarmData();
        data.hour = SharedPrefsUtil.getInt(context, "sharedpref_alarm",
                "key_alarm_hour", 9);
        data.minute = SharedPrefsUtil.getInt(context, "sharedpref_alarm",
                "key_alarm_minute", 0);
        data.repeat = (byte) SharedPrefsUtil.getInt(context,
                "sharedpref_alarm", "key_alarm_repeat", 0);
        data.time = SharedPrefsUtil.getLong(context, "sharedpref_alarm",
                "key_alarm_time", -1L);
        data.channelIndex = SharedPrefsUtil.getInt(context,
                "sharedpref_alarm", "key_alarm_channel_index", 0);

        return data;
    }

    /**
     * Builds today's date at the given hour and minute so DateFormat can render it. For example 9
     * and 5 give "9:05 AM" in a 12-hour English locale and "09:05" in 24-hour mode, depending on
     * the device setting.
     */
    public static String formatAlarmTime(Context context, int hour,
            int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        String timeFormat = "h:mm aa";
        if (DateFormat.is24HourFormat(context)) {
            timeFormat = "kk:mm";
        }

        return DateFormat.format(timeFormat, calendar).toString();
    }

    /**
     * Unlike saveChannelIndex, a successful write is followed by updateAlarmTime, and its result
     * is returned.
     */
    public static boolean saveChannelId(Context context, int checkedChannelId) {
        if (!SharedPrefsUtil.putInt(context, "sharedpref_alarm",
                "key_alarm_channel_id", checkedChannelId)) {
            Log.e("AlarmDataHelper", new StringBuilder()
                    .append("保存频道选择失败").append(", checkedChannelId:")
                    .append(checkedChannelId).toString());
            return false;
        }

        return updateAlarmTime(context);
    }

    public static int getRepeatValue(Context context) {
        return SharedPrefsUtil.getInt(context, "sharedpref_alarm",
                "key_alarm_repeat", 0);
    }

    public static int getChannelId(Context context) {
        return SharedPrefsUtil.getInt(context, "sharedpref_alarm",
                "key_alarm_channel_id", 0);
    }

    /**
     * Uses the same 9:00 default as loadAlarmData, so an unset time still formats.
     */
    public static String getAlarmTimeText(Context context) {
        int hour = SharedPrefsUtil.getInt(context, "sharedpref_alarm",
                "key_alarm_hour", 9);
        int minutes = SharedPrefsUtil.getInt(context, "sharedpref_alarm",
                "key_alarm_minute", 0);

        // A negative stored hour or minute yields an empty string instead of a formatted time.
        if ((hour < 0) || (minutes < 0)) {
            return "";
        }

        return formatAlarmTime(context, hour, minutes);
    }

    /**
     * The stored int is cut to its low byte before unpacking, which matches how packRepeatDays
     * stored it.
     */
    public static boolean[] getRepeatDays(Context context) {
        int repeatInt = SharedPrefsUtil.getInt(context, "sharedpref_alarm",
                "key_alarm_repeat", 0);
        byte repeatByte = (byte) repeatInt;
        return unpackRepeatDays(repeatByte);
    }

    /**
     * -1 when the key was never written; 0 when updateAlarmTime saw a repeating alarm.
     */
    public static long getAlarmTime(Context context) {
        return SharedPrefsUtil.getLong(context, "sharedpref_alarm",
                "key_alarm_time", -1L);
    }

    /**
     * Keeps key_alarm_time in step with the other settings, then reschedules. It returns false
     * when the time write fails.
     */
    private static boolean updateAlarmTime(Context context) {
        AlarmData alarmData = loadAlarmData(context);
        if (alarmData == null) {
            Log.e("AlarmDataHelper", "getAlarmData 获取闹钟数据失败");
            return false;
        }

        long time = 0L;

        // A one-shot alarm (no repeat bits) gets a fixed next trigger time, which
        // disableExpiredAlarm later compares with the clock. A repeating alarm keeps 0, and
        // AlarmScheduler then computes the next matching day on demand.
        if (alarmData.repeat == 0) {
            time = AlarmScheduler.getNextAlarmCalendar(alarmData.hour,
                    alarmData.minute, alarmData.repeat).getTimeInMillis();
        }

        if (!SharedPrefsUtil.putLong(context, "sharedpref_alarm",
                "key_alarm_time", time)) {
            Log.e("AlarmDataHelper", new StringBuilder()
                    .append("sKeyAlarmTime saved failed, time:").append(time)
                    .toString());
            return false;
        }

        Log.v("AlarmDataHelper", new StringBuilder()
                .append("update alarm time:").append(time).toString());
        // This runs after the write so the scheduler reads the new time.
        AlarmScheduler.resetAlarm(context);

        return true;
    }

}
