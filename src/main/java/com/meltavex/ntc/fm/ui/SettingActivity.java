/*
 * Runs the settings screen: the sleep timer, offline auto-download, 3G playback, the alarm
 * summary, and login or logout, plus links to the about, feedback, help and alarm screens.
 * onCreate inflates the layout, and bindViews registers this activity as click listener and
 * switch-state listener. onStart calls refreshViews, so every control is redrawn from stored
 * settings each time the screen becomes visible. Switch changes arrive in onStateChanged, which
 * writes settings through helper classes and opens dialogs whose button listeners are separate
 * classes handed this activity. Those listeners reach its private fields and methods through the
 * public static methods that take a SettingActivity.
 */
package com.meltavex.ntc.fm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.bean.SongInfo;
import com.meltavex.ntc.fm.widget.SlipButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.AlarmDataHelper;
import unnamed.ApplySelectionClickListener;
import unnamed.AutoUpdateSettings;
import unnamed.ConfirmDialog;
import unnamed.ConsumeKeyListener;
import unnamed.DismissProgressClickListener;
import unnamed.DisableOptionClickListener;
import unnamed.EmptyClickListener;
import unnamed.EnableOptionClickListener;
import unnamed.FirstLoginGiveUpClickListener;
import unnamed.FirstLoginMobileClickListener;
import unnamed.HideProgressClickListener;
import unnamed.ImageButtonTouchListener;
import unnamed.LoginClickListener;
import unnamed.LoginHelper;
import unnamed.LogoutClickListener;
import unnamed.Mobile3gSettings;
import unnamed.NetworkUtils;
import unnamed.PlayerState;
import unnamed.ReadyHandler;
import unnamed.SelectItemClickListener;
import unnamed.SettingRefreshTask;
import unnamed.SharedPrefsUtil;
import unnamed.SleepModeHelper;
import unnamed.SleepModeSettings;
import unnamed.Switch3gOffClickListener;
import unnamed.UpdateDialogClickListener;
import unnamed.UserInfoRequestListener;
import unnamed.DeviceUtils;
import unnamed.ViewStateListener;

/**
 * Acts both as the click listener for the layout rows and as the state listener for the three
 * SlipButtons, so one switch on view id in each callback routes every event.
 */
public class SettingActivity extends Activity implements View.OnClickListener,
        ViewStateListener {
    /* 设置选项 */
    private TextView loginNameText, loginHintText, alarmDayText, alarmTimeText;
    private ImageView avatarImage;
    private ProgressBar loadingBar;
    private ImageButton popupButton, leftButton;
    /**
     * Static and public, so code outside this activity can read or flip the sleep switch;
     * bindViews replaces it with the current instance's view on each creation.
     */
    public static SlipButton sleepSwitch; // 设置睡眠按钮
    private TextView sleepCountdownText; // 倒数
    private SlipButton offlineSwitch, threeGSwitch;
    /**
     * Kept parallel to sleepMinutes: label i names the duration sleepMinutes[i]. For example,
     * index 6 is "1.5小时" and 90 minutes, and both arrays hold nine entries.
     */
    private static String[] sleepLabels = { "10分钟", "15分钟", "20分钟", "30分钟",
            "40分钟", "1小时", "1.5小时", "2小时", "3小时" };
    /**
     * Index into sleepLabels and sleepMinutes for the chosen sleep duration. It is static, so it
     * survives across activity instances; onStateChanged seeds it from the stored choice before
     * the choice dialog opens.
     */
    private static int sleepOption;
    private static int[] sleepMinutes = { 10, 15, 20, 30, 40, 60, 90, 120, 180 };

    /**
     * 弹出菜单及其显示状态: 1---弹出菜单显示 2---弹出菜单没在显示
     */
    private PopupWindow mPopupWindow;
    private final int WINDOW_SHOW = 1;
    private int WindowState = 2;
    private final Handler handler = new Handler(); // 睡眠计时用handler
    /**
     * Built with this activity and exposed, together with handler, through getCountdownTask and
     * getHandler, so other classes can post or remove the countdown refresh on the same Handler.
     */
    private final Runnable countdownTask = new SettingRefreshTask(this); // 睡眠计时的runnable
    private boolean needsRefresh = false;
    public static boolean guideSetting = true;
    public static int guideMode = 1;
    public static Boolean mobile3gEnabled = true;
    public static volatile boolean pendingFlag;

    /* 设置页面的消息处理 */
    public final Handler messageHandler = new ReadyHandler(this);

    /* 星期日期显示 */
    private int indexOfNearestDay(List<Integer> inputs) {
        // Returns the position in inputs of the selected weekday nearest ahead of today, with 0 as
        // Monday and 6 as Sunday. inputs must be non-empty because the first distance is read
        // unconditionally, and updateAlarmLabel only calls this when its list has entries. On
        // equal distances the earlier position wins, since only a strictly smaller distance
        // replaces the minimum.
        List<Integer> temp_Distance = new ArrayList<Integer>();// 存储当前日期和选中的日期之间的距离
        List<Integer> temp_Input = new ArrayList<Integer>();// 把传递进来的数组放在一个临时数组中进行处理，防止改变源数组中的数据
        temp_Input.addAll(inputs);

        // 以周一作为一周的开始
        int date = (new Date(System.currentTimeMillis()).getDay() + 6) % 7;
        Log.d("WeekDay", "date=" + date);
        if (temp_Input != null) {
            for (int i = 0; i < temp_Input.size(); i++) {
                // Days earlier in the week than today are moved forward by 8 before the distance
                // is taken. For example, if today is 2 and the selected days are {0, 4}, the
                // distances are 6 and 2, so index 1 is returned. On Sunday (6) every other day is
                // shifted.
                if (temp_Input.get(i) < date) {
                    temp_Input.set(i, temp_Input.get(i) + 8);
                }
                temp_Distance.add(Math.abs(temp_Input.get(i) - date));
            }
        }
        if (temp_Distance != null) {
            Integer min = temp_Distance.get(0);
            int min_Pos = 0;
            for (int i = 0; i < temp_Distance.size(); i++) {
                if (temp_Distance.get(i) < min) {
                    min = temp_Distance.get(i);
                    min_Pos = i;
                }
            }
            return min_Pos; // 返回最小距离集合中的最小的那个下标，也就是返回数据在原数组当中下标
        } else
            return 0;
    }

    /**
     * 更新闹钟日期显示
     * 
     * @param repeat_Days
     */
    private void updateAlarmLabel(boolean[] repeat_Days) {
        // Both now and alarm are counted in seconds since midnight, so they compare directly. For
        // example, an alarm at 07:30 gives 27000 and a time of 08:00 gives 28800, which counts as
        // already passed today.
        Date date = new Date();
        int minute = date.getMinutes();
        Log.d("Time", "nowMinute=" + minute);
        int hour = date.getHours();
        Log.d("Time", "nowHour=" + hour);
        long now = hour * 60 * 60 + minute * 60;
        Log.d("Time", "now=" + now);
        hour = SharedPrefsUtil.getInt(this, "sharedpref_alarm",
                "key_alarm_hour", 0);
        Log.d("Time", "hourOfDay=" + hour);
        minute = SharedPrefsUtil.getInt(this, "sharedpref_alarm",
                "key_alarm_minute", 0);
        Log.d("Time", "minute=" + minute);
        long alarm = hour * 60 * 60 + minute * 60;
        String[] weeks = getResources().getStringArray(R.array.weeks);
        List<Integer> weeks_Repeat_Days = new ArrayList<Integer>();
        int byteDays = 0;
        boolean isAllChecked = true;
        // Collects the checked weekday indices in ascending order, with 0 as Monday. Any unchecked
        // day clears isAllChecked, which later picks the "daily" label instead.
        for (int i = 0; i < repeat_Days.length; i++) {
            if (repeat_Days[i]) {
                byteDays = byteDays | (1 << i);
                weeks_Repeat_Days.add(i);
            } else {
                isAllChecked = false;
            }
        }
        // 下标0代表星期一
        String dateTemp = "";
        // With no day selected, dateTemp stays empty, and the today/tomorrow fallback below is
        // used.
        if (weeks_Repeat_Days.size() != 0) {
            int nearest_index = indexOfNearestDay(weeks_Repeat_Days); // 找到周期最近的下标
            Integer nearest_Day_Of_Week = weeks_Repeat_Days.get(nearest_index);
            // Date.getDay counts Sunday as 0, so adding 6 and taking the result mod 7 gives Monday
            // 0 through Sunday 6, matching the order of the weeks array. The nearest selected day
            // only needs special handling when it is today.
            if (nearest_Day_Of_Week == (new Date(System.currentTimeMillis())
                    .getDay() + 6) % 7) {
                // 当天有闹铃
                if (alarm > now) {
                    dateTemp = weeks[nearest_Day_Of_Week];
                } else {
                    // Today's alarm has passed, so the next selected day in list order is shown,
                    // wrapping to the first. For example, with days {0,2,4}, today 2 and the alarm
                    // at 07:00 while it is 08:00, the nearest index is 1 and weeks[4] is shown.
                    if (nearest_index + 1 == weeks_Repeat_Days.size()) {
                        dateTemp = weeks[weeks_Repeat_Days.get(0)];
                    } else
                        dateTemp = weeks[weeks_Repeat_Days
                                .get(nearest_index + 1)];
                }
            } else {
                dateTemp = weeks[nearest_Day_Of_Week];
            }
        }
        // When all seven days are checked, the daily string replaces whatever single day was
        // computed.
        String alarmInfoText = isAllChecked ? getString(R.string.daily)
                : dateTemp;
        alarmInfoText = alarmInfoText.trim(); // 删除前后空格
        if (!TextUtils.isEmpty(alarmInfoText)) {
            alarmDayText.setText(alarmInfoText);
        } else {
            // Reached only when no repeat day is selected. The label then depends on whether the
            // stored alarm time is still ahead of the current time of day.
            if (alarm > now) {
                alarmDayText.setText("今天");
            } else {
                alarmDayText.setText("明天");
            }
        }
    }

    /**
     * Returns the static array itself, so any write through the result changes the durations seen
     * by every caller.
     */
    public static int[] getSleepMinutes() {
        return sleepMinutes;
    }

    public static int getSleepOption() {
        return sleepOption;
    }

    public static void setSleepOption(int sleepOption) {
        SettingActivity.sleepOption = sleepOption;
    }

    // dialog
    private Dialog createSleepChoiceDialog(int checkedItem) {
        // Wraps this activity in the light platform theme, so the dialog is styled independently
        // of the activity's own theme.
        Context context = new ContextThemeWrapper(this, android.R.style.Theme_Light);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setSingleChoiceItems(SettingActivity.sleepLabels, checkedItem,

        new SelectItemClickListener(this));
        builder.setPositiveButton("确定",

        new ApplySelectionClickListener(this));

        builder.setNegativeButton("取消",

        new HideProgressClickListener(this));
        // Not cancelable, so the dialog closes only through the confirm or cancel buttons and
        // their listeners.
        builder.setCancelable(false);
        return builder.create();
    }

    /**
     * 显示通知对话框
     * 
     * @param context
     */
    private void showNoticeDialog(Context context, int showMode, String message) {
        // Picks a button set by showMode: 0 login prompt, 1 3G traffic notice, 2 3G switch-off
        // notice, 4 first-login prompt, 5 plain confirm. Any other value, including 3, shows
        // nothing. Every variant is non-cancelable and shown immediately.
        AlertDialog.Builder builder = null;
        if (showMode == 0) {
            builder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNeutralButton(
                            "登录",
                            new LoginClickListener(this))
                    .setNegativeButton(
                            "下次再说",
                            new EmptyClickListener(this));
            builder.show();
        } else if (showMode == 1) {
            builder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNeutralButton(
                            "知道了",
                            new EnableOptionClickListener(this))
                    .setNegativeButton(
                            "不再提醒",
                            new DisableOptionClickListener(this));
            builder.show();
        } else if (showMode == 2) {
            builder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNeutralButton(
                            "确定",
                            new Switch3gOffClickListener(this));

            builder.show();
        } else if (showMode == 4) {
            builder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNeutralButton(
                            "确定",
                            new FirstLoginMobileClickListener(this))
                    .setNegativeButton(
                            "取消",
                            new FirstLoginGiveUpClickListener(this));

            builder.show();
        } else if (showMode == 5) {
            builder = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNeutralButton(
                            "确定",
                            new DismissProgressClickListener(this));
            builder.show();
        }
    }

    /**
     * Static bridge that lets the external listener classes open a notice dialog on a given
     * activity instance.
     */
    public static void showNoticeDialogOf(SettingActivity activity,
            Context context, int showMode, String message) {
        activity.showNoticeDialog(context, showMode, message);
    }

    public static TextView getLoginNameText(SettingActivity activity) {
        return activity.loginNameText;
    }

    public static ImageView getAvatarImage(SettingActivity activity) {
        return activity.avatarImage;
    }
    
    /**
     * Returns popupButton (the title_popup view), not leftButton.
     */
    public static ImageButton getLeftButton(SettingActivity activity) {
        return activity.popupButton;
    }
    public static SlipButton getOfflineSwitch(SettingActivity activity) {
        return activity.offlineSwitch;
    }
    public static ProgressBar getLoadingBar(SettingActivity activity) {
        return activity.loadingBar;
    }

    public static void refreshLoginInfoOf(SettingActivity activity) {
        activity.refreshLoginInfo();
    }

    public static Runnable getCountdownTask(SettingActivity activity){
        return activity.countdownTask;
    }
    public static Handler getHandler(SettingActivity activity){
        return activity.handler;
    }
    public static void refreshOfflineSwitchOf(SettingActivity activity){
        activity.refreshOfflineSwitch();
    }

    public static void refreshFavoriteSongs(SettingActivity activity){
        activity.checkFavoriteSongStates();
    }

    public static void applySleepModeOf(SettingActivity activity,int sleepOption){
        activity.applySleepMode(sleepOption); 
    }

    public static void refreshCountdown(SettingActivity activity){
        activity.refreshCountdownText();
    }
    /**
     * Handles toggles of the three SlipButtons by view id. Each branch writes the new state
     * through a settings helper and, on failure or a refused state, redraws the switch from the
     * stored value.
     */
    @Override
    public void onStateChanged(View view, boolean checkState) {
        Log.d("OnChanged", "新checkState=" + checkState);
        switch (view.getId()) {
            case R.id.sleep_switch:
                if (checkState) {
                    // Opens the duration chooser only when sleep mode is not already running,
                    // preselecting the stored choice so the dialog reflects the saved setting.
                    if (!SleepModeHelper.isSleepModeActive(this)) {
                        int current = SleepModeHelper.getCheckedState(this);
                        sleepOption = current;
                        Dialog alertDialog = this
                                .createSleepChoiceDialog(current);
                        alertDialog.show();
                    }
                } else {
                    SleepModeHelper.disableSleepMode(this);
                }
                // Runs for both on and off, so the countdown label is cleared right away when
                // sleep mode is turned off.
                refreshCountdownText();
                break;
            case R.id.auto_update_switch:
                // A false return means the setting was not stored, so the switch is redrawn from
                // the stored value to undo the user's visual toggle.
                if (!AutoUpdateSettings.setAutoUpdateEnabled(this, checkState)) {
                    refreshOfflineSwitch();
                } else {
                    if (checkState) {
                        Log.d("SettingActivity",
                                "点击升级--OnChanged---checkState = true！！");
                        // Offline mode requires a session: without one the stored flag is forced
                        // back to false, the switch is redrawn, and the login prompt (mode 0) is
                        // shown instead of the download dialog.
                        if (!LoginHelper.checkSession(this)) {
                            AutoUpdateSettings.setAutoUpdateEnabled(this, false);
                            refreshOfflineSwitch();
                            showNoticeDialog(SettingActivity.this, 0,
                                    "您还未登录，无法进行离线收听");
                        } else {
                            showOfflineDownloadDialog();
                            // 升级开关打开，发事件
                            MobclickAgent.onEvent(this,"UEVENT_FM_SET_OFFLINE_MODE");
                        }
                    } else {
                        Log.d("SettingActivity",
                                "点击升级--OnChanged---checkState = false！！");
                    }
                }
                break;
            case R.id.threeG_switch:
                // Same revert-on-failure pattern as the auto-update switch, but through
                // Mobile3gSettings.
                if (!Mobile3gSettings.setRunOn3gNet(this, checkState)) {
                    refresh3gSwitch();
                } else {
                    if (checkState) {
                        // The traffic-cost notice appears only while the stored confirm flag is
                        // true. Mode 1's buttons are the listeners that can change that flag.
                        mobile3gEnabled = Mobile3gSettings
                                .getConfirmOpen3gSwitch(this);
                        if (mobile3gEnabled) {
                            showNoticeDialog(SettingActivity.this, 1,
                                    "请注意:使用3G网络收听人人电台，会产生流量费用");
                        }
                        Intent intent3gOpen = new Intent(
                                "com.meltavex.ntc.fm.switchof3g_on");
                        sendBroadcast(intent3gOpen);
                        // 3G开关打开，发事件
                        MobclickAgent.onEvent(this,
                                "UEVENT_FM_OPEN_3G_SWITCH");
                    } else {
                        // 0 equals ConnectivityManager.TYPE_MOBILE, so the warning appears only
                        // when turning 3G off while a mobile connection is active.
                        if (NetworkUtils.isNetworkTypeConnected(0)) {
                            showNoticeDialog(SettingActivity.this, 2,
                                    "  您正在使用3G收听，关闭后,您将无法使用3G网络收听电台");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Queues downloads for at most the first 50 favorite songs. The loop stops at the first song
     * for which free space falls below the application's mark (external when pathWritable is set,
     * internal data storage otherwise) or Wi-Fi is not connected.
     */
    private void checkFavoriteSongStates() {
        List<Map<String, Object>> mFavSonglist = new ArrayList<Map<String, Object>>();
        mFavSonglist = PlayerState.getFavoriteMaps(SettingActivity.this, true);
        Log.d("SettingActivity", "mFavSonglist.size() = " + mFavSonglist.size());
        int cacheCount = mFavSonglist.size() > 50 ? 50 : mFavSonglist.size();
        for (int i = 0; i < cacheCount; i++) {
            // Free space and Wi-Fi are checked again before every song, because each queued
            // download can change them.
            long externalSpaceAbiliableSize = DeviceUtils.getExternalFreeMb();
            long internalSpaceAbiliableSize = DeviceUtils.getDataFreeMb();
            Log.d("SettingActivity", "externalSpaceAbiliableSize = "
                    + externalSpaceAbiliableSize);
            Log.d("SettingActivity", "internalSpaceAbiliableSize = "
                    + internalSpaceAbiliableSize);
            // 存储可用空间不足或没有WiFi时不缓存歌曲
            if ((FMApplication.pathWritable && externalSpaceAbiliableSize < FMApplication.bufferLowMark)
                    || (!FMApplication.pathWritable && internalSpaceAbiliableSize < FMApplication.bufferHighMark)
                    || !NetworkUtils
                            .isNetworkTypeConnected(ConnectivityManager.TYPE_WIFI)) {
                break;
            }
            SongInfo song = (SongInfo) mFavSonglist.get(i).get("song_bean");

            SongInfo tempSong = FMApplication.cacheManager.getSong(String.valueOf(song.songId));
            if (null == tempSong) {
                // The download toggle is called inside the log string, so removing this log line
                // would also stop the song from being queued.
                Log.d("SettingActivity", "mFavSonglist---song.state = "
                        + PlayerState.toggleDownload(SettingActivity.this, song));
            } else {
                // A song already in the cache is queued again unless its cached state is 2.
                if (tempSong.state != 2) {
                    Log.d("SettingActivity",
                            "mFavSonglist---song.state = "
                                    + PlayerState.toggleDownload(
                                            SettingActivity.this, song));
                }
            }

        }
    }

    /**
     * Only stores the chosen index through SleepModeHelper. On failure the user sees a toast, and
     * the switch and countdown are left for the caller to refresh.
     */
    private void applySleepMode(int index) {
        boolean success = SleepModeHelper.saveCheckedState(this, index);
        if (!success) {
            Toast.makeText(this, "睡眠模式选择设置失败,请重试.", Toast.LENGTH_LONG)
                    .show();
        }

    }

    private void refreshCountdownText() {
        // sleepTime stays 0 when sleep mode is inactive or has no settings, which makes the
        // comparison below false and leaves the label empty.
        boolean active = SleepModeHelper.isSleepModeActive(this);
        SleepModeSettings settings = SleepModeHelper.getSleepModeSettings(this);
        long sleepTime = 0;
        if (active && settings != null) {
            sleepTime = settings.time;
        }

        long currentTime = System.currentTimeMillis();
        String text = "";
        if (sleepTime > currentTime) {
            long delta = sleepTime - currentTime;
            // delta is in milliseconds. minute is the whole-minute remainder plus one, so 25
            // minutes 30 seconds (1,530,000 ms) shows 26. Countdowns above 180 minutes show
            // nothing.
            int hour = (int) (delta / (60 * 60 * 1000));
            int minute = (int) (delta / (60 * 1000)) + 1;
            if (hour != 0 || minute != 0) {
                if (minute > 180) {
                    text = "";
                } else {
                    text = minute + getString(R.string.countdown_right_minute);
                }
            } else {
                text = "";
            }

        }

        sleepCountdownText.setText(text);
    }

    private void showOfflineDownloadDialog() {
         // The dialog's click listener receives both this activity and the dialog, so it can
         // dismiss it. The key listener is set alongside it on the same dialog.
         ConfirmDialog offlineDialog = new ConfirmDialog(this);
         offlineDialog.setListener(new UpdateDialogClickListener(this,offlineDialog));
         offlineDialog.setOnKeyListener(new ConsumeKeyListener(this));
         offlineDialog.show();
    }

    /**
     * Redraws every setting from stored state. onStart calls it, so changes made on other screens,
     * such as the alarm or login screens, show up when returning here.
     */
    private void refreshViews() {
        refreshSleepSwitch();
        refreshLoginInfo();
        refreshOfflineSwitch();
        refresh3gSwitch();
        refreshAlarmState();
    }

    private void refreshSleepSwitch() {
        boolean active = SleepModeHelper.isSleepModeActive(this);
        // setChecked is given the stored active flag. When sleep mode is running, the countdown
        // task is run once directly on this thread so the label fills in without waiting for the
        // handler.
        sleepSwitch.setChecked(active);
        if (active) {
            countdownTask.run();
        }
    }

    private void refreshAlarmState() {
        // The alarm summary is written into alarmTimeText. When the alarm is off, only
        // alarmDayText is hidden, and alarmTimeText shows alarm_not_set.
        if (AlarmDataHelper.isAlarmEnabled(this)) {
            updateAlarmLabel(AlarmDataHelper.getRepeatDays(this));
            setAlarmTimeText(AlarmDataHelper.getAlarmTimeText(this));
            alarmTimeText.setVisibility(View.VISIBLE);
            alarmDayText.setVisibility(View.VISIBLE);
        } else {
            alarmDayText.setVisibility(View.GONE);
            alarmTimeText.setText(R.string.alarm_not_set);
        }
    }

    /**
     * With a session, shows the account name (or the not-logged-in string when it is empty) and
     * the avatar. Without one, it shows the login hint and the default avatar image.
     */
    private void refreshLoginInfo() {
        if (LoginHelper.checkSession(this)) {
            loginNameText.setVisibility(View.VISIBLE);
            loginHintText.setVisibility(View.GONE);
            Bitmap avatar = LoginHelper.getUserAvatar(this);
            String account = LoginHelper.getAccountName(this);
            if (!TextUtils.isEmpty(account)) {
                loginNameText.setText(account);
            } else {
                loginNameText.setText(R.string.user_not_login);
            }

            if (avatar != null) {
                avatarImage.setImageBitmap(avatar);
            } else {
                // A missing avatar shows the loading bar instead; the user-info request listener
                // is passed this activity and can reach the bar through getLoadingBar.
                loadingBar.setVisibility(View.VISIBLE);
            }

            // User info is fetched from the network only while LoginHelper.needsLogin is set.
            if (LoginHelper.needsLogin) {
                LoginHelper.requestUserInfo(this, new UserInfoRequestListener(
                        this));
            }
        } else {
            loginNameText.setVisibility(View.GONE);
            loginHintText.setVisibility(View.VISIBLE);
            avatarImage.setImageResource(R.drawable.avatar_bg);
        }
    }

    private void refresh3gSwitch() {
        boolean runOn3g = Mobile3gSettings.isRunOn3gNet(this);
        // Writes the checked field directly from the stored 3G setting.
        threeGSwitch.checked = runOn3g;
    }

    private void refreshOfflineSwitch() {
        // Writes checked directly and then calls invalidate so the switch redraws with the stored
        // value.
        boolean enabled = AutoUpdateSettings.isAutoUpdateEnabled(this);
        Log.d("SettingActivity", "ppppppppppppppppppppp" + enabled);
        offlineSwitch.checked = enabled;
        offlineSwitch.invalidate();
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated setting_tab layout. It
     * also fixes which layout rows reach onClick.
     */
    private void bindViews() {

        popupButton = (ImageButton) findViewById(R.id.title_popup);

        leftButton = (ImageButton) findViewById(R.id.title_left);
        leftButton.setOnClickListener(this);
        
        findViewById(R.id.about_layout).setOnClickListener(this);
        findViewById(R.id.feedback_layout).setOnClickListener(this);
        findViewById(R.id.help_layout).setOnClickListener(this);
        findViewById(R.id.alarm_layout).setOnClickListener(this);

        sleepSwitch = (SlipButton) findViewById(R.id.sleep_switch);
        sleepSwitch.setOnChangedListener(this);
        sleepCountdownText = (TextView) findViewById(R.id.sleep_countdown_timer);
        findViewById(R.id.user_login_layout).setOnClickListener(this);
        findViewById(R.id.logout_layout).setOnClickListener(this);
        // The alarm time label is bound to the user_nickname view and the alarm day label to the
        // alarm_time view. refreshAlarmState writes into these fields.
        alarmTimeText = (TextView) findViewById(R.id.user_nickname);
        alarmDayText = (TextView) findViewById(R.id.alarm_time);
        loginNameText = (TextView) findViewById(R.id.login_show_name);
        loginHintText = (TextView) findViewById(R.id.login_show_hint);
        avatarImage = (ImageView) findViewById(R.id.login_avatar);
        loadingBar = (ProgressBar) findViewById(R.id.login_loading);
        offlineSwitch = (SlipButton) findViewById(R.id.auto_update_switch);
        offlineSwitch.setOnChangedListener(this);

        threeGSwitch = (SlipButton) findViewById(R.id.threeG_switch);
        threeGSwitch.setOnChangedListener(this);

        leftButton.setOnTouchListener(new ImageButtonTouchListener(this));
        
    }

    

    /**
     * Routes row clicks by view id. Navigation rows start the next activity and apply a slide
     * animation right after the start or finish call.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // Result code 0 with extra settingback=1, the same result onKeyDown sends for the
                // back key, so the caller sees one outcome for both ways out.
                Intent intent = new Intent();
                intent.putExtra("settingback", 1);
                setResult(0, intent);
                finish();
                overridePendingTransition(R.anim.finish_in_push_right_in,
                        R.anim.finish_in_push_right_out);
                break;
            case R.id.feedback_layout:
                Intent intent_feedback = new Intent(this, FeedbackActivity.class);
                startActivity(intent_feedback);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.auto_update_layout:
                Toast.makeText(this, "onClick----auto_update_layout",
                        Toast.LENGTH_SHORT).show();
                Log.d("SettingActivity", "点击onClick！！");
                
                break;
            case R.id.about_layout:
                Intent intent_about = new Intent(this, AboutActivity.class);
                startActivity(intent_about);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                
                break;
            case R.id.help_layout:
                Intent intent_guide = new Intent(this, GuideActivity.class);
                intent_guide.putExtra("setting", guideMode);
                startActivity(intent_guide);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.alarm_layout:
                Intent intent_alarm = new Intent(this, AlarmActivity.class);
                startActivity(intent_alarm);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.logout_layout:
                // With neither Wi-Fi nor mobile connected, only an information dialog appears.
                // Otherwise the row logs out when a session exists, and opens the login screen
                // when none does.
                if (!NetworkUtils.isNetworkTypeConnected(ConnectivityManager.TYPE_WIFI) 
                        && !NetworkUtils.isNetworkTypeConnected(ConnectivityManager.TYPE_MOBILE)) {
                    // 当前网络为没网络
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this)
                            .setMessage("现为无网状态，无法进行登录或注销")
                            .setPositiveButton("确定", null);
                    builder1.show();

                } else {
                    if (LoginHelper.checkSession(this)) {
                        confirmLogout();
                    } else {
                        Intent intent_login = new Intent(this, LoginActivity.class);
                        // Request code 1 is the value onActivityResult checks before refreshing
                        // the login display.
                        startActivityForResult(intent_login, 1);
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                }
                break;
                
        }
    }

    private void confirmLogout() {
        // The positive button's listener is given this activity; the negative button has no
        // listener, so it only closes the dialog.
        new AlertDialog.Builder(this).setTitle("退出登录?")
                .setPositiveButton("退出登录", new LogoutClickListener(this))
                .setNegativeButton("取消", null).show();
    }

    private void setAlarmTimeText(String timeText) {
        // Empty or null text falls back to the user_not_set_name string.
        if (TextUtils.isEmpty(timeText)) {
            alarmTimeText.setText(R.string.user_not_set_name);
        } else {
            alarmTimeText.setText(timeText);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 from the login screen (request 1) triggers a login-display
        // refresh; other results leave the views unchanged.
        if (requestCode == 1) {
            Log.v("SettingActivity", "onActivityResult->request");
            if (resultCode == 1) {
                Log.v("SettingActivity", "onActivityResult->result");
                refreshLoginInfo();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, or the platform rejects the
        // request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setting_tab);
        // Registers this activity with the application's activity list before the views are bound.
        FMApplication.addActivity(this);
        bindViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                // While the popup state is shown, MENU and BACK only dismiss it and return false
                // without reaching super. BACK otherwise sends the same result as the title back
                // button and finishes.
                if (WindowState == WINDOW_SHOW) {
                    mPopupWindow.dismiss();
                    WindowState = 2;
                    return false;
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                if (WindowState == WINDOW_SHOW) {
                    mPopupWindow.dismiss();
                    WindowState = 2;
                    return false;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("settingback", 1);
                    setResult(0, intent);
                    finish();
                    overridePendingTransition(R.anim.finish_in_push_right_in,
                            R.anim.finish_in_push_right_out);
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears needsRefresh each time the activity comes to the foreground, alongside the
        // analytics resume call.
        needsRefresh = false;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        // Refreshing here rather than in onCreate redraws the controls every time the activity
        // becomes visible again.
        super.onStart();
       
        // 初始化设置状态
        refreshViews();
        
       
    }
   
}
