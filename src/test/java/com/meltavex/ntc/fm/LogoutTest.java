/*
 * Signs in through LoginTest's helpers, switches the player to a friend's radio from the channel
 * manager, then signs out from the same Settings row. It checks that the stored session values and
 * the shown name are cleared, that the logout broadcast is sent and that the player falls back to
 * the first public channel.
 */
package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.meltavex.ntc.fm.ui.ChannelActivity;
import com.meltavex.ntc.fm.ui.FMActivity;
import com.meltavex.ntc.fm.ui.SettingActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.LoginHelper;

/**
 * Signing out in Settings, while the player plays a friend's radio (its own class: the app keeps
 * the session in statics, and each test class runs in a fresh JVM).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogoutTest {

	@Test
	public void signOutClearsTheUserAndReturnsThePlayerToAPublicChannel() throws Exception {
		Host.start();
		FMActivity player = Robolectric.buildActivity(FMActivity.class).setup().get();
		SettingActivity settings = LoginTest.openSettings(player);
		LoginTest.signIn(settings);
		TextView name = settings.findViewById(R.id.login_show_name);
		assertTrue(Host.runUntil(() -> "listener".contentEquals(name.getText())
				&& ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // no newsfeed

		// The player plays a friend's radio, picked in the channel manager.
		player.findViewById(R.id.radio_menu_btn).performClick();
		// The menu button starts the channel manager for a result, and the manager's result is fed
		// back to the player by hand with receiveResult.
		IntentForResult open = shadowOf(player).getNextStartedActivityForResult();
		ChannelActivity manager = Robolectric.buildActivity(ChannelActivity.class, open.intent).setup().get();
		GridView mine = manager.findViewById(R.id.user_channel);
		// Waits until the user's channel grid has loaded its five entries before position 3 is
		// clicked.
		assertTrue(Host.runUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 5, 10000));
		mine.performItemClick(null, 3, 0); // 安娜
		shadowOf(player).receiveResult(open.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
		TextView song = player.findViewById(R.id.pop_music_name);
		List<String> annas = Arrays.asList("午后咖啡", "慢慢走", "外婆的院子");
		// Any of the three songs of that radio may be the one playing.
		assertTrue(Host.runUntil(() -> annas.contains(song.getText().toString()), 20000));

		// Signed in, the same row no longer opens the login screen but asks for confirmation in a
		// dialog.
		settings.findViewById(R.id.logout_layout).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.runUntil(() -> !confirm.isShowing(), 5000);
		// Checked once the dialog has closed, with no polling, so the clearing has to be done by
		// then.
		assertNull(LoginHelper.getSessionKey(settings));
		assertNull(LoginHelper.getAccessToken(settings));
		assertNull(LoginHelper.getAccountName(settings));
		assertTrue(LoginTest.sent("com.meltavex.ntc.fm.USERLOGOUT"));
		assertEquals(View.VISIBLE, settings.findViewById(R.id.login_show_hint).getVisibility());
		assertEquals(View.GONE, name.getVisibility());
		List<String> firstChannel = Arrays.asList("星河", "远方的信", "城市灯火", "雨后晴天");
		// Any song of the first public channel counts, polled for up to 20 s.
		assertTrue("the first public channel plays", Host.runUntil(() -> firstChannel.contains(song.getText().toString()), 20000));
	}
}
