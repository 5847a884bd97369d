/*
 * Runs the offline flow end to end: sign in, turn on the Settings switch, accept the download in
 * its confirm dialog, wait until DownloadService has stored each liked song and its cover, then
 * turn Wi-Fi off and check that a new player plays a stored file. The SD card is set up before
 * Host.start so it is in place when the application starts. A second test delivers
 * DownloadService's intents by hand while its worker looper is paused, so a cancel arrives while
 * the song is still queued.
 */
package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.bean.SongInfo;
import com.meltavex.ntc.fm.service.DownloadService;
import com.meltavex.ntc.fm.service.MusicService;
import com.meltavex.ntc.fm.ui.FMActivity;
import com.meltavex.ntc.fm.ui.LoginActivity;
import com.meltavex.ntc.fm.ui.SettingActivity;
import com.meltavex.ntc.fm.widget.SlipButton;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ConfirmDialog;
import unnamed.FmApi;
import unnamed.LoginHelper;
import unnamed.PlayerState;

/**
 * Offline listening: the liked songs are downloaded through DownloadService and play with no
 * network. The phone has an SD card from the start (the application starts on first use).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OfflineListeningTest {

	@Test
	public void likedSongsAreDownloadedAndPlayWithoutNetwork() {
		insertSdCard();
		Host.start();
		signIn();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		flip(settings.findViewById(R.id.auto_update_switch));
		// Signed in for the first time, the screen also offers to tell friends: the confirm dialog is
		// the one with the download button.
		Dialog confirm = null;
		// Several dialogs may have been shown; the loop keeps the last ConfirmDialog among them.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			confirm = shown instanceof ConfirmDialog ? shown : confirm;
		}
		confirm.findViewById(R.id.btn_auto_update).performClick();
		assertTrue("both liked songs are downloaded", Host.runUntil(() -> downloaded("10002") && downloaded("10009"), 30000));
		List<String> files = new ArrayList<>();
		for (String id : Arrays.asList("10002", "10009")) {
			SongInfo song = FMApplication.cacheManager.getSong(id);
			// The stored paths replace the song and cover addresses, and their folders must match
			// the configured ones; adding a slash to the parent shows that songPath and coverPath
			// end with one.
			assertEquals(FMApplication.songPath, new File(song.songUrl).getParent() + "/");
			assertEquals(FMApplication.coverPath, new File(song.albumImg).getParent() + "/");
			assertTrue(new File(song.songUrl).length() > 0 && new File(song.albumImg).length() > 0);
			files.add(song.songUrl);
		}
		assertTrue(FMApplication.songPath.startsWith(Environment.getExternalStorageDirectory().getPath()));

		Host.setWifi(false);
		// A fresh player with Wi-Fi off has to find and play one of the two stored files.
		Robolectric.buildActivity(FMActivity.class).setup();
		assertTrue("a downloaded song plays", Host.runUntil(() -> MusicService.isPlaying()
				&& files.contains(MusicService.getCurrentSongUrl(Host.music)), 10000));
	}

	/** A cancel for a song still queued in DownloadService keeps it from being downloaded. */
	@Test
	public void cancellingAQueuedDownloadStopsIt() {
		Host.start();
		signIn();
		Application app = RuntimeEnvironment.getApplication();
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		List<SongInfo> liked = FmApi.getLikedSongs(activity);
		SongInfo cancelled = liked.get(0);
		SongInfo kept = liked.get(1);
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		// The service's worker looper, read by reflection and paused so that all three toggles are
		// queued before any download begins.
		Looper worker = ReflectionHelpers.getField(service, "mServiceLooper");
		shadowOf(worker).pause();
		PlayerState.toggleDownload(app, cancelled);
		PlayerState.toggleDownload(app, kept);
		// The second toggle for the same song is the cancel, giving the order cancelled, kept,
		// cancelled.
		PlayerState.toggleDownload(app, cancelled);
		Intent intent;
		// Hands each service start the toggles produced to onStartCommand, with start ids counting
		// up from 1.
		for (int id = 1; (intent = shadowOf(app).getNextStartedService()) != null; id++) {
			service.onStartCommand(intent, 0, id);
		}
		shadowOf(worker).unPause();
		assertTrue(Host.runUntil(() -> downloaded(String.valueOf(kept.songId)), 20000));
		assertNotEquals(2, FMApplication.cacheManager.getSong(String.valueOf(cancelled.songId)).state);
		// Only the kept song's file may be in the song folder.
		assertEquals(1, new File(FMApplication.songPath).list().length);
	}

	/** Recorded as downloaded (state 2), with the local file in place of the song's address. */
	private static boolean downloaded(String songId) {
		SongInfo song = FMApplication.cacheManager.getSong(songId);
		// A song not yet in the cache yields null and counts as not downloaded.
		return song != null && song.state == 2 && new File(song.songUrl).isFile();
	}

	/** A mounted SD card with 400 MB free, before the application starts. */
	private static void insertSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registered for the external storage directory so free-space checks find the card.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
	}

	/** Signs in on the login screen as a user does. */
	private static void signIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("listener@example.com");
		((EditText) login.findViewById(R.id.login_password)).setText("secret");
		login.findViewById(R.id.big_toolbar_login).performClick();
		assertTrue("signed in", Host.runUntil(() -> login.isFinishing()
				&& LoginHelper.getAccessToken(login) != null, 10000));
	}

	/** A tap on the switch's on end. */
	private static void flip(SlipButton button) {
		// Idling the main looper before and after the touch lets queued work run first and the
		// switch's response after.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		long now = SystemClock.uptimeMillis();
		// x is the last pixel column, the switch's on end; down and up land at the same point, 50
		// ms apart.
		float x = button.getWidth() - 1;
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}
}
