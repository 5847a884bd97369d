package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.meltavex.ntc.fm.service.MusicService;
import com.meltavex.ntc.fm.ui.FMActivity;
import com.meltavex.ntc.fm.ui.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: a new user opens the app. The guide shows its pages, the last one leads to the
 * player, which plays the first song of the first public channel. Each screen is saved as a PNG
 * under target/screens/. `mvn test -Dtest=AppStartTest` runs it on its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

	@Test
	public void firstRunShowsTheGuideThenPlaysTheFirstPublicChannel() throws Exception {
		Host.start();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		Host.screenshot(guide, "1-guide");
		Intent next = null;
		for (int page = 0; page < 4 && next == null; page++) {
			long now = SystemClock.uptimeMillis();
			guide.onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 400, 0),
					MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 400, 0), -1000, 0);
			next = shadowOf(guide).getNextStartedActivity();
		}
		assertEquals(FMActivity.class.getName(), next.getComponent().getClassName());

		FMActivity player = Robolectric.buildActivity(FMActivity.class, next).setup().get();
		TextView name = player.findViewById(R.id.pop_music_name);
		TextView singer = player.findViewById(R.id.pop_music_singer);
		assertTrue("the first song plays", Host.runUntil(() -> MusicService.mediaPlayer != null
				&& MusicService.mediaPlayer.isPlaying() && "星河".contentEquals(name.getText()), 20000));
		Host.runUntil(() -> false, 3000);
		assertEquals("林夏", singer.getText().toString());
		Host.screenshot(player, "2-player");
	}
}
