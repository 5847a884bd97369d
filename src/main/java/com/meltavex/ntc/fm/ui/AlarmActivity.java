/*
 * Lets the user switch an alarm on or off and edit its time, weekday repeats and radio channel,
 * saving each change through AlarmDataHelper and showing it in the row labels. Channel choices
 * come from the application's song list, filtered by FmApi.isFmEnabled, and are kept in two static
 * lists: display names and RadioInfo objects. Dialog listeners built with this activity call back
 * through the public static apply and setChannelIndex methods, which forward to private save
 * routines. onCreate loads channels and the stored selection, and onStart then rebuilds the
 * switch, text colours and labels from stored data.
 */
package com.meltavex.ntc.fm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.bean.RadioInfo;
import com.meltavex.ntc.fm.widget.SlipButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlarmCancelListener;
import unnamed.AlarmChoiceClickListener;
import unnamed.AlarmData;
import unnamed.AlarmDataHelper;
import unnamed.AlarmDaysConfirmListener;
import unnamed.AlarmDismissClickListener;
import unnamed.AlarmIgnoreClickListener;
import unnamed.AlarmMultiChoiceListener;
import unnamed.AlarmNeutralClickListener;
import unnamed.AlarmOkClickListener;
import unnamed.AlarmTouchListener;
import unnamed.CustomTimePickerDialog;
import unnamed.FmApi;
import unnamed.ViewStateListener;

/**
 * 闹钟设置页面.
 * 
 */
public class AlarmActivity extends Activity implements OnClickListener,
		ViewStateListener {
	/** 标题View **/
	private TextView titleView;
	/** 返回Button **/
	private TextView backButton;
	/** 闹钟开关按钮 **/
	private SlipButton alarmSwitch;
	/** 闹钟时间与重复设置容器View **/
	private View settingsContainer;
	/** 时间Label TextView **/
	private TextView labelView;
	/** 重复TextView **/
	private TextView repeatView;
	/** 闹钟频道选择TextView **/
	private TextView channelView;
	/** 频道列表 */
	private static List channelNames = new ArrayList();
	/** 频道RadioInfo集合 */
	private static ArrayList channels = new ArrayList();
	/** 选择的频道标识 */
	private int channelIndex = 0;
	
	/** 频道ID查找频道在集合中的索引 */
	private int findChannelIndex(int channelId){
		// Returns position 0 when nothing is loaded or no id matches, so a stored channel that is
		// no longer enabled maps to the first entry; for ids [12, 30, 45] and channelId 30 the
		// result is 1.
		if(channelNames == null || channels.size()  == 0){
			return 0;
		}
		for(int i = 0; i < channelNames.size(); i++){
			if(((RadioInfo)channels.get(i)).id == channelId){
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * 获得标题控件
	 */
	public static TextView getTitleView(AlarmActivity activity){
		return activity.titleView;
	}

	/**
	 * 初始化布局中各个View.
	 */
	private void initViews() {
		// Must run before findChannelIndex below, because that lookup searches the freshly loaded
		// channels list.
		loadChannels();
		titleView = (TextView) this.findViewById(R.id.title_text_id);
		backButton = (TextView) this.findViewById(R.id.back_id);
		backButton.setOnClickListener(this);

		// 设置闹钟开关
		alarmSwitch = (SlipButton) findViewById(R.id.slipbtn_alarm);
		alarmSwitch.setOnChangedListener(this);
		settingsContainer = findViewById(R.id.alarm_settings_container);
		// 设置闹钟标签
		labelView = (TextView) findViewById(R.id.alarm_label_text_view);

		// 设置闹钟频道
		channelView = (TextView)this.findViewById(R.id.alarm_channel_text_view);

		findViewById(R.id.settings_row_time).setOnClickListener(this);
		findViewById(R.id.settings_row_repeat).setOnClickListener(this);
		findViewById(R.id.settings_row_channel).setOnClickListener(this);

		// 设置重复日期
		repeatView = (TextView) this.findViewById(R.id.alarm_repeat_text_view);
		
		// Restores the selection from the stored channel id rather than a stored position, so it
		// follows the channel even if the list order changes.
		channelIndex = findChannelIndex(AlarmDataHelper.getChannelId(this));
		backButton.setOnTouchListener(new AlarmTouchListener(this));
	}

	/**
	 * 保存闹钟时间.
	 */
	private void saveAlarmTime(int hour, int minute) {
		// On failure it logs, shows a toast and leaves the label unchanged; on success the label
		// shows the time as AlarmDataHelper.formatAlarmTime renders it.
		if (!AlarmDataHelper.saveAlarmTime(this, hour, minute)) {
			Log.e("AlarmActivity", "闹钟数据保存失败, hourOfDay:" + hour + ", minute"
					+ minute);
			Toast.makeText(this, R.string.alarm_fail_save, Toast.LENGTH_LONG)
					.show();
			return;
		} else {// 闹钟数据保存成功
			setLabelText(AlarmDataHelper.formatAlarmTime(this, hour, minute));
		}
	}
	
	/** 设置频道选择Index */
	public static void setChannelIndex(AlarmActivity activity ,int index){
		// Only changes the in-memory position; nothing is saved or relabelled here, unlike
		// applyChannel.
		activity.channelIndex=index;
	}
	
	/** 在Dialog中选择了时间保存设置的时间 */
	public static void applyAlarmTime(AlarmActivity activity,int hourOfDay, int minute) {
		activity.saveAlarmTime(hourOfDay, minute);
	}
	
	/** 设置闹钟开关状态 */
	public static void applySwitchState(AlarmActivity activity,boolean isChecked){
		activity.setSwitchChecked(isChecked);
	}

	/** Dialog选择了设置重复日期 */
	public static void applyRepeatDays(AlarmActivity activity,boolean[] days) {
		activity.saveRepeatDays(days);
	}

	/** 设置标签Label */
	private void setLabelText(String text) {
		// A null or empty time text falls back to the generic alarm label string.
		if (TextUtils.isEmpty(text)) {
			labelView.setText(R.string.label_alarm);
		} else {
			labelView.setText(text);
		}
	}

	/** 设置闹钟开关状态 */
	private void setSwitchChecked(boolean isChecked){
		alarmSwitch.checked = isChecked;
	}
	
	/** 保存重复日期选情况 */
	private void saveRepeatDays(boolean[] days) {
		// A failed save shows a toast and keeps the previous repeat text.
		if (!AlarmDataHelper.saveRepeatDays(this, days)) {
			Toast.makeText(this, R.string.alarm_fail_repeat, Toast.LENGTH_LONG)
					.show();
			return;
		} else {// 保存成功
			updateRepeatText(days);
		}
	}

	/** 返回频道Index */
	public static int getChannelIndex(AlarmActivity activity){
		return activity.channelIndex;
	}
	
	/** 刷新数据显示 */
	private void refreshAlarmState() {
		// 设置闹钟开关
		boolean isAlarmEnabled = AlarmDataHelper.isAlarmEnabled(this);
		// Black text marks the rows as active and gray as inactive, matching the colours
		// onStateChanged sets.
		setSwitchChecked(isAlarmEnabled);
		if (isAlarmEnabled) {
			repeatView.setTextColor(getResources().getColor(
					R.color.clock_textey_black));
			labelView.setTextColor(getResources().getColor(
					R.color.clock_textey_black));
			channelView.setTextColor(getResources().getColor(
					R.color.clock_textey_black));
		} else {
			repeatView.setTextColor(getResources().getColor(
					R.color.clock_textey_gray));
			labelView.setTextColor(getResources().getColor(
					R.color.clock_textey_gray));
			channelView.setTextColor(getResources().getColor(
					R.color.clock_textey_gray));
		}
		// 设置频道闹钟频道显示
		updateChannelText(channelIndex);

		// 设置闹钟重复天数
		boolean[] days = AlarmDataHelper.getRepeatDays(this);
		// Repeat days and the time label are read fresh from storage, while the channel label uses
		// the in-memory position.
		updateRepeatText(days);
		// 设置闹钟时间标签
		setLabelText(AlarmDataHelper.getAlarmTimeText(this));
	}
	
	/** Dialog选择了一个频道 */
	private void selectChannel(int index){
		// Saves the position first and then the channel id; the label changes only if both
		// succeed, and a failed position save skips the id save. The index must be valid in
		// channels, which onClick ensures by opening the channel dialog only when that list is
		// non-empty.
		if (!AlarmDataHelper.saveChannelIndex(this, index)) {
			Log.d("AlarmActivity", "闹钟频道选择Index设置失败,请重试.");
			return;
		} else {
			if (!AlarmDataHelper.saveChannelId(this, ((RadioInfo)channels.get(index)).id)) {
				Log.d("AlarmActivity", "闹钟频道选择Id设置失败,请重试.");
			} else {
				updateChannelText(index);
			}
		}
	}

	/**
	 * Walks the tree depth-first and changes only leaf views; the ViewGroups themselves keep their
	 * own enabled flag, so in container, row, text only the text view is toggled.
	 */
	private static void setEnabledRecursive(View view, boolean enabled) {
		if (view instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) view;
			final int childCount = parent.getChildCount();
			for (int i = 0; i < childCount; i++) {
				setEnabledRecursive(parent.getChildAt(i), enabled);
			}
		} else {
			view.setEnabled(enabled);
		}
	}
	
	public static void applyChannel(AlarmActivity activity,int index){
		activity.selectChannel(index);
	}

	/**
	 * Starts the picker at the stored time, or 9:00 when there is no alarm data, and follows the
	 * system 24-hour setting. A cancel listener is attached only when the flag is true:
	 * onStateChanged passes true and the time row passes false.
	 */
	private void showTimePicker(boolean cancelableOnClickListener) {
		// 设置闹钟的时间日期
		boolean is24HourFormat = DateFormat.is24HourFormat(this);
		AlarmData data = AlarmDataHelper.loadAlarmData(this);
		int selectHour,selectMinute;
		if (data == null) {
			selectHour = 9;
			selectMinute = 0;
		} else {
			selectHour = data.hour;
			selectMinute = data.minute;
		}
		TimePickerDialog cp = new CustomTimePickerDialog(this, this,
				selectHour, selectMinute, is24HourFormat);
		if (cancelableOnClickListener) {
			cp.setOnCancelListener(new AlarmCancelListener(this));
		}
		cp.show();
	}

	/**
	 * Appends each chosen day name with a leading space, in array order, then trims; for days
	 * [true, false, true, false, false, false, false] the label is entries 0 and 2 of days_of_week
	 * joined by a space. When no day is chosen the text is empty and repeat_not is shown.
	 */
	private void updateRepeatText(boolean[] days) {
		StringBuilder ringDaysBuilder = new StringBuilder();
		byte ringDays = 0;
		String[] daysOfWeek = getResources().getStringArray(
				R.array.days_of_week);
		boolean everyday = true;
		for (int i = 0; i < days.length; i++) {
			if (days[i]) {
				ringDaysBuilder.append(' ');
				ringDaysBuilder.append(daysOfWeek[i]);
				ringDays |= 1 << i;
			} else {
				everyday = false;
			}
		}
		// With every day chosen, the name list is replaced by the repeat_week string; an empty
		// days array also leaves everyday true and shows that string.
		if (everyday) {
			ringDaysBuilder.setLength(0);
			ringDaysBuilder.append(getString(R.string.repeat_week));
		}

		ringDaysBuilder.trimToSize();
		String text = ringDaysBuilder.toString().trim();
		if (!TextUtils.isEmpty(text)) {
			repeatView.setText(text);
		} else {
			repeatView.setText(R.string.repeat_not);
		}
	}

	/**
	 * The same days array the builder takes as its initial checks is handed to the confirm
	 * listener, so both refer to one instance.
	 */
	private Dialog createRepeatDialog(boolean[] days) {
		ContextThemeWrapper context = new ContextThemeWrapper(this,
				android.R.style.Theme_Light);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.choose_repeat_date);
		builder.setMultiChoiceItems(
				this.getResources().getStringArray(R.array.days_of_week), days,new AlarmMultiChoiceListener(this));
		builder.setPositiveButton("确定", new AlarmDaysConfirmListener(this,days));
		builder.setNegativeButton("取消",new AlarmIgnoreClickListener(this));
		return builder.create();
	}

	/** 闹钟选择频道时,没有可选频道则提示当前无网络 */
	private void showNoNetworkDialog() {
		// Shown instead of the channel list when no enabled channel is loaded.
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setMessage("当前无网络，闹钟为默认铃声！");
		build.setTitle("提示");
		build.setPositiveButton("确定", new AlarmDismissClickListener(this));
		Dialog dialog = build.create();
		dialog.show();
	}

	/** 选中频道更新 */
	private void updateChannelText(int index) {
		// Looks up the name at the given position; with an empty song list, position 0 holds the
		// default-ringtone placeholder.
		channelView.setText((CharSequence) channelNames.get(index));
	}

	private Dialog createChannelDialog(int checkItem) {
		ContextThemeWrapper context = new ContextThemeWrapper(this,android.R.style.Theme_Light);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.choose_alarm_channel);
		// checkItem preselects the current position; toArray returns a full-size array when the
		// list holds more than one name.
		builder.setSingleChoiceItems((CharSequence[]) channelNames
				.toArray(new CharSequence[1]), checkItem,new AlarmChoiceClickListener(this));
		builder.setPositiveButton("确定", new AlarmOkClickListener(this));
		builder.setNegativeButton("取消", new AlarmNeutralClickListener(this));
		return builder.create();
	}

	/** 加载可用的频道 */
	private void loadChannels() {
		// Both lists are static and shared by every instance, so they are cleared first or each
		// onCreate would append duplicates.
		channelNames.clear();
		channels.clear();
		ArrayList songs = FMApplication.getSongList();
		// 初始化设置好集合
		if (songs != null) {
			// An empty song list adds only a placeholder name and no RadioInfo, so channels stays
			// empty and the channel row opens the no-network dialog; a null list leaves both lists
			// empty.
			if (songs.size() == 0) {
				channelNames.add("默认铃声");
			} else {
				for (Object item : songs) {
					RadioInfo info = (RadioInfo) item;
					// Only channels that FmApi reports enabled for their id string are kept, and
					// names and infos are added together so they share positions in this branch.
					if (FmApi.isFmEnabled(this, String.valueOf(info.id))) {
						channelNames.add(info.name);
						channels.add(info);
					}
				}
			}
		}
	}

	@Override
	public void onStateChanged(View v, boolean isChecked) {
		switch (v.getId()) {
		case R.id.slipbtn_alarm:
			// Before the switch state is saved, the stored time, or 9:00 when none exists, is
			// saved again, which also refreshes the time label.
			AlarmData data = AlarmDataHelper.loadAlarmData(this);
			if (data != null) {
				saveAlarmTime(data.hour, data.minute);
			} else {
				saveAlarmTime(9, 0);
			}
			// 保存闹钟打开状态
			if (!AlarmDataHelper.setAlarmEnabled(this, isChecked, true)) {
				Log.e("AlarmActivity", "保存闹钟开关状态失败, checkState:" + isChecked);
				// After a failed save the UI is rebuilt from storage, which resets the switch, and
				// break skips enabling the settings rows.
				this.refreshAlarmState();
				break;
			} else {// 保存成功
				if (isChecked) {
					// 闹钟开启
					Toast.makeText(this, "闹钟依赖网络,请保持网络畅通", Toast.LENGTH_LONG).show();
					repeatView.setTextColor(this.getResources().getColor(
							R.color.clock_textey_black));
					labelView.setTextColor(this.getResources().getColor(
							R.color.clock_textey_black));
					channelView.setTextColor(this.getResources().getColor(
							R.color.clock_textey_black));
					// The picker opens, with its cancel listener, only if the stored time text is
					// still empty after the save above.
					if (TextUtils.isEmpty(AlarmDataHelper
							.getAlarmTimeText(this))) {
						// 闹钟时间未设置,弹出时间设置窗口
						showTimePicker(true);
					}
					MobclickAgent.onEvent(this, "UEVENT_FM_SET_ALARM");
				} else {
					repeatView.setTextColor(this.getResources().getColor(
							R.color.clock_textey_gray));
					labelView.setTextColor(this.getResources().getColor(
							R.color.clock_textey_gray));
					channelView.setTextColor(this.getResources().getColor(
							R.color.clock_textey_gray));
				}
			}
			// 设置所有子视图的状态
			setEnabledRecursive(settingsContainer, isChecked);
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings_row_time:
			showTimePicker(false);
			break;
		// 弹出重复日期设置框(多选)
		case R.id.settings_row_repeat:
			createRepeatDialog(AlarmDataHelper.getRepeatDays(this)).show();
			break;
		// 弹出频道设置框(单选)
		case R.id.settings_row_channel:
			// With no enabled channel the no-network dialog appears instead of an empty choice
			// list.
			if (channels.size() != 0) {
				createChannelDialog(channelIndex).show();
			} else {
				showNoNetworkDialog();
			}
			break;
		case R.id.back_id:
			// Only the on-screen back button rebuilds state before finishing; the hardware back
			// key in onKeyDown just finishes.
			this.refreshAlarmState();
			this.finish();
			this.overridePendingTransition(R.anim.no_animation, R.anim.slide_right_out);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alarm_activity_layout);
		FMApplication.addActivity(this);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the activity becomes visible, so the labels and switch reflect whatever
		// is stored.
		refreshAlarmState();
	}

	// 按下键盘上返回按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.no_animation, R.anim.slide_right_out);
		}
		// The back key still reaches super after finish, so default key handling runs as well.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
