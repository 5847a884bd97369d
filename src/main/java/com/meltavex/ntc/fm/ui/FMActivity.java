/*
 * Main radio screen activity. It works out the connection and access situation and then chooses
 * among three paths: load and play an online channel, play songs from the offline history, or only
 * show a channel list. The situation is held in networkState (0 none, 1 WiFi, 2 mobile), loggedIn
 * (taken from the 3G setting) and freeAccessOnly. A song moves from PlayerState's parallel arrays
 * into the current* fields; updatePlayerState then redraws the disc, lyrics and labels and sends
 * play, pause or stop intents to MusicService, and showNotification posts the now-playing entry.
 * Channel lists and play queues come from background FmChannelLoadTask and FmListLoadTask
 * instances, and starting a new one cancels the previous one of the same kind. Helper classes in
 * package unnamed reach private fields and methods through the static accessors at the end, so
 * this activity, its listeners, handlers and tasks all share one set of state.
 */
package com.meltavex.ntc.fm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.bean.RadioInfo;
import com.meltavex.ntc.fm.service.MusicService;
import com.meltavex.ntc.fm.widget.CDCover;
import com.meltavex.ntc.fm.widget.LyricView;
import com.meltavex.ntc.fm.widget.MarqueeTextView;
import com.meltavex.ntc.fm.widget.SliperChooser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

import unnamed.AlarmDataHelper;
import unnamed.AlbumArtLoader;
import unnamed.AudioFocusListener;
import unnamed.AutoUpdateSettings;
import unnamed.DeviceUtils;
import unnamed.DialogSettingsListener;
import unnamed.DismissDialogListener;
import unnamed.FMActivityHandler;
import unnamed.FMBroadcastReceiver;
import unnamed.FmApi;
import unnamed.FmChannelButtonListener;
import unnamed.FmChannelLoadTask;
import unnamed.FmChannelSwitchListener;
import unnamed.FmLikeHandler;
import unnamed.FmLikeThread;
import unnamed.FmLikeTouchListener;
import unnamed.FmListLoadTask;
import unnamed.FmRefreshTimerTask;
import unnamed.FmServiceConnection;
import unnamed.FmToastThread;
import unnamed.FmUpdateTimerTask;
import unnamed.MenuChannelTouchListener;
import unnamed.LoginHelper;
import unnamed.LyricHelper;
import unnamed.Mobile3gSettings;
import unnamed.ModeDialogClickListener;
import unnamed.NetworkUtils;
import unnamed.PlayModeConfirmListener;
import unnamed.PlayModeDialogListener;
import unnamed.PlayerState;
import unnamed.MenuSettingTouchListener;
import unnamed.SettingsClickListener;
import unnamed.SettingsDialogListener;
import unnamed.ShowStatusHandler;
import unnamed.StopAndExitClickListener;
import unnamed.MenuExitTouchListener;
import unnamed.ViewTouchListener;
import unnamed.WifiSignalReceiver;

/**
 * 电台主界面
 */

public class FMActivity extends Activity implements View.OnClickListener {
	// ui control member variable declaration section
	public LyricView lyricView;
	/**
	 * Static so helper classes can reach it. Its tag holds a Boolean that every play, pause and
	 * stop path reads as "disc spinning"; a null tag counts as not spinning.
	 */
	public static CDCover cdCover;
	private ImageView coverIcon;
	private ImageButton nextButton;
	private ImageButton favoriteButton;
	private ImageButton shareButton;
	private MarqueeTextView singerView, singerShadowView;
	private TextView songTitleView;
	private TextView songTitleShadowView;
	private SliperChooser channelChooser;
	private ImageView lyricOnButton;
	private ImageView lyricOffButton;
	private ProgressBar channelProgress;
	/**
	 * Shared across instances and sent as cur_song_url with every play, pause or stop command. It
	 * is replaced whenever a new song is loaded from PlayerState, or by the alarm fallback
	 * literal.
	 */
	public static String currentSongUrl = "";
	private ProgressBar playProgress;
	private TextView loginHintView;

	// music player services member variable section
	private MusicService musicService = null;

	// channel information list member variable section
	private static ArrayList channelList;
	/**
	 * Items handed to channelChooser. loadChannelList and showChannelList rebuild it, and a parsed
	 * cache replaces the list object outright rather than refilling it.
	 */
	private ArrayList radioChannels = new ArrayList();

	/**
	 * Type 1 tasks serve public channels and type 2 tasks private ones. Each start method cancels
	 * the tracked instance before replacing it, so at most one task of each kind is tracked.
	 */
	private FmChannelLoadTask secondaryLoadTask = null;// the second background
														// task
	private FmChannelLoadTask primaryLoadTask = null;// the first background
														// task
	private FmListLoadTask primaryPlayTask = null;
	private FmListLoadTask secondaryPlayTask = null;

	/**
	 * Request code for the channel picker started from the menu button. onActivityResult
	 * separately handles 3 for the login screen and 4 for the settings screen.
	 */
	private static int channelRequestCode = 1;
	private AlertDialog.Builder wifiDialogBuilder = null;
	private AlertDialog.Builder alarmDialogBuilder = null;
	private Handler uiHandler;
	private FmLikeThread likeThread;
	private NotificationManager notificationManager = null;
	private PopupWindow menuPopup;
	private View menuView;

	// music player global configuration variable section
	public int selectedChannel = -1;
	/**
	 * Last chosen radio id, also persisted with FmApi.setLastFmId. Private ids map to stored types
	 * as follows: 0 gives type 2, -2 gives type 3, and any other id gives type 4.
	 */
	public int currentRadioId = -1;
	public long radioIdLong = -1;
	/**
	 * The value 4 is the pause case of updatePlayerState. Being a final int initialised with a
	 * constant lets it serve as a case label.
	 */
	private final int pauseState = 4;
	public int playbackState = 1;
	/**
	 * 1 while the bottom popup menu is shown and 2 while it is hidden. onKeyDown, onTouchEvent and
	 * setMenuState keep it in step with menuPopup.
	 */
	private int menuState = 2;
	public int repeatMode = 2;
	public int currentSongId = 1;
	/**
	 * Selected channel type, mirrored to FmApi: 1 public, 2 private id 0, 3 private id -2, 4 other
	 * private ids. initViews, startAutoPlay and refreshLoggedInRadio replace values at or below 0
	 * with typeDefault.
	 */
	private int channelType = 0;
	public Boolean isFavorite = false;// 判断当前歌曲是否是用户喜欢的

	/**
	 * Posted 500 ms after a favourite or share tap while online features are unavailable. Calling
	 * removeCallbacks first collapses rapid taps into a single run.
	 */
	FmToastThread pendingSwitchTask;
	Handler delayHandler;
	private String currentLyricUrl = "";
	private String currentSongAlbum = "";
	private String currentSongName = "";
	private String currentSinger = "";
	private final int typeDefault = 1;

	/**
	 * Set to 1 by the favourite button and 2 by the share button just before pendingSwitchTask is
	 * posted, so the task can tell which one was tapped.
	 */
	private static int lastTouchedButton = 0;
	private AudioManager audioManager = null;
	/**
	 * Music-stream volume captured when an alarm raises it to 70 %. updatePlayerState(5) writes it
	 * back.
	 */
	private int savedVolume = 0;
	private final View.OnTouchListener touchListener = new ViewTouchListener(
			this);
	public static String LOG_TAG = "FMActivity";
	public static boolean coverSwitched = false;

	private Boolean canPlayOnlineFlag = true;
	/**
	 * Never read inside this class; helpers read and write it through getCanSkipFlag and
	 * setCanSkipFlag.
	 */
	private Boolean canSkipFlag = true;
	/**
	 * While true, playNextSong first replays PlayerState's cur* song and then advances in the
	 * radio queue even for types 3 and 4. Switching to the public type in refreshPlayback or
	 * handleAlarmIntent sets it to true.
	 */
	private Boolean refreshedFlag = true;
	/**
	 * Cleared together with pauseEnabled when next is tapped, and FmRefreshTimerTask is scheduled
	 * 3 s later. While pauseEnabled is false, disc taps do not toggle playback.
	 */
	public static boolean skipEnabled = true;
	public static boolean pauseEnabled = true;
	private BroadcastReceiver mainReceiver = null;
	private BroadcastReceiver wifiReceiver = null;
	/**
	 * Position in the current queue. Next-song paths request songIndex + 1 and store back whatever
	 * index the play method actually used, which can be 0 after a wrap or a reload.
	 */
	private int songIndex = 0;

	/**
	 * Makes showChannelList build its two default channels only on the first call for this
	 * instance.
	 */
	private Boolean needsChannelInit = true;
	// 0:无网络 1:WiFi 2:移动网络
	private int networkState = 0;
	/**
	 * Set by updateFreeAccessFlag. It is true only when online play is ruled out but a session
	 * exists and the download directory is present; songs then come from PlayerState's history
	 * arrays.
	 */
	private boolean freeAccessOnly = false;
	private boolean loggedIn = false;
	/**
	 * Set when an alarm fires without online access. The next play toggle in updatePlayerState(0)
	 * calls playNextSong once and then clears the flag.
	 */
	private boolean pendingAlarmStart = false;
	/**
	 * onStart calls refreshLoggedInRadio only while this is false and then sets it, so the mobile
	 * refresh runs once per instance unless a helper clears it.
	 */
	public Boolean hasRefreshedRadio = false;
	public Handler timerHandler = new FMActivityHandler(this);

	/**
	 * Extra contract for alarm launches. handleAlarmIntent acts only when callerExtraKey carries
	 * alarmCallerValue (1), and alarmRadioIdKey names the radio, defaulting to 0.
	 */
	public static String callerExtraKey = "which_activity_call_this";
	public static String alarmRadioIdKey = "fm_id_selected_by_alarm";
	public static int alarmRadioIdDefault = 0;
	public static int noCallerValue = -1;
	public static int alarmCallerValue = 1;
	/**
	 * Filled from the typenull or settingback extra of a child screen's result. While it equals 1,
	 * playNextSongIfAllowed plays nothing.
	 */
	private int returnedType = 0;

	// 3g 开关状态
	private static boolean wifiOnly = true;

	/**
	 * 音频焦点变化监听
	 */
	private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(
			this);

	public Handler updateHandler = new ShowStatusHandler(this);

	/**
	 * onDestroy unbinds only when musicService is non-null, and musicService is set from outside
	 * this class through setMusicService.
	 */
	private final ServiceConnection musicServiceConnection = new FmServiceConnection(
			this);

	/**
	 * 启动登陆界面
	 */
	private void startLoginActivity() {
		// Request code 3 routes the result to onActivityResult, which opens the share screen if a
		// session exists afterwards.
		Intent intent = new Intent(FMActivity.this, LoginActivity.class);
		startActivityForResult(intent, 3);
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}

	private void showWakeAlarmDialog() {
		// A repeat value of 0 disables the stored alarm before the dialog appears; other values
		// leave the alarm enabled.
		int alarmRepeat = AlarmDataHelper.getRepeatValue(this);
		if (alarmRepeat == 0) {
			AlarmDataHelper.setAlarmEnabled(this, false, false);
		}
		alarmDialogBuilder = new AlertDialog.Builder(this);
		alarmDialogBuilder.setTitle("晴空FM:闹钟响啦! ");
		alarmDialogBuilder.setNegativeButton("关闭", new ModeDialogClickListener(
				this));
		// Not cancelable, so only the close button, handled by ModeDialogClickListener, dismisses
		// it.
		alarmDialogBuilder.setCancelable(false);
		alarmDialogBuilder.show();
	}

	/** 申请音频焦点 */
	private void requestAudioFocus() {
		// Requests lasting focus on the music stream; later focus changes are delivered to
		// AudioFocusListener.
		audioManager.requestAudioFocus(audioFocusListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	/** 释放音频焦点 */
	private void abandonAudioFocus() {
		// audioManager is assigned only in onCreate, so this check covers a call made before that.
		if (audioManager != null) {
			audioManager.abandonAudioFocus(audioFocusListener);
		}
	}

	private void cancelNotifications() {
		// Clears every notification this app has posted, including the now-playing entry from
		// showNotification.
		notificationManager.cancelAll();
	}

	private void refreshPlayback() {
		// Order matters here. networkState is refreshed before updateFreeAccessFlag reads it, and
		// the hint is updated last because it depends on networkState and loggedIn.
		updateLoggedInState();
		boolean networkConnected = updateNetworkState();
		updateFreeAccessFlag();
		updateLoginHint();
		// Without a connection there are three outcomes: no session stops playback and shows the
		// public list; offline access plays from history; otherwise playback stops and the private
		// list is shown.
		if (!networkConnected) {
			boolean loggedInOnline = LoginHelper.checkSession(this);
			if (!loggedInOnline) {
				Toast.makeText(this, "无可用网络，无法播放", Toast.LENGTH_SHORT).show();
				// The disc tag is the only local record of whether something is playing, so a stop
				// command is sent only when it reads true.
				Boolean isCoverSpinning = (Boolean) cdCover.getTag();
				if (isCoverSpinning != null && isCoverSpinning.booleanValue()) {
					cdCover.pause();
					cdCover.setTag(Boolean.valueOf(false));
					lyricView.stopUpdating();
					sendStopCommand();
				}
				loadChannelList(1);
				return;
			}
			if (freeAccessOnly) {
				returnedType = 0;
				PlayerState.refreshPlayQueue();
				loadChannelList(3);
				// Offline songs start only if the user has not paused by hand; a manual pause
				// survives the refresh.
				boolean isPlaybackPaused = FmApi.isManualPause(this);
				if (!isPlaybackPaused) {
					playNextSongIfAllowed();
				}
				return;
			}
			Boolean isCoverSpinning = (Boolean) cdCover.getTag();
			if (isCoverSpinning != null && isCoverSpinning.booleanValue()) {
				cdCover.pause();
				cdCover.setTag(Boolean.valueOf(false));
				lyricView.stopUpdating();
				sendStopCommand();
			}
			loadChannelList(3);
			return;
		} else {
			// With a connection, the stored type is normalised first: type 1 sets the first-public
			// flag, type 0 becomes public, and private types fall back to public when LoginHelper
			// finds no session.
			if (channelType == 1) {
				FmApi.setFirstPublicFm(this, true);
			} else if (channelType == 0) {
				channelType = 1;
				FmApi.setSelectedFmType(FMActivity.this, channelType);
				refreshedFlag = true;
			} else {
				boolean loggedInOnline = LoginHelper.checkSession(this);
				if (loggedInOnline) {
					FmApi.setFirstPrivateFm(this, true);
				} else {
					channelType = 1;
					FmApi.setSelectedFmType(FMActivity.this, channelType);
					refreshedFlag = true;
				}
			}

			// On WiFi the channel list always reloads. PlayerState.cacheSize is passed as the
			// index, so unless coverSwitched is set, playRadioSong fails its index < cacheSize
			// test (for example 10 < 10) and starts a fresh play task.
			if (networkState == 1) {

				boolean isPlaybackPaused = FmApi.isManualPause(this);
				if (!isPlaybackPaused) {
					startAutoPlay();
					int currentIndex = PlayerState.cacheSize;
					if (!freeAccessOnly) {
						this.songIndex = playRadioSong(currentIndex);
					} else {
						this.songIndex = playDefaultSong(currentIndex);
					}
				} else {
					startAutoPlay();
				}
			}
			// On mobile the same reload and play happen only when loggedIn is true; otherwise
			// nothing starts.
			if (networkState == 2) {

				boolean isPlaybackPaused = FmApi.isManualPause(this);
				if (!isPlaybackPaused) {
					if (loggedIn) {
						startAutoPlay();
						int currentIndex = PlayerState.cacheSize;
						if (!freeAccessOnly) {
							this.songIndex = playRadioSong(currentIndex);
						} else {
							this.songIndex = playDefaultSong(currentIndex);
						}
					}
				} else {
					if (loggedIn) {
						startAutoPlay();
					}
				}
			}
		}
	}

	/**
	 * 播放电台队列中的歌曲
	 * 
	 * @param startIndex
	 * @return int 电台新的播放位置
	 */
	private int playRadioSong(int startIndex) {
		int currentIndex = startIndex;
		requestAudioFocus();
		// If coverSwitched is set, currentSongUrl is replayed unchanged. Otherwise an index inside
		// the cache loads that slot, and an index at or past cacheSize starts the play task for
		// the current type and returns 0.
		if (coverSwitched) {
			updatePlayerState(2);
			PlayerState.playSongUrl(this, currentSongUrl);
			FmApi.setManualPause(this, false);
			FmApi.setCurPlayingSongId(this, currentSongId);
			if (channelType == 2) {
				FmApi.setPrivateCurPlayingSongId(this, currentSongId);
			}
		} else {
			if (currentIndex < PlayerState.cacheSize) {
				currentSongUrl = PlayerState.songUrls[currentIndex];
				currentSongAlbum = PlayerState.songIcons[currentIndex];
				currentLyricUrl = PlayerState.songLyrics[currentIndex];
				currentSinger = PlayerState.songArtists[currentIndex];
				currentSongName = PlayerState.songNames[currentIndex];
				currentSongId = PlayerState.songIds[currentIndex];
				isFavorite = PlayerState.songFavs[currentIndex];
				// An id of -1 marks an empty slot. The current* fields are already overwritten,
				// but nothing plays, no notification appears and the index comes back unchanged.
				if (currentSongId == -1) {
					return currentIndex;
				}
				// Labels and the favourite icon are redrawn before PlayerState receives the URL.
				// Clearing manual pause lets later refreshes auto-play again.
				updatePlayerState(2);
				PlayerState.playSongUrl(this, currentSongUrl);
				FmApi.setManualPause(this, false);
				FmApi.setCurPlayingSongId(this, currentSongId);
				// The private channel keeps its own playing-song id alongside the general one.
				if (channelType == 2) {
					FmApi.setPrivateCurPlayingSongId(this, currentSongId);
				}
			} else if (channelType == 1) {
				startPrimaryPlayTask();
				currentIndex = 0;
			} else {
				// Types at or below 0 start no task, but the index still resets to 0.
				if (channelType > 1) {
					startSecondaryPlayTask();
				}
				currentIndex = 0;
			}

		}
		// Runs for every path that does not return early, so after a task start the text still
		// names the previously loaded song.
		showNotification(currentSongName + " - " + currentSinger, "晴空FM - 用音乐倾听彼此",
				currentSongName + " - " + currentSinger,
				R.drawable.icon,
				R.drawable.icon);
		return currentIndex;
	}

	public static ArrayList getChannelList() {
		return channelList;
	}

	/**
	 * 解析以空格分隔、形如 "id,name" 的电台列表
	 */
	private ArrayList parseChannelList(String channelData) {
		// Example: "5,Rock 7,Jazz " yields (5, Rock) and (7, Jazz). A segment without a comma, or
		// with a non-numeric id, throws and is skipped, so names can contain neither spaces nor
		// commas.
		ArrayList fmList = new ArrayList();
		String[] channelSegments = channelData.split(" ");
		for (String channelInfo : channelSegments) {
			try {
				String[] infoTokens = channelInfo.split(",");
				RadioInfo radioData = new RadioInfo();
				radioData.id = Integer.parseInt(infoTokens[0]);
				radioData.name = infoTokens[1];
				fmList.add(radioData);
			} catch (Exception e) {
				Log.d(LOG_TAG, "222222222222222222222222222");
			}
		}
		return fmList;
	}

	private void setVolumeFraction(double fraction) {
		// Example: a maximum of 15 and a fraction of 0.7 give (int) 10.5, which is 10.
		// FLAG_PLAY_SOUND plays the platform's volume-change sound.
		int maxAudio = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				(int) (maxAudio * fraction),
				AudioManager.FLAG_PLAY_SOUND);
	}

	/**
	 * 处理点击电台列表项的请求
	 * 
	 * @param chooseType
	 *            类型，1 为公共电台，大于 1 为私人电台
	 * @param radioId
	 *            电台id
	 */
	private void handleRadioSelection(int chooseType, int radioId) {
		// Same refresh order as refreshPlayback, so loggedIn, networkState and freeAccessOnly are
		// current before any branch reads them.
		updateLoggedInState();
		updateNetworkState();
		updateFreeAccessFlag();
		updateLoginHint();
		// Read back from FmApi so the branches below use the stored type rather than a stale
		// field.
		channelType = FmApi.getSelectedFmType(this);
		// Online selection works on WiFi, or on mobile when loggedIn is true. Both the list task
		// and the play task of the chosen kind restart.
		if ((networkState == 1)
				|| (networkState == 2 && loggedIn)) {
			// 更新
			currentRadioId = radioId;
			FmApi.setLastFmId(this, currentRadioId);
			if (chooseType == 1) {
				startPrimaryLoadTask();
				startPrimaryPlayTask();
			} else if (chooseType > 1) {
				// Private ids map to stored types: 0 gives 2, -2 gives 3, and anything else gives
				// 4. The field is then reread from FmApi so both stay in step.
				if (currentRadioId == 0) {
					FmApi.setSelectedFmType(this, 2);
					radioIdLong = currentRadioId;
				} else if (currentRadioId == -2) {
					FmApi.setSelectedFmType(this, 3);
					radioIdLong = currentRadioId;
				} else {
					FmApi.setSelectedFmType(this, 4);
					radioIdLong = currentRadioId;
				}
				channelType = FmApi.getSelectedFmType(this);
				startSecondaryLoadTask();
				startSecondaryPlayTask();
			}
		} else if ((networkState == 2 && !loggedIn)) {
			// On mobile without loggedIn, a public type with no session only shows the default
			// channels and stops playback; every other case does nothing.
			if (channelType == 1) {
				boolean isLoggedIn = LoginHelper.checkSession(this);
				if (!isLoggedIn) {
					showChannelList(1);
				}
			}

		} else {
			// No connection: offline access plays the next history song, otherwise the private
			// default list is shown and playback stops.
			if (freeAccessOnly) {
				returnedType = 0;
				loadChannelList(3);
				PlayerState.refreshPlayQueue();
				playNextSongIfAllowed();
			} else {
				showChannelList(3);
			}
		}
	}

	private void handleAlarmIntent(Intent intent) {
		// Only intents whose caller extra equals alarmCallerValue are handled, so ordinary
		// launches and other new intents pass through untouched.
		int which = intent.getIntExtra(callerExtraKey, noCallerValue);
		if (which == alarmCallerValue) {
			updateLoggedInState();
			updateNetworkState();
			updateFreeAccessFlag();
			// The current volume is saved before being raised to 70 % of the maximum;
			// updatePlayerState(5) restores it.
			savedVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			setVolumeFraction(0.7d);
			if ((networkState == 1)
					|| ((networkState == 2) && (loggedIn))) {
				// An alarm always plays a public channel, so any other stored type is switched to
				// 1 and marked refreshed.
				if (channelType != 1) {
					channelType = 1;
					FmApi.setSelectedFmType(FMActivity.this, channelType);
					refreshedFlag = true;
				}
				// The radio named by the alarm replaces the last selection in memory and in FmApi
				// before the public tasks start.
				currentRadioId = intent.getIntExtra(alarmRadioIdKey,
						alarmRadioIdDefault);
				FmApi.setLastFmId(this, currentRadioId);
				FmApi.setFirstPublicFm(this, true);
				startPrimaryLoadTask();
				startPrimaryPlayTask();
				// 立刻同步闹钟电台和前台电台列表
				channelChooser.selectListener
						.onChannelSwitched(currentRadioId);
			} else {
				// Without online access, the literal flag_of_play_default_alarm is handed to
				// PlayerState as the URL, and pendingAlarmStart makes the next play toggle fetch a
				// real song.
				pendingAlarmStart = true;
				currentSongUrl = "flag_of_play_default_alarm";
				PlayerState.playSongUrl(this, currentSongUrl);
				FmApi.setManualPause(this, false);
				updatePlayerState(pauseState);
			}
			// Shown in both branches, once the alarm has been acted on.
			showWakeAlarmDialog();
		}
	}

	/**
	 * The first argument is the view brought in and the second the view sent out; onClick swaps
	 * the two layouts for lyric on and lyric off.
	 */
	private void crossFadeViews(View lyricLayout, View coverLayout) {
		// The outgoing view is set GONE and the incoming one VISIBLE before the 500 ms
		// fades, each starting 1 ms late. fillAfter keeps the incoming view at full alpha
		// afterwards; the outgoing animation does not persist.
		AnimationSet animationSet1 = new AnimationSet(true);
		AnimationSet animationSet2 = new AnimationSet(true);
		AlphaAnimation anim1 = new AlphaAnimation(0.0F, 1.0F);
		AlphaAnimation anim2 = new AlphaAnimation(1.0F, 0.0F);
		coverLayout.setVisibility(View.GONE);
		lyricLayout.setVisibility(View.VISIBLE);
		anim2.setDuration(500L);
		anim2.setStartOffset(1L);
		animationSet2.addAnimation(anim2);
		animationSet2.setFillBefore(true);
		animationSet2.setFillAfter(false);
		coverLayout.startAnimation(animationSet2);
		anim1.setDuration(500L);
		anim1.setStartOffset(1L);
		animationSet1.addAnimation(anim1);
		animationSet1.setFillBefore(false);
		animationSet1.setFillAfter(true);
		lyricLayout.startAnimation(animationSet1);
	}

	private void showNotification(String tickerText, String title,
			String content, int notificationId, int iconId) {
		// The same PendingIntent serves as the delete intent and the content intent, so both
		// tapping and clearing the entry open FMActivity.
		Notification notification = new Notification(iconId, tickerText,
				System.currentTimeMillis());
		notification.deleteIntent = PendingIntent.getActivity(this, 0,
				new Intent(this, FMActivity.class), 0);
		notification.setLatestEventInfo(this, title, content,
				notification.deleteIntent);
		// Reusing one id replaces the previous now-playing entry instead of stacking new ones.
		notificationManager.notify(notificationId, notification);
	}

	public static void setChannelList(ArrayList channelList) {
		FMActivity.channelList = channelList;
	}

	public static void setWifiOnly(boolean b) {
		FMActivity.wifiOnly = b;
	}

	public static int getLastTouchedButton() {
		return lastTouchedButton;
	}

	/**
	 * 播放离线歌曲
	 * 
	 * @param startIndex
	 *            下一首的播放位置
	 * @return 电台新的播放位置
	 */
	private int playDefaultSong(int startIndex) {
		int currentIndex = startIndex;
		requestAudioFocus();
		// The index must be below both historyCapacity and historyCount. For example, with 5
		// stored songs a request for index 5 falls to slot 0 and returns 0.
		if (currentIndex < PlayerState.historyCapacity
				&& currentIndex < PlayerState.historyCount) {
			currentSongUrl = PlayerState.historyUrls[currentIndex];
			currentSongAlbum = PlayerState.historyIcons[currentIndex];
			currentSinger = PlayerState.historyArtists[currentIndex];
			currentSongName = PlayerState.historyNames[currentIndex];
			currentLyricUrl = PlayerState.historyLyrics[currentIndex];
			currentSongId = PlayerState.historyIds[currentIndex];
			isFavorite = PlayerState.historyFavs[currentIndex];
			updatePlayerState(2);
			PlayerState.playSongUrl(this, currentSongUrl);
			FmApi.setManualPause(this, false);
		} else {
			// The wrap branch always plays slot 0. Unlike playRadioSong, neither branch checks for
			// an id of -1 or records a private playing id.
			currentSongUrl = PlayerState.historyUrls[0];
			currentSongAlbum = PlayerState.historyIcons[0];
			currentSinger = PlayerState.historyArtists[0];
			currentLyricUrl = PlayerState.historyLyrics[0];
			currentSongName = PlayerState.historyNames[0];
			currentSongId = PlayerState.historyIds[0];
			isFavorite = PlayerState.historyFavs[0];
			updatePlayerState(2);
			PlayerState.playSongUrl(this, currentSongUrl);
			FmApi.setManualPause(this, false);
			currentIndex = 0;
		}
		FmApi.setCurPlayingSongId(this, currentSongId);
		showNotification(currentSongName + " - " + currentSinger, "晴空FM - 用音乐倾听彼此",
				currentSongName + " - " + currentSinger,
				R.drawable.icon,
				R.drawable.icon);
		return currentIndex;
	}

	private String formatChannelList(ArrayList channelList) {
		// Inverse of parseChannelList: each entry becomes "id,name " with a trailing space, so (5,
		// Rock) becomes "5,Rock ".
		StringBuilder channelStringBuilder = new StringBuilder();
		Iterator localIterator = channelList.iterator();
		while (localIterator.hasNext()) {
			RadioInfo channelInfo = (RadioInfo) localIterator.next();
			channelStringBuilder.append(channelInfo.id).append(",")
					.append(channelInfo.name).append(" ");
		}
		return channelStringBuilder.toString();
	}

	/**
	 * 用来显示选择网络
	 * 
	 * @param is3gOpenSetting
	 *            boolean
	 */
	private void showNetworkDialog(boolean is3gOpenSetting) {
		// The builder is created only once. While wifiDialogBuilder stays non-null, later calls
		// show nothing, and helpers clear it through setWifiDialogBuilder.
		if (wifiDialogBuilder == null) {
			wifiDialogBuilder = new AlertDialog.Builder(this);
			// false asks whether to use 3G (never remind, settings, cancel); true reports that the
			// 3G switch is off (settings, got it).
			if (!is3gOpenSetting) {
				wifiDialogBuilder
						.setTitle("无可用WiFi，是否使用3G网络收听？")
						.setPositiveButton("不再提醒",
								new PlayModeDialogListener(FMActivity.this))
						.setNeutralButton("设置",
								new SettingsDialogListener(FMActivity.this))
						.setNegativeButton("取消",
								new PlayModeConfirmListener(FMActivity.this))
						.show();
			} else {
				wifiDialogBuilder
						.setTitle("3g开关处于关闭状态")
						.setNeutralButton("设置",
								new DialogSettingsListener(FMActivity.this))
						.setNegativeButton("知道了",
								new DismissDialogListener(FMActivity.this))
						.show();
			}
		}

	}

	/**
	 * 添加歌曲到喜欢的列表中
	 * 
	 * @param channelId
	 * @param songId
	 * @return
	 */
	private boolean addFavorite(int channelId, int songId) {
		// isFavorite changes only when FmApi reports success; the button image is not redrawn
		// here.
		if (FmApi.likeSong(this, channelId, songId)) {
			isFavorite = true;
			Toast.makeText(this, "已将您聆听的歌曲加入红心电台", Toast.LENGTH_SHORT)
					.show();
			return true;
		}
		return false;
	}

	/**
	 * 获取用户选择电台的请求返回码
	 * 
	 * @return
	 */
	public static int getRequestChannelActivity() {
		return channelRequestCode;
	}

	/**
	 * 主要函数 控制播放动作
	 * 
	 * @param state
	 */
	private void updatePlayerState(int state) {
		// The disc tag is read once before the switch, and every case decides from it rather than
		// from the service's actual state.
		Boolean isCoverSpinning = (Boolean) cdCover.getTag();
		switch (state) {
		// Case 0 toggles play and pause on a user tap. It is allowed with offline access, on WiFi,
		// or on mobile with loggedIn.
		case 0:
			// allow the audio control when the conditions below are satisfied
			if (freeAccessOnly
					|| (networkState != 0 && (networkState != 2 || loggedIn))) {
				if (isCoverSpinning != null && isCoverSpinning.booleanValue()) {
					cdCover.pause();
					cdCover.setTag(Boolean.valueOf(false));
					lyricView.stopUpdating();
					sendPauseCommand();
					FmApi.setManualPause(this, true);
					MobclickAgent.onEvent(FMActivity.this,
							"UEVENT_FM_PAUSE_SONG");
				} else {
					requestAudioFocus();

					// A deferred alarm start first loads a real song, then the toggle resumes as
					// usual.
					if (pendingAlarmStart == true) {
						playNextSong();
						pendingAlarmStart = false;
					}
					cdCover.startSpin();

					cdCover.setTag(Boolean.valueOf(true));
					lyricView.startUpdating();
					sendPlayCommand();
					FmApi.setManualPause(this, false);
				}
			}
			break;
		// Case 1 fully redraws a newly opened song: it stops any running one, sets the labels,
		// restarts the disc, loads album art and reparses lyrics from currentLyricUrl.
		case 1:
			// 歌曲打开的时候就要更新界面状态
			if (isCoverSpinning != null && isCoverSpinning.booleanValue()) {
				cdCover.pause();
				cdCover.setTag(Boolean.valueOf(false));
				lyricView.stopUpdating();
				sendStopCommand();
			}

			songTitleView.setText(currentSongName);

			singerView.setText(currentSinger);
			cdCover.startSpin();
			cdCover.setTag(Boolean.valueOf(true));
			postUiUpdate();

			// 歌词信息每次打开歌曲的时候就要更新
			lyricView.stopUpdating();
			lyricView.setLyrics(LyricHelper.parseLyric(currentLyricUrl));
			lyricView.startUpdating();
			if (isFavorite) {
				favoriteButton
						.setImageResource(R.drawable.radio_around_favorite_selected);
			} else {
				favoriteButton
						.setImageResource(R.drawable.radio_around_favorite_normal);
			}
			break;
		// Case 2 updates only the labels, shadows and favourite icon. The disc stops visually but
		// no command goes to the service, because callers hand the new URL to PlayerState right
		// after.
		case 2:
			if (isCoverSpinning != null && isCoverSpinning.booleanValue()) {
				cdCover.pause();
				cdCover.setTag(Boolean.valueOf(false));
				lyricView.stopUpdating();
			}
			songTitleView.setText(currentSongName);

			songTitleShadowView.setText(currentSongName);
			singerView.setText(currentSinger);
			singerShadowView.setText(currentSinger);

			if (isFavorite) {

				favoriteButton
						.setImageResource(R.drawable.radio_around_favorite_selected);

			} else {
				favoriteButton
						.setImageResource(R.drawable.radio_around_favorite_normal);
			}
			break;
		// Case 4 pauses only when the disc is spinning and records the pause as manual.
		case pauseState:
			if (isCoverSpinning != null && isCoverSpinning.booleanValue()) {
				cdCover.pause();
				cdCover.setTag(Boolean.valueOf(false));
				lyricView.stopUpdating();
				sendPauseCommand();
				FmApi.setManualPause(this, true);
			}
			break;
		// Case 5 runs when an alarm is dismissed. It restores the saved volume and releases the
		// application wake lock once, nulling it so a second call skips the release.
		case 5:
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					savedVolume,
					AudioManager.FLAG_PLAY_SOUND);
			if (FMApplication.wakeLock != null) {
				FMApplication.wakeLock.release();
				FMApplication.wakeLock = null;
			}
			// With online access, playback pauses only if spinning. Otherwise it is stopped even
			// when the disc was not spinning.
			if ((networkState == 1)
					|| ((networkState == 2)
							&& (loggedIn))) {
				if (isCoverSpinning != null && isCoverSpinning.booleanValue()) {
					cdCover.pause();
					cdCover.setTag(Boolean.valueOf(false));
					lyricView.stopUpdating();
					sendPauseCommand();
				}
				break;
			} else {
				cdCover.pause();
				cdCover.setTag(Boolean.valueOf(false));
				lyricView.stopUpdating();
				sendStopCommand();
				break;
			}
		// Case 8 toggles like case 0 but only when there is no manual pause, and it leaves the
		// manual-pause flag alone. When the access test fails, control falls into default.
		case 8:
			if (freeAccessOnly
					|| (networkState != 0 && (networkState != 2 || loggedIn))) {
				if (!FmApi.isManualPause(this)) {
					if (isCoverSpinning != null
							&& isCoverSpinning.booleanValue()) {

						sendPauseCommand();

						cdCover.pause();
						cdCover.setTag(Boolean.valueOf(false));
						lyricView.stopUpdating();

						MobclickAgent.onEvent(FMActivity.this,
								"UEVENT_FM_PAUSE_SONG");
					} else {
						cdCover.startSpin();
						cdCover.setTag(Boolean.valueOf(true));
						lyricView.startUpdating();
						sendPlayCommand();
					}

				}
				break;
			}

		default:
			break;
		}
	}

	private boolean removeFavorite(int channelId, int songId) {
		// isFavorite clears only when FmApi reports success, and the toast confirms the removal.
		if (FmApi.unlikeSong(this, channelId, songId)) {
			isFavorite = false;

			Toast.makeText(this, "已将您聆听的歌曲移除红心电台", Toast.LENGTH_SHORT)
					.show();

			return true;
		}
		return false;
	}

	public static boolean isWifiOnly() {
		return wifiOnly;
	}

	/**
	 * 首次调用时显示默认的私人电台与红心电台列表，并停止当前播放
	 * 
	 * @param type
	 */
	private void showChannelList(int type) {
		// Defaults are built once: 私人电台 (id 0) and 红心电台 (id -2), shown with selection index 1.
		// Every call afterwards still stops playback.
		if (needsChannelInit) {
			// Prepare the channels
			RadioInfo info = new RadioInfo();
			info.name = "私人电台";
			info.id = 0;
			if (radioChannels != null) {
				radioChannels.clear();
			}
			radioChannels.add(info);
			info = new RadioInfo();
			info.name = "红心电台";
			info.id = -2;
			radioChannels.add(info);
			channelChooser.setItems(radioChannels, 1);
			channelProgress.setVisibility(ProgressBar.GONE);
			needsChannelInit = false;
		}
		Boolean isCoverSpinning = (Boolean) cdCover.getTag();
		if (isCoverSpinning != null && isCoverSpinning.booleanValue()) {
			cdCover.pause();
			cdCover.setTag(Boolean.valueOf(false));
			lyricView.stopUpdating();
			sendStopCommand();
		}
	}

	/**
	 * 初始化界面组件
	 */
	private void initViews() {
		// A stored type of 0 or below becomes typeDefault (1) and is saved back, so later reads
		// see a valid type.
		channelType = FmApi.getSelectedFmType(this);
		if (channelType <= 0) {
			channelType = typeDefault;
			FmApi.setSelectedFmType(this, channelType);
		}

		// Binding starts before any view lookup. The service reference arrives later through the
		// connection callback, so nothing here may use musicService.
		bindMusicService();
		loginHintView = (TextView) findViewById(R.id.login_hint);

		cdCover = (CDCover) findViewById(R.id.disc);
		cdCover.setOnClickListener(this);
		cdCover.setOnTouchListener(touchListener);
		coverIcon = (ImageView) findViewById(R.id.cover);
		playProgress = (ProgressBar) findViewById(R.id.play_progress);
		channelProgress = (ProgressBar) findViewById(R.id.radio_progress);

		channelChooser = (SliperChooser) findViewById(R.id.radio_list);
		channelChooser.setSelectListener(new FmChannelSwitchListener(
				FMActivity.this));

		ImageButton channelSelectButton = (ImageButton) findViewById(R.id.radio_menu_btn);
		channelSelectButton.setOnTouchListener(touchListener);
		channelSelectButton.setOnClickListener(this);

		ImageButton settingButton = (ImageButton) findViewById(R.id.radio_setting_btn);
		settingButton.setOnTouchListener(touchListener);
		settingButton.setOnClickListener(this);

		songTitleView = (TextView) findViewById(R.id.pop_music_name);
		songTitleShadowView = (TextView) findViewById(R.id.pop_music_name_shadow);
		singerView = (MarqueeTextView) findViewById(R.id.pop_music_singer);
		singerShadowView = (MarqueeTextView) findViewById(R.id.pop_music_singer_shadow);
		lyricView = (LyricView) findViewById(R.id.radio_around_lyric_view);
		lyricView.setOnTouchListener(touchListener);

		shareButton = (ImageButton) findViewById(R.id.radio_around_share);
		shareButton.setOnClickListener(this);
		shareButton.setOnTouchListener(touchListener);
		nextButton = (ImageButton) findViewById(R.id.radio_around_next);

		nextButton.setOnClickListener(this);
		nextButton.setOnTouchListener(touchListener);
		lyricOnButton = (ImageView) findViewById(R.id.radio_around_lyric_on);
		lyricOnButton.setOnClickListener(this);
		lyricOnButton.setOnTouchListener(touchListener);

		lyricOffButton = (ImageView) findViewById(R.id.radio_around_lyric_off);
		lyricOffButton.setOnClickListener(this);
		lyricOffButton.setOnTouchListener(touchListener);

		favoriteButton = (ImageButton) findViewById(R.id.radio_around_favorite);
		favoriteButton.setOnClickListener(this);
		favoriteButton.setOnTouchListener(new FmLikeTouchListener(
				FMActivity.this));

		// delayHandler and pendingSwitchTask must exist before any favourite or share tap can post
		// to them.
		delayHandler = new Handler();
		pendingSwitchTask = new FmToastThread(this);

		/*
		 * 如果是通过“闹钟响啦”的PendingIntent打开的FMActivity， 就开始播放。
		 */
		Intent fromAlarm = getIntent();
		// Runs last because the alarm path uses audioManager, channelChooser and cdCover, all
		// assigned by this point.
		handleAlarmIntent(fromAlarm);
	}

	/**
	 * 加载电台列表，type 为 1 时读取公共电台缓存，否则读取私人电台缓存
	 * 
	 * @param type
	 */
	private void loadChannelList(int type) {
		// Type 1 shows the cached public string with its saved selection index and returns.
		// Without that cache, or for other types, a cached private string or the two defaults are
		// shown at index 1.
		if (type == 1) {
			// 先看下本地是否有存储data，有的话拿来用
			String p_axis = FmApi.getPublicAxis(this);
			int p_axis_index = FmApi.getPublicAxisIndex(this);
			if (p_axis != null) {
				if (radioChannels != null) {
					radioChannels.clear();
				}
				radioChannels = parseChannelList(p_axis);
				channelChooser.setItems(radioChannels, p_axis_index);
				channelProgress.setVisibility(ProgressBar.GONE);
				return;
			}
			RadioInfo info = new RadioInfo();
			info.name = "私人电台";
			info.id = 0;
			if (radioChannels != null) {
				radioChannels.clear();
			}
			radioChannels.add(info);
			info = new RadioInfo();
			info.name = "红心电台";
			info.id = -2;
			radioChannels.add(info);
		} else {
			// 先看下本地是否有存储data，有的话拿来用
			String p_axis = FmApi.getPrivateAxis(this);
			// Null means nothing is cached, so the two built-in private channels are used instead.
			if (p_axis == null) {
				// Prepare the channels
				RadioInfo info = new RadioInfo();
				info.name = "私人电台";
				info.id = 0;
				if (radioChannels != null) {
					radioChannels.clear();
				}
				radioChannels.add(info);
				info = new RadioInfo();
				info.name = "红心电台";
				info.id = -2;
				radioChannels.add(info);
			} else {
				if (radioChannels != null) {
					radioChannels.clear();
				}
				radioChannels = parseChannelList(p_axis);
			}
		}
		// The shared tail for every case except a cached public list: the chooser gets the list at
		// index 1 and the loading spinner hides.
		channelChooser.setItems(radioChannels, 1);
		channelProgress.setVisibility(ProgressBar.GONE);
	}

	private void shareCurrentSong() {
		Intent intent = new Intent();
		// ShareActivity receives the song id, name and singer under the playing_song_* keys.
		intent.putExtra("playing_song_id", currentSongId);
		intent.putExtra("playing_song_name", currentSongName);
		intent.putExtra("playing_song_singer", currentSinger);
		intent.setClass(FMActivity.this, ShareActivity.class);
		FMActivity.this.startActivity(intent);
	}

	private void startPrimaryLoadTask() {
		// Cancelling and replacing keeps a single public list load tracked, so a newer selection
		// supersedes an older load still in flight.
		if (primaryLoadTask != null) {
			primaryLoadTask.cancel(true);
			primaryLoadTask = null;
		}
		primaryLoadTask = new FmChannelLoadTask(FMActivity.this, 1);
		primaryLoadTask.execute();

	}

	private void startSecondaryLoadTask() {
		if (secondaryLoadTask != null) {
			secondaryLoadTask.cancel(true);
			secondaryLoadTask = null;
		}
		secondaryLoadTask = new FmChannelLoadTask(FMActivity.this, 2);
		secondaryLoadTask.execute();
	}

	private void startPrimaryPlayTask() {
		// Play-queue tasks follow the same cancel-then-replace rule, separately for public (1) and
		// private (2).
		if (primaryPlayTask != null) {
			primaryPlayTask.cancel(true);
			primaryPlayTask = null;
		}
		primaryPlayTask = new FmListLoadTask(FMActivity.this, 1);
		primaryPlayTask.execute();
	}

	private void startSecondaryPlayTask() {
		if (secondaryPlayTask != null) {
			secondaryPlayTask.cancel(true);
			secondaryPlayTask = null;
		}
		secondaryPlayTask = new FmListLoadTask(FMActivity.this, 2);
		secondaryPlayTask.execute();
	}

	/**
	 * 绑定播放服务
	 */
	private void bindMusicService() {
		Intent serv = new Intent();
		// Operation codes in extra_op: -1 at bind time, then 1 pause, 2 play and 3 stop in the
		// send methods below. Each command also carries the current URL.
		serv.putExtra("extra_op", -1);
		serv.setClass(FMActivity.this, MusicService.class);
		bindService(serv, musicServiceConnection, Context.BIND_AUTO_CREATE);
	}

	private void sendStopCommand() {
		Intent intent = new Intent();
		intent.putExtra("extra_op", 3);
		intent.putExtra("cur_song_url", currentSongUrl);
		intent.setClass(FMActivity.this, MusicService.class);
		FMActivity.this.startService(intent);
	}

	private void sendPauseCommand() {
		Intent intent = new Intent();
		intent.putExtra("extra_op", 1);
		intent.putExtra("cur_song_url", currentSongUrl);
		intent.setClass(FMActivity.this, MusicService.class);
		FMActivity.this.startService(intent);
	}

	private void sendPlayCommand() {
		Intent intent = new Intent();
		intent.putExtra("extra_op", 2);
		intent.putExtra("cur_song_url", currentSongUrl);
		intent.setClass(FMActivity.this, MusicService.class);
		FMActivity.this.startService(intent);
	}

	private void registerMainReceiver() {
		// One receiver covers the app's error, playing and play-over actions, connectivity
		// changes, login and logout, the 3G switch and alarms; onDestroy unregisters it.
		mainReceiver = new FMBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.meltavex.ntc.fm.ERROR");
		filter.addAction(PlayerState.musicPlayingAction);
		filter.addAction("com.meltavex.ntc.fm.SONGPLAYOVER");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("com.meltavex.ntc.fm.USERLOGOUT");
		filter.addAction("com.meltavex.ntc.fm.USERLOGIN");
		filter.addAction("com.meltavex.ntc.fm.switchof3g_off");
		filter.addAction("com.meltavex.ntc.fm.switchof3g_on");
		filter.addAction("com.meltavex.ntc.fm.ALARM_ALERT");
		registerReceiver(mainReceiver, filter);
	}

	private void registerWifiReceiver() {
		// WiFi signal-strength changes go to a separate receiver, which onDestroy also
		// unregisters.
		wifiReceiver = new WifiSignalReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
		registerReceiver(wifiReceiver, filter);
	}

	private void restoreLastSong() {
		// Replays PlayerState's cur* song. With an id of -1, the fields are overwritten but
		// nothing plays and no notification appears.
		requestAudioFocus();
		currentSongUrl = PlayerState.curUrl;
		currentSongAlbum = PlayerState.curIcon;
		currentSongName = PlayerState.curName;
		currentLyricUrl = PlayerState.curLyric;
		currentSinger = PlayerState.curArtist;
		currentSongId = PlayerState.curId;
		isFavorite = PlayerState.curFav;

		if (currentSongId != -1) {
			updatePlayerState(2);
			PlayerState.playSongUrl(this, currentSongUrl);
			FmApi.setManualPause(this, false);
			FmApi.setCurPlayingSongId(this, currentSongId);
			if (channelType == 2) {
				FmApi.setPrivateCurPlayingSongId(this, currentSongId);
			}
			showNotification(currentSongName + " - " + currentSinger, "晴空FM - 用音乐倾听彼此",
					currentSongName + " - " + currentSinger,
					R.drawable.icon,
					R.drawable.icon);
		}
	}

	/**
	 * 播放下一首
	 */
	private void playNextSong() {
		try {
			// Checks in order: offline access, then connection present, then mobile without
			// loggedIn. Each blocked case only shows a toast.
			if (freeAccessOnly) {
				songIndex = playDefaultSong(songIndex + 1);
			} else if (networkState != 0) {
				// On mobile without loggedIn, the toast depends on whether LoginHelper finds a
				// session, but neither case plays anything.
				if (networkState == 2 && !loggedIn) {
					if (!LoginHelper.checkSession(this)) {
						Toast.makeText(this, "未登录用户 无法播放离线歌曲",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, "3G开关没有打开，无法播放",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// With refreshedFlag set, the stored current song is replayed first and the
					// queue still advances below, so a valid cache reaches the player twice in a
					// row.
					if (refreshedFlag) {
						restoreLastSong();
					}
					// && binds tighter than ||: types other than 3 and 4, or any type while
					// refreshedFlag is set, step through the queue. Types 3 and 4 otherwise reload
					// through the secondary play task.
					if (channelType != 3 && channelType != 4 || refreshedFlag) {
						int nextIndex = songIndex + 1;
						// For any songIndex of 0 or more the next index is at least 1; only a
						// negative songIndex, for example -1 giving 0, skips playback.
						if (nextIndex >= 1) {
							songIndex = playRadioSong(nextIndex);
						}
					} else {
						startSecondaryPlayTask();
					}
				}
			} else {
				Toast.makeText(this, "无网络,暂时无法播放", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			// Any exception on the play path becomes a "still loading" toast instead of reaching
			// the caller.
			Toast.makeText(FMActivity.this, "正在努力加载中,请稍后",
					Toast.LENGTH_SHORT).show();
		}
	}

	private boolean updateNetworkState() {
		// WiFi is tested before mobile. If connected through neither, networkState keeps its
		// previous value. The raw connected flag is returned either way.
		boolean networkConnected = NetworkUtils
				.isNetworkConnected();
		if (networkConnected) {
			if (NetworkUtils
					.isNetworkTypeConnected(ConnectivityManager.TYPE_WIFI)) {
				networkState = 1;
			} else if (NetworkUtils
					.isNetworkTypeConnected(ConnectivityManager.TYPE_MOBILE)) {
				networkState = 2;
			}
		} else {
			networkState = 0;
		}
		return networkConnected;
	}

	private void updateLoggedInState() {
		// loggedIn mirrors Mobile3gSettings.isRunOn3gNet, not a login session; session checks go
		// through LoginHelper separately.
		Boolean idIn3GNet = Mobile3gSettings.isRunOn3gNet(FMActivity.this);
		if (idIn3GNet) {
			loggedIn = true;
		} else {
			loggedIn = false;
		}
	}

	private void updateLoginHint() {
		// The hint hides on WiFi and shows when there is no connection, or on mobile without
		// loggedIn. The isShown checks skip setting VISIBLE again when already shown.
		if (networkState == 1) {
			loginHintView.setVisibility(View.GONE);
		} else if (networkState == 2) {
			if (!loggedIn) {
				if (!loginHintView.isShown()) {
					loginHintView.setVisibility(View.VISIBLE);
				}
			} else {
				loginHintView.setVisibility(View.GONE);
			}
		} else if (networkState == 0) {
			if (!loginHintView.isShown()) {
				loginHintView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 更新 freeAccessOnly：仅在无法在线播放且可以使用离线歌曲播放时为 true
	 * 
	 */
	private void updateFreeAccessFlag() {
		// Offline access needs a session and an existing download directory. With no connection,
		// auto update must also be on; on mobile, loggedIn must be false; WiFi always clears the
		// flag.
		if (networkState == 0) {
			if (AutoUpdateSettings
					.isAutoUpdateEnabled(FMActivity.this)) {
				boolean isUserLoggedIn = LoginHelper
						.checkSession(FMActivity.this);
				if (isUserLoggedIn) {
					String downloadDir = FmApi
							.getSdcardPath(FMActivity.this);
					boolean isSdcardMissing = DeviceUtils
							.isMissingFile(downloadDir);
					if (!isSdcardMissing) {
						freeAccessOnly = true;
					} else {
						freeAccessOnly = false;
					}
				} else {
					freeAccessOnly = false;
				}
			} else {
				freeAccessOnly = false;
			}
		} else if (networkState == 2) {
			// On mobile, loggedIn true means online play is possible, so offline access is turned
			// off.
			if (loggedIn) {
				freeAccessOnly = false;
			} else {
				boolean isUserLoggedIn = LoginHelper
						.checkSession(FMActivity.this);
				if (isUserLoggedIn) {
					String downloadDir = FmApi
							.getSdcardPath(FMActivity.this);
					boolean isSdcardMissing = DeviceUtils
							.isMissingFile(downloadDir);
					if (!isSdcardMissing) {
						freeAccessOnly = true;
					} else {
						freeAccessOnly = false;
					}
				} else {
					freeAccessOnly = false;
				}
			}
		} else {
			freeAccessOnly = false;
		}
	}

	/**
	 * 播放下一首离线歌曲
	 * 
	 */
	private void playNextSongIfAllowed() {
		// A child screen returning 1 in returnedType holds offline playback back; any other value
		// plays the next history slot.
		if (returnedType != 1) {
			songIndex = playDefaultSong(songIndex + 1);
		}
	}

	/**
	 * 根据电台类型启动电台列表加载任务
	 * 
	 */
	private void startAutoPlay() {
		// A stored type of 0 or below becomes 1, and without a session any non-public type is
		// rewritten to 1, so only list loading for a valid type follows.
		if (channelType <= 0) {
			channelType = typeDefault;
			FmApi.setSelectedFmType(this, channelType);
		}
		boolean isLoggedIn = LoginHelper.checkSession(this);
		// Public channels need no session, which is why the fallback always goes to type 1.
		if (!isLoggedIn && channelType != 1) {
			channelType = 1;
			FmApi.setSelectedFmType(this, channelType);
		}
		if (channelType == 1) {
			startPrimaryLoadTask();
		} else if (channelType > 1) {
			startSecondaryLoadTask();
		} else if (channelType == -1) {
			startPrimaryLoadTask();
		}
	}

	/**
	 * 3g的时候，开始走这个逻辑
	 */
	private void refreshLoggedInRadio() {
		updateLoggedInState();
		updateNetworkState();
		updateFreeAccessFlag();
		updateLoginHint();
		// Acts only on mobile with loggedIn. It loads both the list and the queue of the current
		// type after the same type normalisation as startAutoPlay.
		if (networkState == 2 && loggedIn) {
			if (channelType <= 0) {
				channelType = typeDefault;
				FmApi.setSelectedFmType(FMActivity.this, channelType);
			}
			boolean isLoggedIn = LoginHelper.checkSession(FMActivity.this);
			if (!isLoggedIn && channelType != 1) {
				channelType = 1;
				FmApi.setSelectedFmType(FMActivity.this, channelType);
			}
			if (channelType == 1) {

				// When refreshedFlag is false, the first-load flag for the matching kind is set
				// before the tasks start.
				if (!refreshedFlag) {
					FmApi.setFirstPublicFm(this, true);
				}
				startPrimaryLoadTask();
				startPrimaryPlayTask();
			} else if (channelType == -1) {
				if (!refreshedFlag) {
					FmApi.setFirstPublicFm(this, true);
				}
				startPrimaryLoadTask();
				startPrimaryPlayTask();

			} else if (channelType > 1) {
				if (!refreshedFlag) {
					FmApi.setFirstPrivateFm(this, true);
				}
				startSecondaryLoadTask();
				startSecondaryPlayTask();
			}
		}
	}

	/**
	 * 刷新ui
	 */
	private void postUiUpdate() {

		// AlbumArtLoader is queued onto the UI thread, so handlers and timer threads can call this
		// safely.
		FMActivity.this.runOnUiThread(new AlbumArtLoader(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Repeats of a held menu key are swallowed, so the popup toggles only once per press.
		if (event.getRepeatCount() > 0 && event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Channel picker results: no connection ignores them; 0 only records returnedType; 1
		// selects a public radio; above 1 selects a private radio using the same id-to-type
		// mapping as handleRadioSelection.
		if (requestCode == channelRequestCode) {
			updateLoggedInState();
			updateNetworkState();
			updateFreeAccessFlag();
			updateLoginHint();
			if (networkState == 0) {
				return;
			} else if ((networkState == 2 && !loggedIn)) {
				// On mobile without loggedIn, only returnedType is recorded, whatever the picker
				// chose.
				if (resultCode == 0) {
					if (data != null) {
						returnedType = data.getIntExtra("typenull", 0);
					}
				}

			} else {
				if (resultCode == 0) {
					if (data != null) {
						returnedType = data.getIntExtra("typenull", 0);
					}
				} else if (resultCode == 1) {

					// The radioid extra defaults to 1 when absent; the public list and queue then
					// restart for that id.
					currentRadioId = data.getIntExtra("radioid", 1);
					FmApi.setLastFmId(this, currentRadioId);

					startPrimaryLoadTask();
					startPrimaryPlayTask();
				} else if (resultCode > 1) {

					currentRadioId = data.getIntExtra("radioid", 1);
					FmApi.setLastFmId(this, currentRadioId);
					if (currentRadioId == 0) {
						FmApi.setSelectedFmType(this, 2);
						radioIdLong = currentRadioId;
					} else if (currentRadioId == -2) {
						FmApi.setSelectedFmType(this, 3);
						radioIdLong = currentRadioId;
					} else {
						FmApi.setSelectedFmType(this, 4);
						radioIdLong = currentRadioId;
					}
					channelType = FmApi.getSelectedFmType(this);
					startSecondaryLoadTask();
					startSecondaryPlayTask();
				}
			}
		}
		// Login screen result: sharing continues only if a session exists now, whatever the result
		// code.
		if (requestCode == 3) {
			boolean isLoggedIn = LoginHelper.checkSession(FMActivity.this);
			if (isLoggedIn) {
				shareCurrentSong();
			}
		}

		// Settings screen result 0 carries settingback into returnedType, which gates offline
		// playback.
		if (requestCode == 4 && resultCode == 0) {
			if (data != null) {
				returnedType = data.getIntExtra("settingback", 0);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.radio_around_next:
			// Next locks skipping: skipEnabled and pauseEnabled clear, the button dims, and
			// FmRefreshTimerTask fires 3 s later on a Timer thread. The analytics event is sent
			// even while the lock holds.
			if (skipEnabled) {
				coverSwitched = false;

				playProgress.setVisibility(ProgressBar.VISIBLE);
				lyricView.stopUpdating();
				playNextSong();
				skipEnabled = false;
				// ImageView's int alpha runs from 0 to 255, so 100 is roughly 40 % opaque.
				nextButton.setAlpha(100);
				pauseEnabled = false;
				Timer timer = new Timer();
				timer.schedule(new FmRefreshTimerTask(FMActivity.this), 3000);
			}
			MobclickAgent.onEvent(FMActivity.this,
					"UEVENT_FM_SKIP_TO_NEXT_SONG");
			break;
		case R.id.disc:
			// A disc tap after a cover switch plays the next song. Otherwise it toggles play and
			// pause, unless a skip lock has disabled pausing.
			if (coverSwitched) {
				playProgress.setVisibility(ProgressBar.VISIBLE);
				lyricView.stopUpdating();
				playNextSong();
				coverSwitched = false;
			} else {
				if (pauseEnabled) {
					updatePlayerState(0);
				}
			}
			break;
		case R.id.radio_around_favorite:
			// Favourite and share follow one rule: without online access, the tap only schedules
			// pendingSwitchTask 500 ms later after noting which button was used.
			if (freeAccessOnly
					|| (networkState == 0)
					|| ((networkState == 2) && (!loggedIn))) {
				lastTouchedButton = 1;
				delayHandler.removeCallbacks(pendingSwitchTask);
				delayHandler.postDelayed(pendingSwitchTask, 500L);

			} else {

				boolean isLoggedIn = LoginHelper.checkSession(FMActivity.this);
				if (!isLoggedIn) {
					Intent intent1 = new Intent(FMActivity.this,
							LoginActivity.class);

					startActivity(intent1);
					overridePendingTransition(R.anim.push_up_in,
							R.anim.push_up_out);
				} else {
					// Any earlier like thread is removed from uiHandler's queue before a new one
					// starts.
					if (likeThread != null) {
						uiHandler.removeCallbacks(likeThread);
						likeThread = null;
					}
					likeThread = new FmLikeThread(FMActivity.this);
					likeThread.start();
				}
			}

			break;
		case R.id.radio_around_share:
			if (freeAccessOnly
					|| (networkState == 0)
					|| ((networkState == 2) && (!loggedIn))) {
				lastTouchedButton = 2;
				delayHandler.removeCallbacks(pendingSwitchTask);
				delayHandler.postDelayed(pendingSwitchTask, 500L);

			} else {
				boolean isLoggedIn = LoginHelper.checkSession(FMActivity.this);
				if (isLoggedIn) {
					shareCurrentSong();

				} else {

					startLoginActivity();

				}
			}

			break;
		case R.id.radio_around_lyric_off:
			MobclickAgent.onEvent(FMActivity.this, "UEVENT_FM_OFF_LYRIC");
			// Lyric off brings in the info layout and hides the lyric layout; lyric on below does
			// the reverse.
			View lyricLayoutx = findViewById(R.id.radio_around_info);
			View coverLayoutx = findViewById(R.id.radio_around_lyric_layout);
			crossFadeViews(lyricLayoutx, coverLayoutx);
			break;

		case R.id.radio_around_lyric_on:
			MobclickAgent.onEvent(FMActivity.this, "UEVENT_FM_OPEN_LYRIC");
			View lyricLayout = findViewById(R.id.radio_around_lyric_layout);
			View coverLayout = findViewById(R.id.radio_around_info);
			crossFadeViews(lyricLayout, coverLayout);
			break;
		case R.id.radio_menu_btn:
			// The picker's result returns with channelRequestCode to onActivityResult.
			Intent intent3 = new Intent(FMActivity.this, ChannelActivity.class);
			startActivityForResult(intent3, channelRequestCode);
			overridePendingTransition(R.anim.push_down_in,
					R.anim.push_down_out);
			break;

		case R.id.radio_setting_btn:
			// The settings result returns with request code 4; this case falls through into
			// default, which only breaks.
			Intent settingIntent = new Intent(this, SettingActivity.class);
			startActivityForResult(settingIntent, 4);
			overridePendingTransition(R.anim.push_up_in,
					R.anim.push_up_out);

		default:
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The analytics agent starts error reporting before anything else runs.
		MobclickAgent.onError(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		UmengUpdateAgent.update(FMActivity.this);
		audioManager = (AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE);
		// Audio focus is requested as soon as the manager exists, before any song is loaded.
		requestAudioFocus();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		setContentView(R.layout.fm_around_view);

		FMApplication.addActivity(this);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The progress overlay is shown, and FmUpdateTimerTask runs 2 s later on a Timer thread.
		View v = findViewById(R.id.progress);
		v.setVisibility(View.VISIBLE);
		Timer timer = new Timer();
		timer.schedule(new FmUpdateTimerTask(FMActivity.this), 2000);
		// 设置不退出
		FmApi.setProgrammeExit(FMActivity.this, false);
		FmApi.setPrivateCurPlayingSongId(FMActivity.this, 10007);
		// Starts each session with manual pause cleared, so refresh paths may auto-play.
		FmApi.setManualPause(FMActivity.this, false);

		// initViews needs the content view and audioManager, and may act on an alarm intent before
		// the receivers below are registered.
		initViews();
		registerMainReceiver();
		registerWifiReceiver();

		// uiHandler is bound to this thread's looper and only exists after initViews, so like
		// handling depends on onCreate having finished.
		uiHandler = new FmLikeHandler(FMActivity.this, Looper.myLooper());
		likeThread = new FmLikeThread(FMActivity.this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		// 设置退出
		FmApi.setProgrammeExit(FMActivity.this, true);
		// The current type is saved, so the next launch starts with it through
		// FmApi.getSelectedFmType.
		FmApi.setSelectedFmType(FMActivity.this, channelType);
		// Unbinding happens only once the service reference has arrived; both receivers are
		// unregistered unconditionally.
		if (musicService != null && musicServiceConnection != null) {
			unbindService(musicServiceConnection);
		}
		// Both were registered in onCreate.
		unregisterReceiver(mainReceiver);
		unregisterReceiver(wifiReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyProcessed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:// 菜单
			// Menu toggles a bottom popup that is built fresh each time with channel, setting and
			// exit entries; menuState 1 records that it is showing.
			if (menuState == 1) {
				menuPopup.dismiss();
				menuState = 2;
			} else {
				LayoutInflater inflater = getLayoutInflater();
				View menuLayout = inflater.inflate(R.layout.fm_menu, null);
				menuView = menuLayout;
				menuPopup = new PopupWindow(menuView,
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				menuPopup.showAtLocation(menuView, Gravity.BOTTOM, 0, 0);
				View channelSelectButton = menuView
						.findViewById(R.id.menu_channel);
				channelSelectButton
						.setOnClickListener(new FmChannelButtonListener(
								FMActivity.this));
				channelSelectButton.setOnTouchListener(new MenuChannelTouchListener(
						this, channelSelectButton));
				View settingButton = menuView.findViewById(R.id.menu_setting);
				settingButton.setOnClickListener(new SettingsClickListener(
						this));
				settingButton.setOnTouchListener(new MenuSettingTouchListener(
						this, settingButton));
				View exitButton = menuView.findViewById(R.id.menu_exit);
				exitButton.setOnClickListener(new StopAndExitClickListener(
						this));
				exitButton.setOnTouchListener(new MenuExitTouchListener(this,
						exitButton));
				menuState = 1;
			}
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back closes the popup if shown; otherwise it opens the home screen instead of
			// finishing this activity. The key is always consumed.
			if (menuState == 1) {
				menuPopup.dismiss();
				menuState = 2;
			} else if (menuState == 2) {
				Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				homeIntent.addCategory(Intent.CATEGORY_HOME);
				startActivity(homeIntent);
			}
			keyProcessed = true;
			break;
		default:
			keyProcessed = super.onKeyDown(keyCode, event);
			break;
		}
		return keyProcessed;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Alarm launches that reach an existing instance are handled here exactly as in initViews.
		handleAlarmIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start re-evaluates access. WiFi reloads the channel list. Mobile without loggedIn
		// asks about 3G or falls back to offline or defaults. Mobile with loggedIn refreshes once.
		// No connection shows cached lists and may play offline songs.
		updateLoggedInState();
		updateNetworkState();
		updateFreeAccessFlag();
		updateLoginHint();
		channelType = FmApi.getSelectedFmType(this);
		if (networkState == 1) {
			startAutoPlay();
		} else if (networkState == 2) {
			if (!loggedIn) {
				// The 3G switch value is copied into the static wifiOnly; true leads to the
				// WiFi-or-3G dialog unless offline access applies.
				wifiOnly = Mobile3gSettings.get3gSwitch(this);
				// 弹框提示
				if (wifiOnly) {
					if (!freeAccessOnly) {
						showNetworkDialog(false);
					} else {
						loadChannelList(3);
						PlayerState.refreshPlayQueue();
						playNextSongIfAllowed();
					}
				} else {
					if (freeAccessOnly) {
						loadChannelList(3);
						PlayerState.refreshPlayQueue();
						playNextSongIfAllowed();
					} else {
						showChannelList(channelType);// 给与提示
					}
				}
			} else {
				if (!hasRefreshedRadio) {
					refreshLoggedInRadio();
					hasRefreshedRadio = true;
				}
			}
		} else if (networkState == 0) {
			// No connection with the public type and no session shows the cached public list;
			// every other case uses the private list.
			if (channelType == 1 && !LoginHelper.checkSession(FMActivity.this)) {
				loadChannelList(channelType);
			} else if (freeAccessOnly) {
				loadChannelList(3);
				PlayerState.refreshPlayQueue();
				playNextSongIfAllowed();
			} else {
				loadChannelList(3);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity closes the menu popup and resets menuState.
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
			menuPopup = null;
			menuState = 2;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		// Returning false leaves every touch unconsumed by the activity.
		return false;
	}

	// Accessors used by the helper classes in package unnamed

	public static void callRefreshPlayback(FMActivity activity) {
		// Static bridges let helper classes in package unnamed call private methods and read or
		// write private fields of a given instance; callers that touch views must run on the main
		// thread.
		activity.refreshPlayback();
	}

	public static void callUpdateLoggedInState(FMActivity activity) {
		activity.updateLoggedInState();
	}

	/**
	 * Returns the 3G-setting flag, not the LoginHelper session.
	 */
	public static boolean isLoggedIn(FMActivity activity) {
		return activity.loggedIn;
	}

	public static void callStartPrimaryLoadTask(FMActivity activity) {
		activity.startPrimaryLoadTask();
	}

	public static void callStartPrimaryPlayTask(FMActivity activity) {
		activity.startPrimaryPlayTask();
	}

	public static boolean callUpdateNetworkState(FMActivity activity) {
		return activity.updateNetworkState();
	}

	public static void callUpdateFreeAccessFlag(FMActivity activity) {
		activity.updateFreeAccessFlag();
	}

	public static void callUpdateLoginHint(FMActivity activity) {
		activity.updateLoginHint();
	}

	/**
	 * Returns networkState as last computed: 0 none, 1 WiFi, 2 mobile.
	 */
	public static int getNetworkType(FMActivity activity) {
		return activity.networkState;
	}

	public static void callPlayNextSongIfAllowed(FMActivity activity) {
		activity.playNextSongIfAllowed();
	}

	public static void callRefreshLoggedInRadio(FMActivity activity) {
		activity.refreshLoggedInRadio();
	}

	public static String getLyricUrl(FMActivity activity) {
		return activity.currentLyricUrl;
	}

	public static void callPostUiUpdate(FMActivity activity) {
		activity.postUiUpdate();
	}

	public static String getCurrentSongAlbum(FMActivity activity) {
		return activity.currentSongAlbum;
	}

	public static ImageButton getShareButton(FMActivity activity) {
		return activity.shareButton;
	}

	public static String callFormatChannelList(FMActivity activity,
			ArrayList list) {
		return activity.formatChannelList(list);
	}

	public static void callUpdatePlayerState(FMActivity activity, int state) {
		activity.updatePlayerState(state);
	}

	public static void callHandleRadioSelection(FMActivity activity,
			int chooseType, int radioId) {
		activity.handleRadioSelection(chooseType, radioId);
	}

	public static void setAlarmDialogBuilder(FMActivity activity,
			AlertDialog.Builder builder) {
		activity.alarmDialogBuilder = builder;
	}

	public static void setMusicService(FMActivity activity,
			MusicService service) {
		activity.musicService = service;
	}

	public static void setCanSkipFlag(FMActivity activity, Boolean flag) {
		activity.canSkipFlag = flag;
	}

	public static void setFreeAccessOnly(FMActivity activity, boolean flag) {
		activity.freeAccessOnly = flag;
	}

	public static ImageButton getNextButton(FMActivity activity) {
		return activity.nextButton;
	}

	public static void setMenuState(FMActivity activity, int state) {
		activity.menuState = state;
	}

	public static void setWifiDialogBuilder(FMActivity activity,
			AlertDialog.Builder builder) {
		activity.wifiDialogBuilder = builder;
	}

	public static void setRefreshedFlag(FMActivity activity, Boolean flag) {
		activity.refreshedFlag = flag;
	}

	public static boolean callRemoveFavorite(FMActivity activity,
			int channelId, int songId) {
		return activity.removeFavorite(channelId, songId);
	}

	/**
	 * Returns the index playRadioSong settled on, which callers should store as songIndex.
	 */
	public static int callPlayRadioSong(FMActivity activity, int index) {
		return activity.playRadioSong(index);
	}

	public static ImageView getCoverIcon(FMActivity activity) {
		return activity.coverIcon;
	}

	public static void setCanPlayOnlineFlag(FMActivity activity, Boolean flag) {
		activity.canPlayOnlineFlag = flag;
	}

	public static boolean callAddFavorite(FMActivity activity,
			int channelId, int songId) {
		return activity.addFavorite(channelId, songId);
	}

	public static ImageView getLyricOffButton(FMActivity activity) {
		return activity.lyricOffButton;
	}

	/**
	 * Sets the base for the next songIndex + 1 request.
	 */
	public static void setSongIndex(FMActivity activity, int index) {
		activity.songIndex = index;
	}

	public static int callPlayDefaultSong(FMActivity activity, int index) {
		return activity.playDefaultSong(index);
	}

	public static ImageView getLyricOnButton(FMActivity activity) {
		return activity.lyricOnButton;
	}

	public static AudioManager getAudioManager(FMActivity activity) {
		return activity.audioManager;
	}

	/**
	 * Changes only the field; FmApi's stored type stays as it was until something saves it.
	 */
	public static void setChannelType(FMActivity activity, int type) {
		activity.channelType = type;
	}

	public static AudioManager.OnAudioFocusChangeListener getAudioFocusListener(
			FMActivity activity) {
		return activity.audioFocusListener;
	}

	public static void callShowChannelList(FMActivity activity, int type) {
		activity.showChannelList(type);
	}

	public static int getChannelType(FMActivity activity) {
		return activity.channelType;
	}

	/**
	 * Setting 1 holds offline playback back in playNextSongIfAllowed.
	 */
	public static void setReturnedType(FMActivity activity, int type) {
		activity.returnedType = type;
	}

	public static Handler getUiHandler(FMActivity activity) {
		return activity.uiHandler;
	}

	public static void callLoadChannelList(FMActivity activity, int type) {
		activity.loadChannelList(type);
	}

	public static ImageButton getFavoriteButton(FMActivity activity) {
		return activity.favoriteButton;
	}

	public static ProgressBar getChannelProgress(FMActivity activity) {
		return activity.channelProgress;
	}

	public static Boolean getCanSkipFlag(FMActivity activity) {
		return activity.canSkipFlag;
	}

	public static SliperChooser getChannelChooser(FMActivity activity) {
		return activity.channelChooser;
	}

	public static Boolean getRefreshedFlag(FMActivity activity) {
		return activity.refreshedFlag;
	}

	public static Boolean getCanPlayOnlineFlag(FMActivity activity) {
		return activity.canPlayOnlineFlag;
	}

	public static void callRestoreLastSong(FMActivity activity) {
		activity.restoreLastSong();
	}

	public static PopupWindow getMenuPopup(FMActivity activity) {
		return activity.menuPopup;
	}

	public static void callCancelNotifications(FMActivity activity) {
		activity.cancelNotifications();
	}

	public static void callAbandonAudioFocus(FMActivity activity) {
		activity.abandonAudioFocus();
	}

	public static MusicService getMusicService(FMActivity activity) {
		return activity.musicService;
	}

	public static ServiceConnection getMusicServiceConnection(
			FMActivity activity) {
		return activity.musicServiceConnection;
	}

	public static void callSendStopCommand(FMActivity activity) {
		activity.sendStopCommand();
	}

	public static ProgressBar getPlayProgress(FMActivity activity) {
		return activity.playProgress;
	}

	public static void callStartSecondaryPlayTask(FMActivity activity) {
		activity.startSecondaryPlayTask();
	}

	public static int getSongIndex(FMActivity activity) {
		return activity.songIndex;
	}

	/**
	 * Reports the value from the last updateFreeAccessFlag call, or from setFreeAccessOnly if that
	 * ran later.
	 */
	public static boolean isFreeAccessOnly(FMActivity activity) {
		return activity.freeAccessOnly;
	}

}
