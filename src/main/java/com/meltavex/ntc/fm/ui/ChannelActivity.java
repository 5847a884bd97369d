/*
 * Shows two channel grids, the user's own channels and the public channels, and hands the chosen
 * channel back to FMActivity through setResult before finishing. Two ChannelLoadTask instances
 * fill the grids, and the adapters, channel rows, favourite songs, pending added radios and the
 * load-finished flag live in static fields with static accessors so other classes can read and
 * replace them. In normal mode a tap starts playback; in edit mode it opens a delete, disable or
 * restore dialog whose confirm listener is a separate class. onCreate binds the views, and each
 * onStart reloads both grids and then merges any radios returned from FriendsListActivity into the
 * user rows.
 */
package com.meltavex.ntc.fm.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.bean.RadioInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

import unnamed.AlarmDataHelper;
import unnamed.ChannelAdapter;
import unnamed.ChannelDefaultsThread;
import unnamed.ChannelDeleteConfirmListener;
import unnamed.ChannelHideClickListener;
import unnamed.ChannelLoadTask;
import unnamed.ChannelPositionClickListener;
import unnamed.ChannelRefreshTask;
import unnamed.ChannelShowClickListener;
import unnamed.ChannelTouchListener;
import unnamed.DeviceUtils;
import unnamed.FeatureFlags;
import unnamed.FmApi;
import unnamed.LoginHelper;
import unnamed.NetworkUtils;
import unnamed.PublicChannelsThread;
import unnamed.SubscribedChannelsThread;

public class ChannelActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Volatile so that a write from another thread through setLoadFinished is seen by the wait in
	 * loadChannels, which resets it to false before each wait.
	 */
	private static volatile boolean loadFinished = false;
	private GridView userChannelGrid;
	private GridView publicChannelGrid;
	private ChannelLoadTask userChannelLoadTask = null;
	private ChannelLoadTask publicChannelLoadTask = null;
	private boolean editMode = false;
	/**
	 * Filled from outside through setLoadedUserChannels; this class only reads it through the
	 * static getter.
	 */
	private ArrayList loadedUserChannels;
	/**
	 * onStart reads this list to skip radios that are already present, and appends each radio it
	 * merges.
	 */
	private ArrayList loadedPublicChannels;
	private ProgressBar userProgressBar;
	private ProgressBar publicProgressBar;
	/**
	 * Holds the enabled state of the public channel tapped last, read from FmApi.isFmEnabled with
	 * the channel id as a string.
	 */
	private Boolean channelEnabled = true;
	/**
	 * Static, so the adapter is shared by every instance and may still be null until something
	 * calls setUserChannelAdapter.
	 */
	private static ChannelAdapter userChannelAdapter;
	private static ChannelAdapter publicChannelAdapter;
	/**
	 * Extra key for the parcelable RadioInfo list that FriendsListActivity returns with result
	 * code 1.
	 */
	public static String addRadioInfoListKey = "mAddRadioInfoList";
	/**
	 * Rows for the user grid, each a HashMap keyed by "fm_name", "fm_bean", "fm_editable" and so
	 * on. When onStart merges, it expects the add tile from addDefaultChannelEntry to be the last
	 * row.
	 */
	private static ArrayList channelList;
	/**
	 * Set by onActivityResult, then consumed and cleared by the next onStart merge.
	 */
	private static ArrayList addedRadioInfos;
	private ImageButton backButton;
	private ImageButton doneButton;
	/**
	 * Stays at -1 until a tap picks a channel. Position 0 of the user grid maps to 0 and position
	 * 1 maps to -2; any other tap takes the RadioInfo id.
	 */
	private int selectedRadioId = -1;
	private String selectedRadioName = null;
	private TextView editStatusText;

	private TextView editToggleText;
	private static ArrayList favoriteSongs;
	public static int loginFrom = 1;
	/**
	 * Set to true by onActivityResult; finishAndReturn reads it to decide whether to update the
	 * first-channel flags.
	 */
	public static Boolean radioAdded = false;

	private final int defaultRadioId;
	private final BroadcastReceiver connectivityReceiver;
	/**
	 * Created in the constructor, so it posts to the looper of the thread that builds the
	 * activity.
	 */
	private final Handler uiHandler;
	private final PublicChannelsThread refreshRunnable;
	private final SubscribedChannelsThread reloadRunnable;
	private final ChannelDefaultsThread progressRunnable;
	private final View.OnTouchListener touchListener;

	public ChannelActivity() {
		defaultRadioId = -1;
		connectivityReceiver = null;
		uiHandler = new Handler();
		refreshRunnable = new PublicChannelsThread(this);
		reloadRunnable = new SubscribedChannelsThread(this);
		progressRunnable = new ChannelDefaultsThread(this);
		touchListener = new ChannelTouchListener(this);
	}

	public static TextView getEditStatusText(ChannelActivity channelActivity) {
		return channelActivity.editStatusText;
	}

	public static ChannelAdapter getUserChannelAdapter() {
		return userChannelAdapter;
	}

	/**
	 * Returns result 0 with a "typenull" extra. When radios were added, it first updates the
	 * stored flags from radioId. For example, 0 sets fm type 1 and the first-public flag, 1 sets
	 * only the first-public flag, and 2 sets the first-private flag.
	 */
	private void finishAndReturn(int radioId) {
		if (radioAdded) {
			// 添加完成退出
			if (radioId == 0) {
				FmApi.setSelectedFmType(this, 1);
				FmApi.setFirstPublicFm(this, true);
			} else if (radioId == 1) {
				FmApi.setFirstPublicFm(this, true);
			} else {
				FmApi.setFirstPrivateFm(this, true);
			}
		}

		Intent intent = new Intent(this, FMActivity.class);
		intent.putExtra("typenull", 1);
		setResult(0, intent);
		finish();
		overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
	}

	/**
	 * Builds the result intent with "radioid" and stores fmType before finishing. Type 1, the
	 * public grid, always reads the id from the tapped row and returns code 2. Every other type
	 * returns code 2 with a position-based id. For example, tapping favourites (position 1, type
	 * 3) sends radioid -2 and stores type 3.
	 */
	private void startPlayback(AdapterView adapterView, int i, int fmType) {
		Intent intent = new Intent(this, FMActivity.class);
		switch (fmType) {
		case 1:
			HashMap map = (HashMap) ((ChannelAdapter) adapterView.getAdapter()).getItem(i);
			selectedRadioId = ((RadioInfo) map.get("fm_bean")).id;
			selectedRadioName = ((RadioInfo) map.get("fm_bean")).name;

			intent.putExtra("radioid", selectedRadioId);
			FmApi.setSelectedFmType(this, fmType);
			setResult(1, intent);
			FeatureFlags.firstPublicFm = true;
			FmApi.setFirstPublicFm(this, FeatureFlags.firstPublicFm);
			break;

		default:
			if (i == 0)
				selectedRadioId = 0;
			else if (i == 1)
				selectedRadioId = -2;
			else {
				HashMap map1 = (HashMap) ((ChannelAdapter) adapterView.getAdapter()).getItem(i);
				selectedRadioId = ((RadioInfo) map1.get("fm_bean")).id;
				selectedRadioName = ((RadioInfo) map1.get("fm_bean")).name;
			}

			intent.putExtra("radioid", selectedRadioId);
			FmApi.setSelectedFmType(this, fmType);
			setResult(2, intent);
			FeatureFlags.firstPrivateFm = true;
			FmApi.setFirstPrivateFm(this, FeatureFlags.firstPrivateFm);
			break;
		}
		finish();
		overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
	}

	/**
	 * Static bridge that lets another class run the private finishAndReturn on a given instance.
	 */
	public static void finishAndReturnFor(ChannelActivity channelActivity, int i) {
		channelActivity.finishAndReturn(i);
	}

	public static void setChannelEnabled(ChannelActivity channelActivity, Boolean flag) {
		channelActivity.channelEnabled = flag;
	}

	public static void setLoadedUserChannels(ChannelActivity channelActivity, ArrayList arraylist) {
		channelActivity.loadedUserChannels = arraylist;
	}

	public static void setUserChannelAdapter(ChannelAdapter channeladapter) {
		userChannelAdapter = channeladapter;
	}

	public static void setFavoriteSongs(ArrayList arraylist) {
		favoriteSongs = arraylist;
	}

	public static void setLoadFinished(boolean flag) {
		loadFinished = flag;
	}

	public static ImageButton getBackButton(ChannelActivity channelActivity) {
		return channelActivity.backButton;
	}

	public static ChannelAdapter getPublicChannelAdapter() {
		return publicChannelAdapter;
	}

	public static void setLoadedPublicChannels(ChannelActivity channelActivity, ArrayList arraylist) {
		channelActivity.loadedPublicChannels = arraylist;
	}

	public static void setPublicChannelAdapter(ChannelAdapter channeladapter) {
		publicChannelAdapter = channeladapter;
	}

	public static void setChannelList(ArrayList arraylist) {
		channelList = arraylist;
	}

	public static GridView getUserChannelGrid(ChannelActivity channelActivity) {
		return channelActivity.userChannelGrid;
	}

	public static ArrayList getChannelList() {
		return channelList;
	}

	public static GridView getPublicChannelGrid(ChannelActivity channelActivity) {
		return channelActivity.publicChannelGrid;
	}

	public static ArrayList getFavoriteSongs() {
		return favoriteSongs;
	}

	public static ProgressBar getUserProgressBar(ChannelActivity channelActivity) {
		return channelActivity.userProgressBar;
	}

	/**
	 * Needs setContentView to have run first, or every findViewById returns null. The back button
	 * gets no listener here.
	 */
	private void initViews() {
		editStatusText = (TextView) findViewById(R.id.manager_title);
		editToggleText = (TextView) findViewById(R.id.manager_edit);
		editToggleText.setOnClickListener(this);
		editToggleText.setOnTouchListener(touchListener);

		backButton = (ImageButton) findViewById(R.id.manager_cancle);

		doneButton = (ImageButton) findViewById(R.id.manager_confirm);
		doneButton.setOnClickListener(this);
		doneButton.setOnTouchListener(touchListener);

		userChannelGrid = (GridView) findViewById(R.id.user_channel);
		userChannelGrid.setOnItemClickListener(this);

		publicChannelGrid = (GridView) findViewById(R.id.public_channel);
		publicChannelGrid.setOnItemClickListener(this);

		userProgressBar = (ProgressBar) findViewById(R.id.user_progressbar);
		publicProgressBar = (ProgressBar) findViewById(R.id.public_progressbar);

		// The pending progress runnable is removed before the new post so that it runs only once.
		// The zero delay makes it run on a later turn of the looper, after onCreate returns.
		uiHandler.removeCallbacks(progressRunnable);
		uiHandler.postDelayed(progressRunnable, 0L);
	}

	public static ProgressBar getPublicProgressBar(ChannelActivity channelActivity) {
		return channelActivity.publicProgressBar;
	}

	/**
	 * The adapters are static and may still be null before loading sets them. The catch swallows
	 * that exception, which can leave the title text updated while the grids stay unrefreshed.
	 */
	private void refreshAdapters() {
		try {
			if (editMode)
				editStatusText.setText(R.string.channel_exit_edit);
			else
				editStatusText.setText(R.string.channel_edit);
			userChannelAdapter.notifyDataSetChanged();
			publicChannelAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/**
	 * Starts the user-grid load first and schedules ChannelRefreshTask on a Timer after 100 ms. It
	 * then waits for loadFinished to turn true, and only after that starts the public-grid load.
	 */
	private void loadChannels() {
		startUserChannelLoad();
		// Cleared before the timer is scheduled, so a true value left over from an earlier onStart
		// cannot end the wait at once.
		loadFinished = false;
		(new Timer()).schedule(new ChannelRefreshTask(this), 100L);

		// wait until the timer task reports completion
		while (!loadFinished)
			;

		startPublicChannelLoad();
	}

	public static boolean isEditMode(ChannelActivity channelActivity) {
		return channelActivity.editMode;
	}

	public static ArrayList getLoadedUserChannels(ChannelActivity channelActivity) {
		return channelActivity.loadedUserChannels;
	}

	/**
	 * An AsyncTask instance can execute only once, so any running task is cancelled with
	 * interruption and a new one is built each time. The public load follows the same steps with
	 * argument 1.
	 */
	private void startUserChannelLoad() {
		if (userChannelLoadTask != null) {
			userChannelLoadTask.cancel(true);
			userChannelLoadTask = null;
		}
		userChannelLoadTask = new ChannelLoadTask(this, 2);
		userChannelLoadTask.execute(new Void[0]);
	}

	public static ArrayList getLoadedPublicChannels(ChannelActivity channelActivity) {
		return channelActivity.loadedPublicChannels;
	}

	private void startPublicChannelLoad() {
		if (publicChannelLoadTask != null) {
			publicChannelLoadTask.cancel(true);
			publicChannelLoadTask = null;
		}
		publicChannelLoadTask = new ChannelLoadTask(this, 1);
		publicChannelLoadTask.execute(new Void[0]);
	}

	/**
	 * Uses request code 2. onActivityResult acts only on code 1, so the login result is not
	 * handled here.
	 */
	private void startLoginActivity() {
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("from", loginFrom);
		startActivityForResult(intent, 2);
		overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
	}

	public static void triggerAddDefaultChannel(ChannelActivity channelActivity) {
		channelActivity.addDefaultChannelEntry();
	}

	/**
	 * Appends the trailing add tile to the user rows. Its "fm_editable" is false, so the edit-mode
	 * delete check in onItemClick ignores it. It has no "fm_bean", unlike the rows merged in
	 * onStart.
	 */
	private void addDefaultChannelEntry() {
		new HashMap();
		HashMap hashmap = new HashMap();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.widget_lock_add);
		hashmap.put("fm_icon", new BitmapDrawable(bitmap));
		hashmap.put("fm_name", getString(R.string.new_private_fm));
		hashmap.put("fm_editable", Boolean.valueOf(false));
		channelList.add(hashmap);
	}

	/**
	 * Acts only on code 1 from FriendsListActivity with result 1. It stores the returned radios
	 * for the next onStart to merge.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 1 && resultCode == 1) {
			radioAdded = true;
			Toast.makeText(this, "添加完成", Toast.LENGTH_SHORT).show();
			addedRadioInfos = intent.getParcelableArrayListExtra(addRadioInfoListKey);
		}
	}

	/**
	 * The edit toggle flips editMode and refreshes both grids. Confirm reads the stored fm type;
	 * in edit mode it asks first, and ChannelPositionClickListener receives that type.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.manager_edit:
			editMode = !editMode;
			refreshAdapters();
			break;
		case R.id.manager_confirm:
			int radioId = FmApi.getSelectedFmType(this);
			if (editMode)
				(new android.app.AlertDialog.Builder(this)).setMessage("您现在处于编辑状态，确定要离开么").setPositiveButton("确定",
						new ChannelPositionClickListener(this, radioId)).setNegativeButton("取消",
						null).show();
			else
				finishAndReturn(radioId);
			break;
		}
	}

	/**
	 * requestWindowFeature must run before setContentView, and initViews must run after it.
	 */
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.channel_layout);
		FMApplication.addActivity(this);
		initViews();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * User-grid checks run in this order: session, connectivity, add tile, edit mode, then
	 * position. Because the add tile is tested before editMode, the last tile opens
	 * FriendsListActivity even while editing. Connectivity counts as present if either of the two
	 * network types passed to NetworkUtils.isNetworkTypeConnected is connected.
	 */
	public void onItemClick(AdapterView adapterView, View view, int i, long l) {
		switch (adapterView.getId()) {
		case R.id.user_channel:
			if (!LoginHelper.checkSession(this)) {
				if (NetworkUtils.isNetworkTypeConnected(1)
						|| NetworkUtils.isNetworkTypeConnected(0))
					startLoginActivity();
				else
					(new android.app.AlertDialog.Builder(this)).setMessage(
							"现在是离线状态....").setPositiveButton("确定", null).show();
			} else if (!NetworkUtils.isNetworkTypeConnected(1)
					&& !NetworkUtils.isNetworkTypeConnected(0))
				(new android.app.AlertDialog.Builder(this)).setMessage("现在是离线状态....").setPositiveButton(
						"确定", null).show();
			else if (i == -1 + adapterView.getCount()) {
				Intent intent = new Intent(this, FriendsListActivity.class);
				intent.putExtra("extra_activity", 2);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.left_right_in, R.anim.right_left_out);
			} else if (editMode) {
				// Only rows marked "fm_editable" can be deleted, and the channel returned by
				// FmApi.getLastFmId is refused with a notice instead.
				HashMap hashmap = (HashMap) ((ChannelAdapter) adapterView.getAdapter()).getItem(i);
				RadioInfo info = (RadioInfo) hashmap.get("fm_bean");
				boolean flag = ((Boolean) hashmap.get("fm_editable")).booleanValue();
				if (flag)
					if (info.id == FmApi.getLastFmId(this))
						(new android.app.AlertDialog.Builder(this)).setMessage("您正在收听此电台").setPositiveButton("确定", null).show();
					else
						(new android.app.AlertDialog.Builder(this)).setMessage("您确定要删除此电台吗？").setPositiveButton("确定", new ChannelDeleteConfirmListener(this, i)).setNegativeButton("取消", null).show();
			} else if (i == 0) {
				startPlayback(adapterView, i, 2);
				MobclickAgent.onEvent(this, "UEVENT_FM_PLAY_PRIVATE_CHANNEL");
			} else if (i == 1) {
				// With no liked songs, the screen closes with result 0 and no intent, so the
				// caller gets no "radioid".
				ArrayList fav = FmApi.getLikedSongs(this);
				if (fav.size() > 0) {
					startPlayback(adapterView, i, 3);
					MobclickAgent.onEvent(this, "UEVENT_FM_PLAY_FAVORITE_CHANNEL");
				} else {
					Toast.makeText(this, "您还没有喜欢的歌曲", Toast.LENGTH_SHORT).show();
					setResult(0);
					finish();
					overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
				}
			} else { // 朋友，传递朋友的id
				startPlayback(adapterView, i, 4);
				MobclickAgent.onEvent(this, "UEVENT_FM_PLAY_FRIEND_CHANNEL");
			}
			break;
		// Public taps need connectivity and read the id from the tapped row. In edit mode only
		// rows with "fm_public_delete" set react. An enabled channel can be disabled unless it is
		// the last-played channel or the one AlarmDataHelper returns; a disabled channel offers
		// restore.
		case R.id.public_channel:
			if (!NetworkUtils.isNetworkTypeConnected(1)
					&& !NetworkUtils.isNetworkTypeConnected(0))
				(new android.app.AlertDialog.Builder(this)).setMessage("现在是离线状态....").setPositiveButton(
						"确定", null).show();
			else {
				HashMap hashmap = (HashMap) ((ChannelAdapter) adapterView.getAdapter()).getItem(i);
				int j = ((RadioInfo) hashmap.get("fm_bean")).id;
				if (editMode) {
					boolean publicDeletable = ((Boolean) hashmap.get("fm_public_delete")).booleanValue();
					if (publicDeletable) {
						channelEnabled = FmApi.isFmEnabled(this, String
								.valueOf(j));
						if (channelEnabled.booleanValue()) {
							if (j == FmApi.getLastFmId(this))
								(new android.app.AlertDialog.Builder(this)).setMessage("您正在收听此电台").setPositiveButton("确定", null).show();
							else if (j == AlarmDataHelper.getChannelId(this))
								(new android.app.AlertDialog.Builder(this)).setMessage("闹钟所选电台,暂时无法删除").setPositiveButton("确定", null).show();
							else
								(new android.app.AlertDialog.Builder(this)).setMessage("您确定要禁用此电台吗？").setPositiveButton("确定", new ChannelHideClickListener(this, j)).setNegativeButton("取消", null).show();
						} else
							(new android.app.AlertDialog.Builder(this)).setMessage("您确定要恢复此电台吗？").setPositiveButton("确定", new ChannelShowClickListener(this, j)).setNegativeButton("取消", null).show();
					}
				} else {
					// Outside edit mode, enabled channels start playback as type 1 and disabled
					// ones only show a toast.
					channelEnabled = FmApi.isFmEnabled(this, String.valueOf(j));
					if (channelEnabled.booleanValue()) {
						startPlayback(adapterView, i, 1);// 非禁用状态，传递广播id
						MobclickAgent.onEvent(this, "UEVENT_FM_PLAY_PUBLIC_CHANNEL");
					} else {
						Toast.makeText(this, "此电台已被您禁用了", Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		}
	}

	/**
	 * Unlike finishAndReturn, this path never touches the first-channel flags, even when
	 * radioAdded is true.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns result 0 the same way finishAndReturn
		// does when nothing was added.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, FMActivity.class);
			intent.putExtra("typenull", 1);
			setResult(0, intent);
			finish();
			overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Paired with MobclickAgent.onResume in onResume so the analytics session brackets the time
	 * the screen is in the foreground.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Reloads both grids each time the screen starts. The merge runs only when the rows and public
	 * list exist, the rows are non-empty, and radios are pending. The add tile is removed, each
	 * new radio not already in loadedPublicChannels (by equals) is appended, and the add tile is
	 * put back. For example, [private, favourites, friendA, add] plus new friendB becomes
	 * [private, favourites, friendA, friendB, add].
	 */
	protected void onStart() {
		super.onStart();
		loadChannels();
		if (channelList != null && loadedPublicChannels != null && channelList.size() != 0 && addedRadioInfos != null) {
			int size = channelList.size();
			// 删除最后一个addchannel元素
			channelList.remove(size - 1);

			Iterator iterator = addedRadioInfos.iterator();

			while (iterator.hasNext()) {
				RadioInfo bean = (RadioInfo) iterator.next();
				if (!loadedPublicChannels.contains(bean)) {
					HashMap map = new HashMap();
					// The name is rewritten in place on the RadioInfo through DeviceUtils.truncate
					// with 4, so the object added to loadedPublicChannels carries the shortened
					// name.
					bean.name = DeviceUtils.truncate(bean.name, 4);
					map.put("fm_name", bean.name);
					map.put("fm_id", bean.id);
					map.put("fm_bean", bean);
					map.put("fm_editable", true);
					map.put("fm_icon", bean);
					channelList.add(map);
					loadedPublicChannels.add(bean);
				}
			}
			// 获取到的addRadioInfos不用了,置空
			addedRadioInfos = null;

			addDefaultChannelEntry();

			// Refreshes the grids 60 ms later through the handler, and removes any pending post
			// first so only one refresh stays queued.
			uiHandler.removeCallbacks(refreshRunnable);
			uiHandler.postDelayed(refreshRunnable, 60L);
		}
	}
}
