/*
 * Each test starts from the state built in startPlayer: statics reset, touch mode on and a player
 * opened with the first public channel's first song playing. Tests then act as a user would, with
 * clicks, touch events, key events and system broadcasts, and poll with Host.runUntil until the
 * player, MusicService, the server's records or the shadows of system services reach the expected
 * state. playing and spinning read the static cover and service flags, so they hold for whichever
 * player is current. Every opened player is kept so that the @After step can stop each one's lyric
 * updates.
 */
package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.ntc.fm.service.MusicService;
import com.meltavex.ntc.fm.ui.ChannelActivity;
import com.meltavex.ntc.fm.ui.FMActivity;
import com.meltavex.ntc.fm.ui.LoginActivity;
import com.meltavex.ntc.fm.ui.SettingActivity;
import com.meltavex.ntc.fm.widget.CDCover;
import com.meltavex.ntc.fm.widget.LyricView;
import com.meltavex.ntc.fm.widget.SliperChooser;

import java.io.IOException;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.util.DataSource;

import unnamed.FMBroadcastReceiver;
import unnamed.FmApi;
import unnamed.FmLikeThread;
import unnamed.LoginHelper;
import unnamed.LyricRoller;
import unnamed.WifiSignalReceiver;

/**
 * The player's jobs (issue 6): each test starts the player as a user opens it, with the first
 * song of the first public channel playing, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * The controller of the current player, kept so a test can take it through pause, stop and
	 * destroy.
	 */
	private ActivityController<FMActivity> started;
	private FMActivity player;
	/**
	 * Every player opened in the test, restarted ones included, so stopLyricRollers reaches each.
	 */
	private final List<FMActivity> opened = new ArrayList<>();

	@Before
	public void startPlayer() {
		Host.start();
		// The app keeps its session and play flags in statics, which outlive a test in this JVM.
		LoginHelper.logout(RuntimeEnvironment.getApplication());
		// Skip and pause are re-enabled and the cover flag cleared, so a test's outcome doesn't
		// hang on the test before it.
		FMActivity.skipEnabled = true;
		FMActivity.pauseEnabled = true;
		FMActivity.coverSwitched = false;
		// The user's taps put a touch screen in touch mode, where lists keep no selection.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		open();
		assertTrue("the first song plays", Host.runUntil(() -> playing("星河"), 20000));
	}

	private void open() {
		// setup takes the activity through create, start and resume, so the player begins loading
		// and playing at once.
		started = Robolectric.buildActivity(FMActivity.class).setup();
		player = started.get();
		opened.add(player);
	}

	@After
	public void stopLyricRollers() {
		// Their threads outlive the test and move the lyric index all LyricViews share.
		for (FMActivity p : opened) {
			p.lyricView.stopUpdating();
		}
	}

	/** The song of that name plays, and the player shows it playing. */
	private boolean playing(String song) {
		// All three must hold: the service plays, the title view shows the song and the cover's
		// tag is Boolean TRUE; a paused player has it FALSE.
		return MusicService.isPlaying() && song.contentEquals(text(R.id.pop_music_name))
				&& Boolean.TRUE.equals(FMActivity.cdCover.getTag());
	}

	private CharSequence text(int id) {
		return ((TextView) player.findViewById(id)).getText();
	}

	private boolean spinning() {
		Host.runUntil(() -> false, 100); // a 40 ms step that has begun still ends
		float angle = FMActivity.cdCover.rotation;
		Host.runUntil(() -> false, 300);
		// Any change of the cover's rotation over 300 ms counts as spinning.
		return angle != FMActivity.cdCover.rotation;
	}

	@Test
	public void startUpShowsTheChannelsAndPlaysTheFirstWithCoverSpinAndNotification() throws Exception {
		// The public channel list is one string of id,name pairs, each followed by a space.
		assertEquals("1,华语金曲 2,轻松午后 3,民谣时光 ", FmApi.getPublicAxis(player));
		assertEquals(1, ((SliperChooser) player.findViewById(R.id.radio_list)).getCurrentId());
		assertEquals("林夏", text(R.id.pop_music_singer).toString());
		// the album image (a 32 px PNG from the image host), not the 200 px default disc
		assertEquals(32, CDCover.getNewCover(FMActivity.cdCover).getWidth());
		assertTrue("the disc spins", spinning());

		NotificationManager notes = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first posted notification shows title - singer, and its content intent has to reopen
		// FMActivity.
		Notification note = shadowOf(notes).getAllNotifications().get(0);
		assertEquals("星河 - 林夏", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Sending the PendingIntent starts the activity through the application, so the started
		// intent is read from the application's shadow.
		note.contentIntent.send();
		Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(FMActivity.class.getName(), tapped.getComponent().getClassName());
	}

	@Test
	public void tappingTheDiscPausesAndResumes() {
		View disc = player.findViewById(R.id.disc);
		disc.performClick();
		assertTrue("paused", Host.runUntil(() -> !MusicService.isPlaying(), 2000));
		// The lyric updating stops with the pause and starts again with the resume.
		assertFalse(LyricView.isRunning(player.lyricView));
		assertFalse("the spin stops", spinning());

		disc.performClick();
		assertTrue("resumed", Host.runUntil(() -> playing("星河"), 2000));
		assertTrue(LyricView.isRunning(player.lyricView));
		assertTrue("the spin goes on", spinning());
	}

	@Test
	public void nextButtonAndTheSongsEndPlayTheChannelsNextSongs() {
		player.findViewById(R.id.radio_around_next).performClick();
		assertTrue(Host.runUntil(() -> playing("远方的信"), 5000));
		// the song runs to its end (180 s of media info)
		MusicService.mediaPlayer.seekTo(179500);
		// The seek lands half a second before the end, so the completion comes within the poll and
		// the channel's third song plays.
		assertTrue("the next plays by itself", Host.runUntil(() -> playing("城市灯火"), 5000));
	}

	@Test
	public void swipingTheChannelStripPlaysTheNextChannelAlsoAfterARestart() {
		SliperChooser strip = player.findViewById(R.id.radio_list);
		long t = SystemClock.uptimeMillis();
		// A leftward drag from x 300 to 180: six moves 20 px apart, each at t + 300 - x, so x 280
		// comes at t+20 and x 180 at t+120, then the up at t+200.
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
		for (int x = 280; x >= 180; x -= 20) {
			strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 20, 0));
		}
		strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 180, 20, 0));
		// Robolectric draws no frames: the strip is drawn as a screen would while it settles.
		Canvas screen = new Canvas(Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888));
		assertTrue("channel 2 plays", Host.runUntil(() -> {
			// Redrawn on every poll so the settling steps go on.
			strip.draw(screen);
			return playing("午后咖啡");
		}, 10000));
		assertEquals(2, strip.getCurrentId());

		// The chosen channel has to outlive the activity: a new player must come back to channel
		// 2.
		started.pause().stop().destroy();
		open();
		assertTrue("the last channel plays again", Host.runUntil(() -> playing("午后咖啡"), 20000));
		assertEquals(2, ((SliperChooser) player.findViewById(R.id.radio_list)).getCurrentId());
	}

	@Test
	public void lyricsCrossFadeFollowTheSongAndStopWhileTouched() {
		View info = player.findViewById(R.id.radio_around_info);
		View lyrics = player.findViewById(R.id.radio_around_lyric_layout);
		player.findViewById(R.id.radio_around_lyric_on).performClick();
		// The lyric toggle swaps the info panel for the lyrics at once; only the fade animation
		// runs afterwards.
		assertEquals(View.GONE, info.getVisibility());
		assertEquals(View.VISIBLE, lyrics.getVisibility());
		assertNotNull("fading in", lyrics.getAnimation());

		LyricView list = player.lyricView;
		// each seek lands just before a line, which the song then reaches by itself
		MusicService.mediaPlayer.seekTo(13000);
		assertTrue("the sung line is highlighted", Host.runUntil(() -> highlighted(list, "夜风吹过小河边"), 5000));
		MusicService.mediaPlayer.seekTo(18000);
		assertTrue("then the next (18.2 s)", Host.runUntil(() -> highlighted(list, "星光落在你指尖"), 5000));
		MusicService.mediaPlayer.seekTo(24500);
		assertTrue("and the next (24.8 s)", Host.runUntil(() -> highlighted(list, "我数着一颗又一颗"), 5000));

		long t = SystemClock.uptimeMillis();
		// A finger held on the list stops the auto scroll, so a seek past the next line leaves the
		// highlight where it was.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		Host.runUntil(() -> false, 500); // the roller's step under way
		MusicService.mediaPlayer.seekTo(32000);
		Host.runUntil(() -> false, 1500);
		assertTrue("the scroll stands", highlighted(list, "我数着一颗又一颗"));
		// Lifting the finger doesn't resume at once; the scrolling restarts only after a delay,
		// hence the 6 s poll.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
		assertFalse(LyricView.isRunning(list));
		assertTrue("scrolls again after a while", Host.runUntil(() -> LyricView.isRunning(list), 6000));
		MusicService.mediaPlayer.seekTo(45000);
		assertTrue(Host.runUntil(() -> highlighted(list, "你却在眼前"), 5000));

		player.findViewById(R.id.radio_around_lyric_off).performClick();
		assertEquals(View.VISIBLE, info.getVisibility());
		assertEquals(View.GONE, lyrics.getVisibility());
	}

	private static boolean highlighted(LyricView list, String line) {
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView row = list.getChildAt(i).findViewById(R.id.lyric_content);
			// A row counts as highlighted when its text is opaque black.
			if (line.contentEquals(row.getText()) && row.getCurrentTextColor() == 0xff000000) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void likeButtonNeedsASessionAndLikesOrCancelsOnTheServer() throws Exception {
		ImageButton like = player.findViewById(R.id.radio_around_favorite);
		// Signed out, the like button opens the login screen instead of liking.
		like.performClick();
		Intent login = shadowOf(player).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		((EditText) screen.findViewById(R.id.login_username)).setText("听众");
		((EditText) screen.findViewById(R.id.login_password)).setText("secret");
		screen.findViewById(R.id.big_toolbar_login).performClick();
		assertTrue("signed in", Host.runUntil(() -> LoginHelper.getAccessToken(player) != null, 5000));
		String token = LoginHelper.getAccessToken(player);

		like.performClick();
		// Each tap flips the like on the server, checked through the likes recorded for this
		// token, and the button's drawable follows.
		assertTrue("liked on the server", Host.runUntil(() -> Host.server.likes(token).contains(10001), 5000));
		assertTrue(Host.runUntil(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.button_like_on, 2000));
		like.performClick();
		assertTrue("cancelled", Host.runUntil(() -> !Host.server.likes(token).contains(10001), 5000));
		assertTrue(Host.runUntil(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.button_like, 2000));
		// Each tap's thread ends once its toast has had its time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertTrue("the like threads end", Host.runUntil(() -> threadsIn(FmLikeThread.class) == 0, 5000));

		Host.setWifi(false);
		// The connectivity broadcast makes the player notice that Wi-Fi is off; the 300 ms let it
		// react before the tap.
		player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Host.runUntil(() -> false, 300);
		like.performClick();
		assertTrue("offline it says so", Host.runUntil(() -> "离线状态下无法加入红心电台".equals(ShadowToast.getTextOfLatestToast()), 2000));
		// Offline the tap reaches no server, so the earlier cancel stands.
		assertFalse(Host.server.likes(token).contains(10001));
	}

	/** The live threads running code of that class. */
	private static int threadsIn(Class<?> type) {
		int count = 0;
		// Stops at a thread's first matching frame, so a thread with that class on its stack
		// several times counts once.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(type.getName())) {
					count++;
					break;
				}
			}
		}
		return count;
	}

	@Test
	public void closingThePlayerLetsGoOfItsReceiversAndLyricThread() {
		// Counted before closing, so the check only asks for one thread fewer whatever else runs.
		int rollers = threadsIn(LyricRoller.class);
		started.pause().stop().destroy();
		// No FMBroadcastReceiver or WifiSignalReceiver may still be registered with the
		// application after destroy.
		for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			assertFalse(registered.getBroadcastReceiver() instanceof FMBroadcastReceiver
					|| registered.getBroadcastReceiver() instanceof WifiSignalReceiver);
		}
		assertTrue("its lyric thread ends", Host.runUntil(() -> threadsIn(LyricRoller.class) == rollers - 1, 5000));
	}

	@Test
	public void menuKeyOffersChannelsSettingsAndExit() {
		// Picking channels closes the popup and starts ChannelActivity for a result, while
		// settings starts a plain activity.
		PopupWindow menu = openMenu();
		menu.getContentView().findViewById(R.id.menu_channel).performClick();
		assertFalse(menu.isShowing());
		assertEquals(ChannelActivity.class.getName(),
				shadowOf(player).getNextStartedActivityForResult().intent.getComponent().getClassName());
		openMenu().getContentView().findViewById(R.id.menu_setting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

		View exit = openMenu().getContentView().findViewById(R.id.menu_exit);
		// FMApplication.exitApp ends with System.exit(0): a security manager turns it into an exception.
		System.setSecurityManager(new SecurityManager() {
			// Every other permission check is allowed, so only exit is blocked while this manager
			// is installed.
			public void checkPermission(Permission perm) {
			}

			public void checkPermission(Permission perm, Object context) {
			}

			// The status goes into the message so the catch can check that it was 0.
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			exit.performClick();
			fail("the app goes on");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in every case, so later code and the JVM can exit normally.
			System.setSecurityManager(null);
		}
		Host.runServices();
		assertFalse("playback stops", MusicService.isPlaying());
		NotificationManager notes = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue("the notification goes", shadowOf(notes).getAllNotifications().isEmpty());
		assertTrue(player.isFinishing());
	}

	private PopupWindow openMenu() {
		// A menu key-down opens the popup, which is read back through FMActivity.getMenuPopup and
		// must be showing each time.
		player.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		PopupWindow menu = FMActivity.getMenuPopup(player);
		assertTrue(menu.isShowing());
		return menu;
	}

	@Test
	public void connectivityChangeStopsAndRestartsPlayback() {
		Host.setWifi(false);
		player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Offline, playback stops and a toast gives the reason.
		assertTrue("stops offline", Host.runUntil(() -> !MusicService.isPlaying(), 3000));
		assertEquals("无可用网络，无法播放", ShadowToast.getTextOfLatestToast());
		Host.setWifi(true);
		player.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// the list reloads from the server after the song last played
		assertTrue("plays again online", Host.runUntil(() -> playing("远方的信"), 10000));
	}

	@Test
	public void weakWifiAndAudioFocusLossPause() {
		setRssi(-80);
		// An RSSI of -80 pauses with a toast and the progress indicator shown; -50 resumes and
		// hides the indicator.
		assertTrue("a weak signal pauses", Host.runUntil(() -> !MusicService.isPlaying(), 3000));
		assertEquals("WiFi信号不太给力，可能会影响收听质量...", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, player.findViewById(R.id.play_progress).getVisibility());
		setRssi(-50);
		assertTrue("a good signal resumes", Host.runUntil(() -> playing("星河"), 3000));
		assertEquals(View.GONE, player.findViewById(R.id.play_progress).getVisibility());

		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		// A transient focus loss is passed straight to the listener of the player's last focus
		// request.
		shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertTrue("a focus loss pauses", Host.runUntil(() -> !MusicService.isPlaying(), 3000));
		assertEquals(Boolean.FALSE, FMActivity.cdCover.getTag());
	}

	private void setRssi(int rssi) {
		// A WifiInfo with a BSSID and the given RSSI is set as the current connection before the
		// broadcast, so the player reads the new level when it gets it.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setBSSID("02:00:00:00:00:01");
		shadowOf(info).setRssi(rssi);
		shadowOf((WifiManager) player.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		player.sendBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION));
	}

	@Test
	public void aPlaybackErrorShowsAsAnErrorAndNextSkipsIt() {
		// Preparing the song at this address, the channel's second, throws an IOException in the
		// shadow media player.
		ShadowMediaPlayer.addException(DataSource.toDataSource("http://media.example/mp3/10002.mp3"),
				new IOException("unsupported"));
		ImageButton next = player.findViewById(R.id.radio_around_next);
		next.performClick();
		assertEquals(100, next.getImageAlpha()); // dimmed while the song loads
		// the error: next is enabled again, the progress stays and the disc stands
		assertTrue("shown as an error", Host.runUntil(() -> next.getImageAlpha() == 255 && FMActivity.coverSwitched
				&& player.findViewById(R.id.play_progress).getVisibility() == View.VISIBLE
				&& Boolean.FALSE.equals(FMActivity.cdCover.getTag()), 5000));
		assertFalse(MusicService.isPlaying());
		// The failed song is passed over: the next tap plays the channel's third song.
		next.performClick();
		assertTrue("next skips it", Host.runUntil(() -> playing("城市灯火"), 5000));
	}
}
