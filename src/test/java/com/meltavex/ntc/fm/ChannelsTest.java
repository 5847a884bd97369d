/*
 * Drives the channel manager end to end in one test. The player starts against the server
 * Host.start runs, and its channel button opens ChannelActivity for a result. Each screen the
 * manager hands off to (login, friends list) is built by hand from the captured intent while the
 * manager's controller is paused and stopped, then answered through receiveResult and a restart.
 * The helpers read the grids' adapters, the centre pixel of the covers and the latest AlertDialog,
 * and serverRadios reads the server's own list. Steps depend on their order: sign-in, edit mode
 * and the channel list all carry over.
 */
package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.ntc.fm.ui.ChannelActivity;
import com.meltavex.ntc.fm.ui.FMActivity;
import com.meltavex.ntc.fm.ui.FriendsListActivity;
import com.meltavex.ntc.fm.ui.LoginActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AlarmDataHelper;
import unnamed.LoginHelper;

/**
 * The channel manager, opened from the player's channel button: sign in first, the private and
 * public channels with their covers, edit mode, adding friends' radios, and a pick the player plays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChannelsTest {

	@Test
	public void channelManagerShowsEditsAddsAndPicksChannels() throws Exception {
		// Runs first so the bound MusicService and Wi-Fi are in place before the player is set up;
		// the title reaching 星河 shows the first channel has loaded.
		Host.start();
		FMActivity player = Robolectric.buildActivity(FMActivity.class).setup().get();
		TextView song = player.findViewById(R.id.pop_music_name);
		assertTrue(Host.runUntil(() -> "星河".contentEquals(song.getText()), 20000));

		player.findViewById(R.id.radio_menu_btn).performClick();
		// The request is kept so the manager's result can be delivered back to the player at the
		// end.
		IntentForResult open = shadowOf(player).getNextStartedActivityForResult();
		// The controller, not just the activity, is kept so the manager can be paused, stopped and
		// restarted around the screens it opens.
		ActivityController<ChannelActivity> controller = Robolectric.buildActivity(ChannelActivity.class, open.intent).setup();
		ChannelActivity manager = controller.get();
		GridView mine = manager.findViewById(R.id.user_channel);
		GridView common = manager.findViewById(R.id.public_channel);
		assertTrue("public channels", Host.runUntil(() -> names(common).equals(Arrays.asList("华语金曲", "轻松午后", "民谣时光"))
				&& names(mine).size() == 3, 10000));

		// Not signed in: a private channel asks to sign in first; the login screen returns here.
		mine.performItemClick(null, 0, 0);
		// While signed out, picking private position 0 starts LoginActivity for a result instead
		// of playing.
		IntentForResult login = shadowOf(manager).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// The manager is paused and stopped as when another screen covers it, so the later
		// restart().resume() runs its return path.
		controller.pause().stop();
		LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
		((TextView) loginScreen.findViewById(R.id.login_username)).setText("listener");
		((TextView) loginScreen.findViewById(R.id.login_password)).setText("secret");
		loginScreen.findViewById(R.id.big_toolbar_login).performClick();
		// Login finishes through the looper, so the test polls until the screen finishes itself.
		assertTrue("login closes", Host.runUntil(loginScreen::isFinishing, 10000));
		// Robolectric passes no results between activities, so the login screen's result goes to
		// the manager by hand, under the original request.
		shadowOf(manager).receiveResult(login.intent, shadowOf(loginScreen).getResultCode(), shadowOf(loginScreen).getResultIntent());
		// The reload runs while the grid shows the old list: the grid is told of each change to it.
		List<Runnable> loads = new ArrayList<>();
		// Every AsyncTask started by the restart is collected instead of run, then run only after
		// resume returns and the executor is reset, so the data changes while the grid still shows
		// the old list.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		controller.restart().resume();
		ShadowPausedAsyncTask.overrideExecutor(null);
		loads.forEach(Runnable::run);
		// The grid's own count moves only when its adapter notifies it, so equal counts show the
		// change was reported.
		assertEquals(mine.getAdapter().getCount(), mine.getCount());
		assertTrue("private channels", Host.runUntil(() -> names(mine).equals(
				Arrays.asList("私人电台", "红心电台", "张三", "安娜", "添加好友电台")), 10000));
		// Covers are compared by RGB: e.g. public position 0 must match colour("/radio/1.png"),
		// and private position 2 the first friend's head picture.
		assertTrue("covers", Host.runUntil(() -> cover(common, 0) == colour("/radio/1.png")
				&& cover(common, 2) == colour("/radio/3.png") && cover(mine, 2) == colour("/head/200001.png"), 10000));

		// Edit mode: the playing channel and the alarm's stay, another one is hidden and shown again.
		AlarmDataHelper.saveChannelId(manager, 3);
		// Turns edit mode on; the second click at the end of this section turns it off so later
		// clicks are plain picks.
		manager.findViewById(R.id.manager_edit).performClick();
		common.performItemClick(null, 0, 0);
		assertEquals("您正在收听此电台", message());
		common.performItemClick(null, 2, 0);
		assertEquals("闹钟所选电台,暂时无法删除", message());
		common.performItemClick(null, 1, 0);
		confirm("您确定要禁用此电台吗？");
		// alpha() is the centre pixel's top byte, so below 128 means the disabled cover is drawn
		// less than half opaque, and 255 after restoring means fully opaque.
		assertTrue("hidden", Host.runUntil(() -> alpha(common, 1) < 128, 5000));
		common.performItemClick(null, 1, 0);
		confirm("您确定要恢复此电台吗？");
		assertTrue("shown", Host.runUntil(() -> alpha(common, 1) == 255, 5000));

		// Deleting a friend's radio deletes it on the server.
		mine.performItemClick(null, 2, 0);
		confirm("您确定要删除此电台吗？");
		assertTrue(Host.runUntil(() -> !names(mine).contains("张三"), 5000));
		// The server's list is checked too, so a removal only from the grid would fail here.
		assertFalse(serverRadios().contains("张三"));
		manager.findViewById(R.id.manager_edit).performClick();

		// The add tile: the friends checked in the list become channels.
		mine.performItemClick(null, names(mine).size() - 1, 0);
		IntentForResult add = shadowOf(manager).getNextStartedActivityForResult();
		// The test checks only that the add tile's request carries extra_activity 2.
		assertEquals(2, add.intent.getIntExtra("extra_activity", 0));
		controller.pause().stop();
		FriendsListActivity friends = Robolectric.buildActivity(FriendsListActivity.class, add.intent).setup().get();
		ListView list = friends.findViewById(R.id.friends_list);
		// Six friends in the adapter are not enough; rows exist only once laid out, so more than
		// three children are awaited before child 3 is clicked.
		assertTrue(Host.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6
				&& list.getChildCount() > 3, 10000));
		// Position 3 of the pinyin-sorted list is 李四.
		list.performItemClick(list.getChildAt(3), 3, 0); // 李四
		friends.findViewById(R.id.big_toolbar_finish).performClick();
		assertTrue(friends.isFinishing());
		shadowOf(manager).receiveResult(add.intent, shadowOf(friends).getResultCode(), shadowOf(friends).getResultIntent());
		controller.restart().resume();
		// After the restart the removed 张三 is gone, 李四 is added and 安娜 moves up to position 2.
		assertTrue("added", Host.runUntil(() -> names(mine).equals(
				Arrays.asList("私人电台", "红心电台", "安娜", "李四", "添加好友电台")), 10000));
		assertTrue(serverRadios().contains("李四"));

		// Choosing a friend's radio returns to the player, which plays it.
		mine.performItemClick(null, 2, 0);
		assertTrue(manager.isFinishing());
		// Outside edit mode, picking position 2 finishes the manager with 安娜's radio id as
		// radioid.
		assertEquals(200004, shadowOf(manager).getResultIntent().getIntExtra("radioid", 0));
		shadowOf(player).receiveResult(open.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
		List<String> annas = Arrays.asList("午后咖啡", "慢慢走", "外婆的院子");
		// Any of the three titles passes, so the check does not depend on which of her songs plays
		// first.
		assertTrue("friend radio plays", Host.runUntil(() -> annas.contains(song.getText().toString()), 20000));
	}

	private static List<String> names(GridView grid) {
		List<String> names = new ArrayList<>();
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			// Each adapter item is a raw HashMap; fm_name is read through String.valueOf. A
			// missing adapter gives an empty list.
			names.add(String.valueOf(((HashMap) grid.getAdapter().getItem(i)).get("fm_name")));
		}
		return names;
	}

	/** The centre pixel of the cover the grid shows at position, or 0. */
	private static int pixel(GridView grid, int position) {
		// A cover not yet laid out reads as 0.
		if (grid.getChildCount() <= position) {
			return 0;
		}
		Drawable d = ((ImageView) grid.getChildAt(position).findViewById(R.id.fm_icon)).getDrawable();
		if (!(d instanceof BitmapDrawable)) {
			return 0;
		}
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	private static int cover(GridView grid, int position) {
		// Keeps RGB only, e.g. 0x80FF0000 gives 0xFF0000, so a translucent cover still matches its
		// colour.
		return pixel(grid, position) & 0xffffff;
	}

	private static int alpha(GridView grid, int position) {
		// The unsigned shift keeps the result in 0..255, e.g. 0x80FF0000 gives 128; a signed shift
		// would give a negative number.
		return pixel(grid, position) >>> 24;
	}

	/** The colour of the stand-in server's picture at path. */
	private static int colour(String path) {
		// Masked to 24 bits like cover(), so both sides compare RGB only.
		return path.hashCode() & 0xffffff;
	}

	private static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String text = shadowOf(dialog).getMessage().toString();
		// The text is read before dismissing, since these refusals need no answer.
		dialog.dismiss();
		return text;
	}

	private static void confirm(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(text, shadowOf(dialog).getMessage().toString());
		// The positive button starts the action the message names, after the exact wording has
		// been checked.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The signed-in user's radios as the server lists them. */
	private static String serverRadios() throws Exception {
		String token = LoginHelper.getRenren().getAccessToken();
		// The response body is returned whole as UTF-8, and callers only test whether a name
		// appears in it.
		try (InputStream in = new URL("http://api.meltavex.com/v2/fm/radio/person/read?access_token=" + token).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
