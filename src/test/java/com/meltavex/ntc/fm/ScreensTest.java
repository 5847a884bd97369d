/*
 * Drives the screens reached from the Settings rows under Robolectric. Each test starts Host and
 * builds a fresh SettingActivity, clicks a row, checks that the started intent names the expected
 * class, and builds that screen from the intent. Feedback is sent through a local HttpServer
 * relay, which records the decoded form body and forwards the request to Host.server.
 * http.proxyPort points at the relay for one submit and is reset by useAsProxy afterwards. The
 * guide is driven by calling onFling directly with synthetic events, and dialogs are answered by
 * clicking their buttons and then letting the main looper run.
 */
package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meltavex.ntc.fm.ui.AboutActivity;
import com.meltavex.ntc.fm.ui.FMActivity;
import com.meltavex.ntc.fm.ui.FeedbackActivity;
import com.meltavex.ntc.fm.ui.GuideActivity;
import com.meltavex.ntc.fm.ui.SettingActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens Settings leads to: feedback, about and the guide (also the first run's). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Rebuilt before each test by openSettings; open() clicks its rows and reads the started
	 * intents from its shadow.
	 */
	private SettingActivity settings;

	@Before
	public void openSettings() {
		Host.start();
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	/** Clicks a row of Settings and opens the screen it starts. */
	private <T extends Activity> T open(int row, Class<T> type) {
		settings.findViewById(row).performClick();
		// getNextStartedActivity removes the intent it returns, so each call of open consumes
		// exactly the one its click produced.
		Intent next = shadowOf(settings).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		// Building from the intent passes its extras to the new screen, such as the flag the help
		// row adds for the guide.
		T screen = Robolectric.buildActivity(type, next).setup().get();
		settle(); // its first frame: the window is attached
		return screen;
	}

	/** Runs the main looper a moment (dialog button clicks arrive as messages). */
	private static void settle() {
		// The condition never holds, so the call runs to its full 300 ms limit instead of
		// returning early.
		Host.runUntil(() -> false, 300);
	}

	private static void back(Activity activity) {
		// Both halves of the key press are sent, and settle then lets the dialog or finish that
		// follows be processed.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}

	/**
	 * A proxy in front of the stand-in server that keeps the (decoded) form bodies it passes on,
	 * as the feedback server sees them.
	 */
	private static HttpServer relay(List<String> bodies) throws Exception {
		// Port 0 lets the system choose a free port, which is read back before it is written to
		// http.proxyPort.
		HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		relay.createContext("/", ex -> {
			byte[] body = ex.getRequestBody().readAllBytes();
			// The body is stored decoded so assertions can match plain text with non-ASCII
			// characters such as the user name, while the raw bytes are what gets forwarded.
			bodies.add(URLDecoder.decode(new String(body, StandardCharsets.UTF_8), StandardCharsets.UTF_8));
			// Acting as a proxy, the relay rebuilds the target URL from the Host header and the
			// raw path, then sends the request on with Host.server's port as an HTTP proxy.
			URL url = new URL("http://" + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI().getRawPath());
			HttpURLConnection c = (HttpURLConnection) url.openConnection(
					new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", Host.server.port())));
			c.setRequestMethod(ex.getRequestMethod());
			// setDoOutput lets the captured body be written before getInputStream sends the
			// request and reads the answer.
			c.setDoOutput(true);
			c.getOutputStream().write(body);
			byte[] answer = c.getInputStream().readAllBytes();
			// The upstream status code and body are passed back unchanged, so the app sees the
			// same answer it would get without the relay.
			ex.sendResponseHeaders(c.getResponseCode(), answer.length);
			ex.getResponseBody().write(answer);
			ex.close();
		});
		relay.start();
		// From here the app's HTTP traffic goes to the relay until the caller points the proxy
		// back, which the test does with Host.server.useAsProxy.
		System.setProperty("http.proxyPort", String.valueOf(relay.getAddress().getPort()));
		return relay;
	}

	@Test
	public void feedbackReachesTheServerWithTheUserName() throws Exception {
		ShareTest.signIn("反馈者");
		FeedbackActivity feedback = open(R.id.feedback_layout, FeedbackActivity.class);
		EditText input = feedback.findViewById(R.id.feedback_input);
		TextView submit = feedback.findViewById(R.id.titlebar_btn);

		// A first submit with an empty input is refused on the client: a toast appears, the screen
		// stays open, and no request is made.
		submit.performClick();
		assertEquals("反馈信息不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		// Back with text asks, and the screen stays until the answer.
		input.setText("歌词对不上");
		back(feedback);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否取消反馈？", shadowOf(ask).getMessage().toString());
		assertFalse(feedback.isFinishing());
		// The negative button keeps the screen and its text; the click arrives as a message, hence
		// settle before checking.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertFalse(feedback.isFinishing());

		// A CopyOnWriteArrayList, because the relay's handler adds on the HTTP server's thread
		// while the test thread reads.
		List<String> bodies = new CopyOnWriteArrayList<>();
		HttpServer relay = relay(bodies);
		try {
			// The checks after the finally block do not wait, so the request and its answer are
			// complete by the time performClick returns.
			submit.performClick();
		} finally {
			// stop(0) closes the relay with no grace period, and useAsProxy restores the proxy
			// setting for the rest of the test.
			relay.stop(0);
			Host.server.useAsProxy();
		}
		assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
		// feedbacks() holds only the texts the server accepted; the count is checked again after
		// the blank text below.
		assertEquals(Arrays.asList("歌词对不上"), Host.server.feedbacks());
		// The body is the failure message, so a mismatch shows what was actually sent.
		assertTrue(bodies.get(0), bodies.get(0).contains("username=反馈者"));

		// A text the server does not take ("finish" is not its answer) reports failure.
		FeedbackActivity again = open(R.id.feedback_layout, FeedbackActivity.class);
		((EditText) again.findViewById(R.id.feedback_input)).setText("  ");
		// Two spaces are not empty, so they pass the client check and are sent, but the server's
		// answer is not the accepted one and its count stays at 1.
		again.findViewById(R.id.titlebar_btn).performClick();
		assertEquals("反馈失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Host.server.feedbacks().size());

		// Back with text, answered "确定", discards.
		FeedbackActivity third = open(R.id.feedback_layout, FeedbackActivity.class);
		((EditText) third.findViewById(R.id.feedback_input)).setText("算了");
		back(third);
		assertFalse(third.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(third.isFinishing());
	}

	@Test
	public void aboutShowsItsPageAndBackReturns() {
		AboutActivity about = open(R.id.about_layout, AboutActivity.class);
		assertEquals(about.getString(R.string.copyright),
				((TextView) about.findViewById(R.id.copyright_text_view)).getText().toString());
		about.findViewById(R.id.back_id).performClick();
		assertTrue(about.isFinishing());
	}

	/**
	 * Calls onFling directly with a down at (300, 400) and an up dx pixels sideways 100 ms later,
	 * at a horizontal velocity of dx*10. A negative dx is a leftward swipe, which the test shows
	 * moves to the next page. The boolean is onFling's own result.
	 */
	private static boolean fling(GuideActivity guide, float dx) {
		long now = SystemClock.uptimeMillis();
		return guide.onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 400, 0),
				MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300 + dx, 400, 0), dx * 10, 0);
	}

	@Test
	public void guidePagesOnFirstRunThenLeadsToThePlayer() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewFlipper pages = guide.findViewById(R.id.viewguide);
		// -200 moves to page 1 and +200 back to page 0, and a further +200 on the first page is
		// not consumed, so fling returns false.
		assertTrue(fling(guide, -200));
		assertEquals(1, pages.getDisplayedChild());
		assertTrue(fling(guide, 200));
		assertEquals(0, pages.getDisplayedChild());
		assertFalse(fling(guide, 200));
		// Three forward flings reach the fourth and last page, index 3, without starting anything.
		for (int page = 1; page < 4; page++) {
			assertTrue(fling(guide, -200));
		}
		assertNull(shadowOf(guide).getNextStartedActivity());
		// A forward fling on the last page finishes the guide and starts FMActivity.
		fling(guide, -200);
		assertTrue(guide.isFinishing());
		assertEquals(FMActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

		// A later run goes straight to the player.
		GuideActivity later = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// The completed first run is remembered, so a new GuideActivity finishes during setup and
		// goes straight to FMActivity.
		assertTrue(later.isFinishing());
		assertEquals(FMActivity.class.getName(),
				shadowOf(later).getNextStartedActivity().getComponent().getClassName());

		// Settings' help row shows the pages again and returns to Settings after the last.
		GuideActivity help = open(R.id.help_layout, GuideActivity.class);
		// Opened from Settings, the guide pages the same way, but its last fling only finishes it
		// and starts nothing, which leaves Settings on top.
		assertFalse(help.isFinishing());
		for (int page = 1; page < 4; page++) {
			assertTrue(fling(help, -200));
		}
		assertFalse(help.isFinishing());
		fling(help, -200);
		assertTrue(help.isFinishing());
		assertNull(shadowOf(help).getNextStartedActivity());
	}
}
