/*
 * Drives ShareActivity under Robolectric against Host.server, signing in through LoginHelper
 * before each test. The main path checks the 140-character counter, the emotion panel filled from
 * images fetched from the server, the friend picker's result turned into mentions, and that the
 * share is sent off the UI thread and recorded by the server. The other path checks the server's
 * refusal dialog, the confirm-before-cancel dialog and closing with an empty comment. For one
 * stretch the proxy port points at a closed socket, and useAsProxy puts it back.
 */
package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.api.connect.android.exception.RenrenAuthError;
import com.meltavex.api.connect.android.view.RenrenAuthListener;
import com.meltavex.ntc.fm.bean.FriendInfo;
import com.meltavex.ntc.fm.ui.FriendsListActivity;
import com.meltavex.ntc.fm.ui.ShareActivity;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.LoginHelper;

/** Sharing the playing song with a comment, emotions and @friends. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Before
	public void signIn() {
		Host.start();
		signIn("分享者");
	}

	/** Signs in as LoginActivity does, and saves what its login callback saves. */
	static void signIn(String account) {
		// Static so that other tests, such as the feedback test, can sign in under another name.
		// The listener ignores every callback; the values are instead saved straight from
		// LoginHelper's state after login returns. A bare Activity only supplies the context.
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		LoginHelper.login(activity, account, "secret", new RenrenAuthListener() {
			public void onComplete(Bundle values) {
			}

			public void onRenrenAuthError(RenrenAuthError error) {
			}

			public void onCancelLogin() {
			}

			public void onCancelAuth(Bundle values) {
			}
		});
		LoginHelper.saveUserId(activity, LoginHelper.getRenren().getCurrentUid());
		LoginHelper.saveAccountName(activity, account);
		LoginHelper.saveSessionKey(activity);
		LoginHelper.saveAccessToken(activity);
	}

	/**
	 * The song id decides the server's answer: 10001 is shared, and 999 is refused as unknown.
	 */
	private static ShareActivity openShare(int songId) {
		// the extras FMActivity.shareCurrentSong sends
		Intent intent = new Intent().putExtra("playing_song_id", songId).putExtra("playing_song_name", "星河")
				.putExtra("playing_song_singer", "林夏");
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	/** Runs the main looper a moment (dialog button clicks arrive as messages). */
	private static void settle() {
		Host.runUntil(() -> false, 300);
	}

	/**
	 * Returns null while a cell has no bitmap yet, so callers can wait for it or assert on it.
	 */
	private static Bitmap image(GridView grid, int i) {
		BitmapDrawable d = (BitmapDrawable) ((ImageView) grid.getChildAt(i)).getDrawable();
		return d == null ? null : d.getBitmap();
	}

	@Test
	public void sharesTheSongWithEmotionsAndFriends() throws Exception {
		ShareActivity share = openShare(10001);
		assertEquals("星河", ((TextView) share.findViewById(R.id.playing_song_name)).getText().toString());
		assertEquals("林夏", ((TextView) share.findViewById(R.id.playing_song_singer)).getText().toString());
		EditText input = share.findViewById(R.id.share_content_input);
		TextView counter = share.findViewById(R.id.share_counter);
		// The counter shows the characters left: 140 when empty, 138 after the two characters 好听.
		assertEquals("140", counter.getText().toString());
		input.append("好听");
		assertEquals("138", counter.getText().toString());

		// Emotions: the server's list fills the panel; a tap inserts the phrase drawn as its image.
		GridView grid = share.findViewById(R.id.emotion_grid);
		// The loaded bitmaps are read from ShareActivity's static list, which must hold all five
		// before the panel is opened.
		assertTrue("every emotion image loads", Host.runUntil(() -> ShareActivity.getEmotionBitmaps() != null
				&& ShareActivity.getEmotionBitmaps().size() == 5, 10000));
		share.findViewById(R.id.emotion_toggle).performClick();
		assertTrue("the panel shows the server's emotions", Host.runUntil(() -> grid.getChildCount() == 5
				&& image(grid, 4) != null, 10000));
		// From here the image host is out of reach: all comes from what was loaded.
		try (ServerSocket closed = new ServerSocket(0)) {
			// A port taken from a socket that is then closed has nothing listening, so any fetch
			// from here on fails instead of reaching the server.
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			// Item 1 inserts the phrase [大笑] after 好听, drawn by a single ImageSpan starting at
			// index 2.
			grid.performItemClick(grid.getChildAt(1), 1, 0);
			Spanned text = input.getText();
			assertEquals("好听[大笑]", text.toString());
			ImageSpan[] spans = text.getSpans(2, text.length(), ImageSpan.class);
			assertEquals(1, spans.length);
			assertEquals(2, text.getSpanStart(spans[0]));
			// The panel shown again keeps its images.
			share.findViewById(R.id.emotion_toggle).performClick();
			// Hiding and showing the panel, then waiting a second, must still give every cell a
			// bitmap, which can only come from the images already loaded.
			share.findViewById(R.id.emotion_toggle).performClick();
			Host.runUntil(() -> false, 1000);
			for (int i = 0; i < grid.getChildCount(); i++) {
				assertNotNull("emotion " + i, image(grid, i));
			}
		} finally {
			Host.server.useAsProxy();
		}

		// @friends: the picker in select mode; the chosen friends come back as mentions.
		share.findViewById(R.id.select_friend).performClick();
		Intent pick = shadowOf(share).getNextStartedActivity();
		assertEquals(FriendsListActivity.class.getName(), pick.getComponent().getClassName());
		// An extra_activity of 1 opens the friends list in select mode.
		assertEquals(1, pick.getIntExtra("extra_activity", 0));
		FriendsListActivity friends = Robolectric.buildActivity(FriendsListActivity.class, pick).setup().get();
		ListView list = FriendsListActivity.getListView(friends);
		assertTrue(Host.runUntil(() -> list.getChildCount() > 1, 10000));
		String first = ((FriendInfo) list.getAdapter().getItem(0)).name;
		list.performItemClick(list.getChildAt(0), 0, 0);
		friends.findViewById(R.id.big_toolbar_finish).performClick();
		assertTrue(friends.isFinishing());
		// The picker's result code and data are handed back to the share screen, as the system
		// would after the picker finishes.
		shadowOf(share).receiveResult(pick, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
		String sent = input.getText().toString();
		// The mention is @, the first friend's name and an opening bracket, and the span count of
		// 2 shows that the mention is drawn as an image too.
		assertTrue(sent, sent.startsWith("好听[大笑]@" + first + "("));
		assertEquals(2, input.getText().getSpans(0, sent.length(), ImageSpan.class).length);

		// Send: the request leaves the UI thread; the server records song and comment, and the screen
		// closes.
		List<Runnable> requests = new ArrayList<>();
		// Queuing AsyncTask work instead of running it shows that nothing is sent during the
		// click; the queued request then runs by hand, and the executor is restored at once.
		ShadowPausedAsyncTask.overrideExecutor(requests::add);
		share.findViewById(R.id.share_send).performClick();
		ShadowPausedAsyncTask.overrideExecutor(null);
		assertTrue("not sent on the UI thread", Host.server.shares().isEmpty());
		requests.forEach(Runnable::run);
		assertTrue(Host.runUntil(share::isFinishing, 5000));
		// The server records one share: the song id, a space, then the whole comment text.
		assertEquals(Arrays.asList("10001 " + sent), Host.server.shares());
	}

	@Test
	public void refusalsAndCancel() throws Exception {
		// The server refuses an unknown song: its errMsg shows and the screen stays.
		ShareActivity share = openShare(999);
		EditText input = share.findViewById(R.id.share_content_input);
		input.append("听听");
		share.findViewById(R.id.share_send).performClick();
		// The refusal comes back from the request, so the test waits for its dialog to appear.
		assertTrue(Host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("这首歌曲不存在，无法分享", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(share.isFinishing());
		assertTrue(Host.server.shares().isEmpty());

		// Cancel with text asks first; "取消" keeps the text, "确定" closes.
		share.findViewById(R.id.share_close).performClick();
		alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否取消分享？", shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertFalse(share.isFinishing());
		assertEquals("听听", input.getText().toString());
		share.findViewById(R.id.share_close).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Host.runUntil(share::isFinishing, 5000));

		// An empty comment closes without asking.
		ShareActivity empty = openShare(10001);
		// reset drops the dialogs from earlier steps, so a null latest dialog proves that closing
		// with an empty comment asked nothing.
		ShadowAlertDialog.reset();
		empty.findViewById(R.id.share_close).performClick();
		assertTrue(Host.runUntil(empty::isFinishing, 5000));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
