/*
 * Exercises SettingActivity and AlarmActivity under Robolectric with the player running against
 * Host: the sleep timer, the repeating alarm and its channel, the 3G switch, and the links to
 * other screens. SlipButtons are toggled by synthetic touches at either end, dialogs are answered
 * through their buttons, and after each action the main looper runs briefly so posted work lands.
 * Alarms are read and fired through ShadowAlarmManager. The alarm tests pin the local clock to
 * Sunday noon by replacing the default time zone, which restoreTimeZone puts back after every
 * test. Network state changes through Host.setWifi or by shadowing ConnectivityManager.
 */
package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.ntc.fm.service.MusicService;
import com.meltavex.ntc.fm.ui.AboutActivity;
import com.meltavex.ntc.fm.ui.AlarmActivity;
import com.meltavex.ntc.fm.ui.FMActivity;
import com.meltavex.ntc.fm.ui.FeedbackActivity;
import com.meltavex.ntc.fm.ui.GuideActivity;
import com.meltavex.ntc.fm.ui.SettingActivity;
import com.meltavex.ntc.fm.widget.SlipButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The settings screen: sleep timer, alarm, 3G policy and its links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private static final TimeZone ZONE = TimeZone.getDefault();

	@Test
	public void sleepTimerPausesThePlayerWhenItFires() {
		// The player must already be playing, so that the fired timer has something to pause.
		startPlayer();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		SlipButton sleep = settings.findViewById(R.id.sleep_switch);
		TextView countdown = settings.findViewById(R.id.sleep_countdown_timer);
		flip(sleep, true);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Arrays.asList("10分钟", "15分钟", "20分钟", "30分钟", "40分钟", "1小时", "1.5小时", "2小时", "3小时"),
				itemsOf(choice.getListView()));
		// Item 2 is the third choice, 20分钟, which the trigger window and the countdown text then
		// match.
		shadowOf(choice).clickOnItem(2);
		click(choice, DialogInterface.BUTTON_POSITIVE);

		ShadowAlarmManager alarms = shadowOf(settings.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm timer = alarms.peekNextScheduledAlarm();
		assertEquals("com.meltavex.ntc.fm.SLEEP_MODE_ALERT", shadowOf(timer.operation).getSavedIntent().getAction());
		// Measured just after scheduling, so the time left is slightly under 20 minutes: above
		// 19*60000 and at most 20*60000 = 1,200,000 ms.
		long left = timer.triggerAtTime - System.currentTimeMillis();
		assertTrue(left > 19 * 60000 && left <= 20 * 60000);
		assertEquals("20分钟后停止播放", countdown.getText().toString());

		// fireAlarm delivers the timer's pending intent, and playback stops asynchronously, hence
		// the wait of up to 5 s.
		alarms.fireAlarm(timer);
		assertTrue("playback pauses", Host.runUntil(() -> !MusicService.isPlaying(), 5000));
		// Besides the service, the cover's tag, a toast, the switch and the countdown all show
		// that the timer fired and turned itself off.
		assertEquals(Boolean.FALSE, FMActivity.cdCover.getTag());
		assertEquals("已进入睡眠状态", ShadowToast.getTextOfLatestToast());
		assertFalse(sleep.checked);
		assertEquals("", countdown.getText().toString());

		// Switching on again and confirming with the preselected choice schedules exactly one
		// alarm; switching off removes it and clears the text.
		flip(sleep, true);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, alarms.getScheduledAlarms().size());
		flip(sleep, false);
		assertTrue("switching off cancels the timer", alarms.getScheduledAlarms().isEmpty());
		assertEquals("", countdown.getText().toString());
	}

	@Test
	public void alarmPlaysItsChannelWithTheDialogThatStopsItAndComesBackAfterReboot() {
		// Pinning Sunday 12:00 first makes the next Monday or Friday 07:30 ring fall on the
		// following day.
		sundayNoon();
		// The controller is built before Host.start but set up after it, and it is kept so that
		// later newIntent calls reach the same player.
		ActivityController<FMActivity> player = Robolectric.buildActivity(FMActivity.class);
		Host.start();
		player.setup();
		// The first song playing shows that the channels have loaded, which the alarm's channel
		// dialog later lists.
		assertTrue("the channels load", Host.runUntil(MusicService::isPlaying, 20000));
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		flip(alarm.findViewById(R.id.slipbtn_alarm), true);
		assertEquals("闹钟依赖网络,请保持网络畅通", ShadowToast.getTextOfLatestToast());
		setTime(alarm, 7, 30);
		assertEquals("07:30", text(alarm, R.id.alarm_label_text_view));
		// Indices 0 and 4 tick Monday and Friday, because the list runs from 周一 to 周日.
		ListView days = setDays(alarm, 0, 4);
		assertEquals("周一", days.getItemAtPosition(0));
		assertEquals("周日", days.getItemAtPosition(6));
		assertEquals("周一 周五", text(alarm, R.id.alarm_repeat_text_view));
		alarm.findViewById(R.id.settings_row_channel).performClick();
		AlertDialog channels = ShadowAlertDialog.getLatestAlertDialog();
		// The channel items are filled after the dialog shows, so the looper runs before they are
		// read.
		idle();
		assertEquals(Arrays.asList("华语金曲", "轻松午后", "民谣时光"), itemsOf(channels.getListView()));
		shadowOf(channels).clickOnItem(1);
		click(channels, DialogInterface.BUTTON_POSITIVE);
		assertEquals("轻松午后", text(alarm, R.id.alarm_channel_text_view));

		ShadowAlarmManager alarms = shadowOf(alarm.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm ring = alarms.peekNextScheduledAlarm();
		assertEquals("com.meltavex.ntc.fm.ALARM_ALERT", shadowOf(ring.operation).getSavedIntent().getAction());
		// From Sunday 12:00 with Monday and Friday ticked, the next ring is tomorrow at
		// 07:30:00.000 local time, so the expected trigger is today plus one day at that time.
		Calendar monday = Calendar.getInstance();
		monday.add(Calendar.DAY_OF_YEAR, 1);
		monday.set(Calendar.HOUR_OF_DAY, 7);
		monday.set(Calendar.MINUTE, 30);
		monday.set(Calendar.SECOND, 0);
		monday.set(Calendar.MILLISECOND, 0);
		assertEquals(monday.getTimeInMillis(), ring.triggerAtTime);

		// The fired alarm makes the app start FMActivity, and newIntent hands that intent to the
		// player already running.
		alarms.fireAlarm(ring);
		idle();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FMActivity.class.getName(), open.getComponent().getClassName());
		player.newIntent(open);
		TextView song = player.get().findViewById(R.id.pop_music_name);
		// The song must be one of the chosen channel's four titles, which shows that the alarm
		// switched the channel rather than resuming the old one.
		assertTrue("the alarm's channel plays", Host.runUntil(() -> MusicService.isPlaying()
				&& Arrays.asList("午后咖啡", "窗边的猫", "慢慢走", "风铃").contains(song.getText().toString()), 20000));
		AlertDialog ringing = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("晴空FM:闹钟响啦! ", shadowOf(ringing).getTitle());
		click(ringing, DialogInterface.BUTTON_NEGATIVE);
		assertTrue("the dialog stops it", Host.runUntil(() -> !MusicService.isPlaying(), 5000));

		// Without Wi-Fi, the next ring (Friday's) plays the built-in sound, which is recognised by
		// its flag URL instead of a song.
		Host.setWifi(false);
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		idle();
		player.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue("offline the built-in alarm sound plays", Host.runUntil(() -> MusicService.isPlaying()
				&& "flag_of_play_default_alarm".equals(MusicService.getCurrentSongUrl(Host.music)), 5000));
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(Host.runUntil(() -> !MusicService.isPlaying(), 5000));

		ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
		alarm.getSystemService(AlarmManager.class).cancel(next.operation); // a reboot clears the alarms
		assertNull(alarms.peekNextScheduledAlarm());
		// The boot broadcast must schedule the alarm again from its saved settings, at exactly the
		// trigger time that was just cancelled.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(next.triggerAtTime, alarms.peekNextScheduledAlarm().triggerAtTime);
	}

	/** The row names the alarm's next day; the Sunday case once showed the wrong day. */
	@Test
	public void settingsRowShowsTheAlarmTimeAndItsNextDayOnASunday() {
		// Each step below starts from Sunday 12:00 local time with a 24-hour clock.
		sundayNoon();
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		flip(alarm.findViewById(R.id.slipbtn_alarm), true);
		ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();

		// 13:00 is still ahead today and gives 今天; at 11:00, which has passed, with no repeat days
		// the alarm rings tomorrow, 明天.
		setTime(alarm, 13, 0);
		assertEquals("今天", row(settings));
		// The settings screen shows the alarm time in its user_nickname view.
		assertEquals("13:00", text(settings.get(), R.id.user_nickname));
		setTime(alarm, 11, 0);
		assertEquals("明天", row(settings));
		// With only Wednesday ticked the next day is 周三. With Monday and Sunday ticked and 11:00
		// passed, it is 周一. Moving to 13:00 makes today count, so it is 周日. All seven days ticked
		// reads 每天.
		setDays(alarm, 2);
		assertEquals("周三", row(settings));
		setDays(alarm, 0, 6);
		assertEquals("周一", row(settings));
		setTime(alarm, 13, 0);
		assertEquals("周日", row(settings));
		setDays(alarm, 0, 1, 2, 3, 4, 5, 6);
		assertEquals("每天", row(settings));
	}

	@Test
	public void threeGSwitchWarnsOfTheCostAndThePlayerFollowsIt() {
		Host.start();
		// With mobile data and no Wi-Fi, the player asks before using 3G and does not start
		// playing.
		onMobileData();
		Robolectric.buildActivity(FMActivity.class).setup();
		idle();
		assertEquals("无可用WiFi，是否使用3G网络收听？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertFalse(MusicService.isPlaying());
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		SlipButton threeG = settings.findViewById(R.id.threeG_switch);

		// Switching on shows the cost warning, and the neutral button only acknowledges it while
		// still starting the player.
		flip(threeG, true);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请注意:使用3G网络收听人人电台，会产生流量费用", shadowOf(warning).getMessage());
		click(warning, DialogInterface.BUTTON_NEUTRAL); // 知道了
		assertTrue("switchof3g_on starts the player", Host.runUntil(MusicService::isPlaying, 20000));
		switch3gOff(threeG);

		// Because the first warning was only acknowledged, a new warning dialog appears; the
		// negative button then turns later warnings off.
		flip(threeG, true);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请注意:使用3G网络收听人人电台，会产生流量费用", shadowOf(again).getMessage());
		assertFalse(again == warning);
		click(again, DialogInterface.BUTTON_NEGATIVE); // 不再提醒
		assertTrue(Host.runUntil(MusicService::isPlaying, 20000));
		switch3gOff(threeG);

		// No warning is shown now, so the latest dialog is still the off notice left by the
		// previous switch3gOff.
		flip(threeG, true);
		assertTrue("no warning any more", Host.runUntil(MusicService::isPlaying, 20000));
		assertEquals("  您正在使用3G收听，关闭后,您将无法使用3G网络收听电台",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/**
	 * Switches 3G off, checks the notice, dismisses it and waits up to 5 s for the player to stop.
	 */
	private static void switch3gOff(SlipButton threeG) {
		flip(threeG, false);
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("  您正在使用3G收听，关闭后,您将无法使用3G网络收听电台", shadowOf(notice).getMessage());
		click(notice, DialogInterface.BUTTON_NEUTRAL);
		assertTrue("switchof3g_off stops the player", Host.runUntil(() -> !MusicService.isPlaying(), 5000));
	}

	@Test
	public void settingsLinksOpenTheirScreensAndBackReturnsToThePlayer() {
		// The player opens Settings for a result, and Settings is built from that intent, so its
		// back result is meant for the player.
		Host.start();
		FMActivity player = Robolectric.buildActivity(FMActivity.class).setup().get();
		player.findViewById(R.id.radio_setting_btn).performClick();
		Intent open = shadowOf(player).getNextStartedActivityForResult().intent;
		assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();

		// Each opened() call consumes the intent its row started; the help row also marks the
		// guide with setting=1.
		assertEquals(AboutActivity.class.getName(), opened(settings, R.id.about_layout).getComponent().getClassName());
		assertEquals(FeedbackActivity.class.getName(), opened(settings, R.id.feedback_layout).getComponent().getClassName());
		Intent guide = opened(settings, R.id.help_layout);
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals(1, guide.getIntExtra("setting", 0));
		assertEquals(AlarmActivity.class.getName(), opened(settings, R.id.alarm_layout).getComponent().getClassName());

		// Only the down event is sent, and Settings finishes on it with result code 0 and
		// settingback=1 in its data.
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(settings.isFinishing());
		assertEquals(0, shadowOf(settings).getResultCode());
		assertEquals(1, shadowOf(settings).getResultIntent().getIntExtra("settingback", 0));
	}

	/** The alarm row of the settings screen after the user comes back to it. */
	private static String row(ActivityController<SettingActivity> settings) {
		// Driving the whole lifecycle back to resumed gives Settings its return callbacks before
		// the row is read.
		settings.pause().stop().restart().start().resume();
		return text(settings.get(), R.id.alarm_time);
	}

	private static void setTime(AlarmActivity alarm, int hour, int minute) {
		alarm.findViewById(R.id.settings_row_time).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// updateTime sets the picker's hour and minute, and the positive button passes them to the
		// alarm.
		picker.updateTime(hour, minute);
		click(picker, DialogInterface.BUTTON_POSITIVE);
	}

	/** Ticks exactly the given days (0 = the first item) in the repeat dialog and confirms. */
	private static ListView setDays(AlarmActivity alarm, int... days) {
		alarm.findViewById(R.id.settings_row_repeat).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		idle();
		ListView list = dialog.getListView();
		// Each of the seven rows is compared with the wanted set, and only those that differ are
		// clicked, which also clears ticks left by earlier calls; for example, after (0, 4),
		// setDays(alarm, 2) clicks rows 0, 2 and 4.
		for (int i = 0; i < 7; i++) {
			boolean wanted = false;
			for (int day : days) {
				// Any match sets wanted, so repeated day numbers in days do no harm.
				wanted |= day == i;
			}
			if (list.isItemChecked(i) != wanted) {
				shadowOf(dialog).clickOnItem(i);
			}
		}
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		return list;
	}

	/**
	 * Items are read by position through the adapter, so every entry is listed even if it is not
	 * laid out as a child view.
	 */
	private static List<String> itemsOf(ListView list) {
		List<String> items = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			items.add(list.getItemAtPosition(i).toString());
		}
		return items;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Puts the phone (24-hour clock) at Sunday 12:00 local time: the app reads the weekday from
	 * the local clock, so a time zone does it whatever day the test runs.
	 */
	private static void sundayNoon() {
		// The offset is the UTC wall time moved to this week's Sunday 12:00, minus now; used as
		// the zone's raw offset, it makes the local clock read Sunday 12:00 at now. For example,
		// with now at Wednesday 08:00 UTC in a week that starts on Sunday, the offset is -72 h + 4
		// h = -68 h. Seconds and milliseconds are kept from now, so they do not enter the offset.
		long now = System.currentTimeMillis();
		Calendar sunday = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		sunday.setTimeInMillis(now);
		sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		sunday.set(Calendar.HOUR_OF_DAY, 12);
		sunday.set(Calendar.MINUTE, 0);
		TimeZone.setDefault(new SimpleTimeZone((int) (sunday.getTimeInMillis() - now), "Sunday noon"));
		// A TIME_12_24 value of 24 gives times in the 07:30 and 13:00 form the assertions expect.
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
	}

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(ZONE);
	}

	/** Mobile data (UMTS) up, no Wi-Fi. */
	private static void onMobileData() {
		// The Wi-Fi entry is removed and the mobile one is made active, so both per-type and
		// active-network queries report mobile only.
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setActiveNetworkInfo(mobile);
	}

	private static Intent opened(SettingActivity settings, int row) {
		settings.findViewById(row).performClick();
		return shadowOf(settings).getNextStartedActivity();
	}

	/** Starts the player as the start does and waits until its first song plays. */
	private static FMActivity startPlayer() {
		Host.start();
		FMActivity player = Robolectric.buildActivity(FMActivity.class).setup().get();
		assertTrue("the first song plays", Host.runUntil(MusicService::isPlaying, 20000));
		return player;
	}

	/** A finger's tap on the switch's right (on) or left (off) end. */
	private static void flip(SlipButton button, boolean on) {
		idle();
		// One pixel in from either edge: the right end switches on, and the left end switches off.
		float x = on ? button.getWidth() - 1 : 1;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, form a tap; the looper runs before it
		// so the button is laid out, and after it so the switch's handlers run.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 1, 0));
		idle();
	}

	private static void click(AlertDialog dialog, int which) {
		// The click's effects arrive through the looper, so idle follows it.
		dialog.getButton(which).performClick();
		idle();
	}

	/** Runs the main looper for a frame's time, so posted work and layout happen. */
	private static void idle() {
		// idleFor moves the paused main looper's clock 50 ms ahead and runs every message due by
		// then, delayed ones included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}
}
