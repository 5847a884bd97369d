/*
 * Calls FmApi's static methods directly with a plain Activity as context, after signIn has started
 * the server and logged in through LoginHelper.login. Most tests compare returned lists by id
 * through songIds and radioIds, or check what the server recorded through Host.server. The last
 * two cover failures, where a call returns "", false or null and shows a toast instead. toast()
 * idles the main looper first, since a toast posted to the UI thread appears only after that.
 */
package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.meltavex.api.connect.android.exception.RenrenAuthError;
import com.meltavex.api.connect.android.view.RenrenAuthListener;
import com.meltavex.ntc.fm.bean.FriendInfo;
import com.meltavex.ntc.fm.bean.RadioInfo;
import com.meltavex.ntc.fm.bean.SongInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FmApi;
import unnamed.LoginHelper;

/**
 * FmApi's calls as the screens make them, against the FM web API stand-in (Host.start()), signed
 * in through LoginHelper.login as the login screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class FmApiTest {
	private Activity activity;

	@Before
	public void signIn() {
		Host.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The listener's callbacks are empty; the tests use the session as soon as login returns.
		LoginHelper.login(activity, "tester", "secret", new RenrenAuthListener() {
			public void onComplete(Bundle values) {
			}

			public void onRenrenAuthError(RenrenAuthError error) {
			}

			public void onCancelLogin() {
			}

			public void onCancelAuth(Bundle values) {
			}
		});
	}

	private static List<Integer> songIds(ArrayList<SongInfo> songs) {
		List<Integer> ids = new ArrayList<>();
		for (SongInfo s : songs) {
			ids.add(s.songId);
		}
		return ids;
	}

	private static List<Integer> radioIds(ArrayList<RadioInfo> radios) {
		List<Integer> ids = new ArrayList<>();
		for (RadioInfo r : radios) {
			ids.add(r.id);
		}
		return ids;
	}

	private String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void channelAndSongListsParseWithTheirFields() {
		ArrayList<RadioInfo> radios = FmApi.getRadioList(activity);
		// Public channels come back in id order, 1 to 3.
		assertEquals(List.of(1, 2, 3), radioIds(radios));
		RadioInfo first = radios.get(0);
		assertEquals("华语金曲", first.name);
		assertEquals("http://img.example/radio/1.png", first.url);
		assertEquals(1520, first.listenerCount);

		ArrayList<SongInfo> songs = FmApi.getNextSongs(activity, 1, 10001, 1);
		// Channel 1 after song 10001 gives five songs that start at 10002 and wrap past 10004 back
		// to 10001 and 10002.
		assertEquals(List.of(10002, 10003, 10004, 10001, 10002), songIds(songs));
		SongInfo s = songs.get(0);
		assertEquals("远方的信", s.songName);
		assertEquals("mp3/10002.mp3", s.songUrl);
		assertEquals("236", s.duration);
		assertEquals(301, s.albumId);
		assertEquals("http://img.example/album/301.png", s.albumImg);
		assertEquals("夏夜", s.albumName);
		assertEquals(501, s.artistId);
		assertEquals("林夏", s.artistName);
		assertTrue(s.lyric.startsWith("[00:01.00]远方的信 林夏\n[00:10.30]"));
		assertTrue("liked by default", s.fav);
		// The first song arrives liked and the second not, so fav is parsed per song.
		assertFalse(songs.get(1).fav);

		// A friend's radio (type 4) plays that friend's songs.
		assertEquals(List.of(10003, 10008, 10003, 10008, 10003), songIds(FmApi.getPersonSongs(activity, 4, 200002, 0, 1, 1)));
	}

	@Test
	public void likeThenLikedListThenCancel() {
		// Liking adds the song to the liked list with fav set; unliking removes it again.
		assertTrue(FmApi.likeSong(activity, 1, 10001));
		ArrayList<SongInfo> liked = FmApi.getLikedSongs(activity);
		assertTrue(songIds(liked).contains(10001));
		assertTrue(liked.get(songIds(liked).indexOf(10001)).fav);

		assertTrue(FmApi.unlikeSong(activity, 1, 10001));
		assertFalse(songIds(FmApi.getLikedSongs(activity)).contains(10001));
	}

	@Test
	public void addingAndDeletingARadioFriendChangesThePrivateChannels() {
		// 200002 is checked absent first so the add below proves the change.
		assertFalse(radioIds(FmApi.getPersonRadios(activity)).contains(200002));
		assertTrue(FmApi.addRadioFriend(activity, 200002));
		ArrayList<RadioInfo> radios = FmApi.getPersonRadios(activity);
		RadioInfo added = radios.get(radioIds(radios).indexOf(200002));
		assertEquals("李四", added.name);

		// Deleting takes the RadioInfo read back from the list, not a bare id.
		assertTrue(FmApi.deleteRadioFriend(activity, added));
		assertFalse(radioIds(FmApi.getPersonRadios(activity)).contains(200002));
	}

	@Test
	public void shareFeedbackAndInvitationReachTheServer() {
		String answer = FmApi.shareSong(activity, 10005, "好听", "203.0.113.10");
		// The raw body is also the failure message, so a wrong answer shows in the report.
		assertTrue(answer, answer.contains("\"code\":3"));
		assertTrue(Host.server.shares().contains("10005 好听"));

		assertTrue(FmApi.sendFeedback(activity, "歌词慢了半拍"));
		assertTrue(Host.server.feedbacks().contains("歌词慢了半拍"));

		assertTrue(FmApi.sendInvitation(activity, 200003));
		assertTrue(Host.server.invitations().contains("200003"));
	}

	@Test
	public void friendsListPagesByOffsetAndLimit() {
		// Nine friends paged four at a time: offsets 0 and 4 give four each, and offset 8 gives
		// the last one.
		ArrayList<FriendInfo> page = FmApi.getFriendList(activity, 0, 4);
		assertEquals(4, page.size());
		FriendInfo f = page.get(0);
		assertEquals(200001, f.id);
		assertEquals("张三", f.name);
		assertEquals("http://img.example/head/200001.png", f.headUrl);

		page = FmApi.getFriendList(activity, 4, 4);
		assertEquals(4, page.size());
		assertEquals(200005, page.get(0).id);
		page = FmApi.getFriendList(activity, 8, 4);
		assertEquals(1, page.size());
		assertEquals("孙悦", page.get(0).name);
	}

	/** Signed out, the calls that need a session say so, also from the worker threads they run on. */
	@Test
	public void signedOutCallsFromAWorkerThreadShowTheirToast() throws Exception {
		LoginHelper.logout(activity);
		String[] results = new String[3];
		// The calls run on a plain thread with no Looper, where creating a Toast directly would
		// throw; the handler collects such crashes.
		Thread worker = new Thread(() -> {
			results[0] = FmApi.shareSong(activity, 10005, "好听", "203.0.113.10");
			results[1] = String.valueOf(FmApi.likeSong(activity, 1, 10005));
			results[2] = String.valueOf(FmApi.createNewsfeed(activity, 10005));
		});
		List<Throwable> crashes = new ArrayList<>();
		worker.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		worker.start();
		// The join is bounded at 10 s so a hung call fails the assertions rather than the build.
		worker.join(10000);
		assertEquals(List.of(), crashes);
		assertEquals(Arrays.asList("", "false", "false"), Arrays.asList(results));
		// The three toasts appear only once the main looper runs, so runUntil polls for them.
		assertTrue(Host.runUntil(() -> ShadowToast.shownToastCount() == 3, 5000));
		assertTrue(ShadowToast.showedToast("您还未登录, 无法分享这首歌"));
		assertTrue(ShadowToast.showedToast("用户未登录, 无法将这首歌加入红心电台"));
		assertTrue(ShadowToast.showedToast("用户未登录, 无法在首次登陆移动客户端电台时发新鲜事"));
	}

	@Test
	public void errorBodyShowsTheMatchingToastAndNoList() {
		// Channel 99, offset -1 and type 9 each make the server answer with an error, giving null
		// and the toast from that call's own string resource.
		assertNull(FmApi.getNextSongs(activity, 99, 0, 1));
		assertEquals(activity.getString(R.string.request_get_public_songs_failed_msg), toast());

		assertNull(FmApi.getFriendList(activity, -1, 4));
		assertEquals(activity.getString(R.string.request_friends_list_failed_msg), toast());

		assertNull(FmApi.getPersonSongs(activity, 9, 0, 0, 1, 1));
		assertEquals(activity.getString(R.string.request_get_private_songs_failed_msg), toast());
	}
}
