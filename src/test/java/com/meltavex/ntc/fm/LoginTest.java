/*
 * Drives the real activities through Robolectric, from the player to Settings to the login screen
 * and back, and checks what signing in leaves behind: the stored session values, the login
 * broadcast, the name and avatar in Settings and the newsfeed the server records. openSettings and
 * signIn are static so LogoutTest can reuse them, and they must run in that order, since signIn
 * clicks a row of the Settings screen that openSettings returns.
 */
package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.ntc.fm.ui.FMActivity;
import com.meltavex.ntc.fm.ui.LoginActivity;
import com.meltavex.ntc.fm.ui.SettingActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ImageUtils;
import unnamed.LoginHelper;

/**
 * Signing in from Settings: the login screen, the session, the user's name and avatar, the
 * first-login newsfeed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

	/** The player plays the first public channel; its settings button opens Settings. */
	static SettingActivity openSettings(FMActivity player) {
		TextView song = player.findViewById(R.id.pop_music_name);
		// Settings is opened only once the first song of the first public channel shows, polled
		// for up to 20 s.
		assertTrue(Host.runUntil(() -> "星河".contentEquals(song.getText()), 20000));
		player.findViewById(R.id.radio_setting_btn).performClick();
		// The settings button starts Settings for a result, so its intent is taken from the
		// started-for-result queue and used to build the screen by hand.
		IntentForResult asked = shadowOf(player).getNextStartedActivityForResult();
		return Robolectric.buildActivity(SettingActivity.class, asked.intent).setup().get();
	}

	/** Settings' login row opens the login screen, which signs in and returns to Settings. */
	static LoginActivity signIn(SettingActivity settings) {
		settings.findViewById(R.id.logout_layout).performClick();
		IntentForResult asked = shadowOf(settings).getNextStartedActivityForResult();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
		TextView account = login.findViewById(R.id.login_username);
		TextView password = login.findViewById(R.id.login_password);
		// An empty account with a password must be refused with the empty-input toast before a
		// real attempt is made.
		account.setText("");
		password.setText("secret");
		login.findViewById(R.id.big_toolbar_login).performClick();
		assertEquals(login.getString(R.string.login_info_empty), ShadowToast.getTextOfLatestToast());

		account.setText("listener");
		login.findViewById(R.id.big_toolbar_login).performClick();
		assertTrue("login closes", Host.runUntil(login::isFinishing, 10000));
		assertEquals(1, shadowOf(login).getResultCode());
		// Settings learns of the login only here: receiveResult hands it the login's result code
		// and data as onActivityResult would.
		shadowOf(settings).receiveResult(asked.intent, 1, shadowOf(login).getResultIntent());
		return login;
	}

	@Test
	public void signInShowsTheUserAndOffersTheNewsfeed() throws Exception {
		Host.start();
		SettingActivity settings = openSettings(Robolectric.buildActivity(FMActivity.class).setup().get());
		TextView name = settings.findViewById(R.id.login_show_name);
		assertEquals(View.GONE, name.getVisibility());
		LoginActivity login = signIn(settings);

		assertTrue(Host.runUntil(() -> sent("com.meltavex.ntc.fm.USERLOGIN"), 10000));
		long uid = LoginHelper.getUserId(login);
		// The session key and token are derived from the user id, for example id 7 gives session-7
		// and token-7.
		assertEquals("session-" + uid, LoginHelper.getSessionKey(login));
		assertEquals("token-" + uid, LoginHelper.getAccessToken(login));

		ImageView avatar = settings.findViewById(R.id.login_avatar);
		// The expected avatar colour is the low 24 bits of the hash of the avatar's path, for
		// example for id 7 the hash of /avatar/7.png; centre drops alpha the same way, so the two
		// compare as plain RGB.
		int colour = ("/avatar/" + uid + ".png").hashCode() & 0xffffff;
		assertTrue("name and avatar", Host.runUntil(() -> "listener".contentEquals(name.getText())
				&& name.getVisibility() == View.VISIBLE && centre(avatar) == colour, 10000));

		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("登录成功 推荐给好友，一起听人人电台", shadowOf(notice).getMessage().toString());
		notice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Host.runUntil(() -> !notice.isShowing(), 5000);
		// Joining gives exactly 10001 only when one newsfeed with that id was recorded.
		assertEquals("10001", String.join(",", Host.server.newsfeeds()));
	}

	/** An avatar whose folder can't be written is skipped instead of crashing the save. */
	@Test
	public void anAvatarThatCannotBeWrittenIsSkipped() {
		File avatar = new File("target/no-such-folder/user.png");
		// The folder is never created, so the write cannot succeed; the test passes if saveBitmap
		// returns without throwing and leaves no file.
		ImageUtils.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), avatar.getPath());
		assertFalse(avatar.exists());
	}

	static boolean sent(String action) {
		Application app = RuntimeEnvironment.getApplication();
		// Looks through every broadcast the application has sent so far, so an earlier send counts
		// too; returns false when none has the action.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}

	private static int centre(ImageView view) {
		// Returns 0 while the view holds no bitmap, so a poll on the colour keeps waiting as the
		// avatar loads.
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			return 0;
		}
		Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xffffff;
	}
}
