/*
 * Turns the stored alarm settings into one AlarmManager wake-up broadcast. getNextAlarmCalendar
 * finds the next moment that matches the hour, minute and repeat days. resetAlarm schedules the
 * broadcast for that moment or cancels it. disableExpiredAlarm switches off a one-shot alarm whose
 * stored time has passed. Scheduling and cancelling build the same action with request code 0, so
 * a new schedule replaces the earlier one.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class AlarmScheduler {

    // Days until the next repeat day set in the bit mask (bit 0 is Monday); -1 when no day is set.
    private static int computeDayOffset(Calendar calendar, byte days) {
        int dayOffset = -1;
        if (days != 0) {
            dayOffset = 0;
            // The shift maps Monday to 0. Example: Wednesday gives (4 + 5) % 7 = 2.
            int today = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            while (dayOffset < 7) {
                int mask = 1 << ((today + dayOffset) % 7);
                if ((days & mask) > 0) {
                    break;
                }
                dayOffset++;
            }
        }
        return dayOffset;
    }

    /**
     * Starts from now, and a time already reached today (the same minute included) moves to
     * tomorrow before the repeat offset is added. Example: on Wednesday at 10:00, an 8:00 alarm
     * with only bit 0 set becomes Thursday 8:00, today index 3, first set bit at offset 4, so the
     * result is Monday 8:00. With days 0 the offset is -1 and the result stays the next 8:00.
     */
    public static Calendar getNextAlarmCalendar(int hour, int min, byte days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        int curMinutes = calendar.get(Calendar.MINUTE);
        if (hour < curHour || (hour == curHour && min <= curMinutes)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int day = computeDayOffset(calendar, days);
        // An offset of 0 means the shifted day already matches; -1 means there are no repeat days.
        if (day > 0) {
            calendar.add(Calendar.DAY_OF_WEEK, day);
        }
        return calendar;
    }

    /**
     * Acts only when the switch is on and the stored time is not 0, the repeating marker. A stored
     * -1 is less than now, so it also counts as past. The switch is turned off without
     * rescheduling.
     */
    public static void disableExpiredAlarm(Context context) {
        if (SharedPrefsUtil.getBoolean(context, "sharedpref_alarm", "key_alarm_switch", false)) {
            long now = System.currentTimeMillis();
            long nextAlarmTime = AlarmDataHelper.getAlarmTime(context);
            if (nextAlarmTime != 0 && nextAlarmTime < now) {
                Log.v("Alarm", "disable alarm now:" + now + ", alarm time:" + nextAlarmTime);
                AlarmDataHelper.setAlarmEnabled(context, false, false);
            }
        }
    }

    /**
     * FLAG_CANCEL_CURRENT drops any earlier pending intent with the same action and request code,
     * so the new one carries this alarmTime extra. RTC_WAKEUP fires at wall-clock time and wakes
     * the device.
     */
    private static void enableAlarm(Context context, long alarmTime) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Log.v("Alarm", "enableAlert time:" + alarmTime);
        Intent intent = new Intent("com.meltavex.ntc.fm.ALARM_ALERT");
        intent.putExtra("alarm_time_extra", alarmTime);
        am.set(AlarmManager.RTC_WAKEUP, alarmTime, PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT));
        Log.d("enableAlert", "开启闹钟定时");
    }

    /**
     * next is -1 when the switch is off, and a stored one-shot time may already be past; in both
     * cases the broadcast is cancelled instead of scheduled.
     */
    public static void resetAlarm(Context context) {
        long next = getNextAlarmTimeMillis(context);
        if (next - System.currentTimeMillis() > 0) {
            enableAlarm(context, next);
        } else {
            cancelAlarm(context);
        }
    }

    /**
     * Returns -1 when disabled, the stored time when it is not 0, and otherwise a fresh
     * computation for a repeating alarm.
     */
    private static long getNextAlarmTimeMillis(Context context) {
        boolean enable = AlarmDataHelper.isAlarmEnabled(context);
        long now = System.currentTimeMillis();
        long next = -1;
        if (enable) {
            AlarmData data = AlarmDataHelper.loadAlarmData(context);
            if (data != null) {
                next = data.time;
                if (next == 0) {
                    next = AlarmScheduler.getNextAlarmCalendar(data.hour, data.minute, data
                            .repeat).getTimeInMillis();
                }
            }
        }
        return next;
    }

    /**
     * Uses the same action, request code and flag as enableAlarm so the matching pending broadcast
     * is found and cancelled.
     */
    private static void cancelAlarm(Context context) {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent
                .getBroadcast(context, 0, new Intent("com.meltavex.ntc.fm.ALARM_ALERT"), PendingIntent.FLAG_CANCEL_CURRENT));
    }

}
