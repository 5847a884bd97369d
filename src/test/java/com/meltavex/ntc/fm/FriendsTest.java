package com.meltavex.ntc.fm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.ntc.fm.bean.FriendInfo;
import com.meltavex.ntc.fm.ui.ChannelActivity;
import com.meltavex.ntc.fm.ui.FriendsListActivity;
import com.meltavex.ntc.fm.ui.LoginActivity;
import com.meltavex.ntc.fm.widget.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import unnamed.FmApi;

/**
 * The friends list, opened from the channel manager's add tile: sorted by pinyin initial under
 * section letters, the side letter bar, the search box, and invitations.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsTest {

	@Test
	public void friendsListSortsIndexesSearchesAndInvites() throws Exception {
		Host.start();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.login_username)).setText("listener");
		((TextView) login.findViewById(R.id.login_password)).setText("secret");
		login.findViewById(R.id.big_toolbar_login).performClick();
		assertTrue(Host.runUntil(login::isFinishing, 10000));
		ChannelActivity manager = Robolectric.buildActivity(ChannelActivity.class).setup().get();
		GridView mine = manager.findViewById(R.id.user_channel);
		assertTrue(Host.runUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 5, 10000));
		mine.performItemClick(null, 4, 0);
		IntentForResult add = shadowOf(manager).getNextStartedActivityForResult();
		ActivityController<FriendsListActivity> screen = Robolectric.buildActivity(FriendsListActivity.class, add.intent).setup();
		FriendsListActivity friends = screen.get();
		ListView list = friends.findViewById(R.id.friends_list);

		// Sorted by the pinyin initial, each initial heading its section.
		assertTrue(Host.runUntil(() -> names(list).size() == 6 && list.getChildCount() > 4, 10000));
		assertEquals(Arrays.asList("安娜", "白雪", "陈晨", "李四", "孙悦", "张三"), names(list));
		assertEquals("A", text(list.getChildAt(0), R.id.tv_friendlist_title));
		assertEquals("L", text(list.getChildAt(3), R.id.tv_friendlist_title));

		// Sliding down the letter bar shows each letter in the bubble; "B" scrolls to 白雪.
		SideBar bar = friends.findViewById(R.id.sideBar);
		TextView bubble = FriendsListActivity.getBubbleView(friends);
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			touch(bar, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, (i + 0.5f) * bar.getHeight() / 6);
			seen.append(bubble.getText());
			assertEquals(View.VISIBLE, bubble.getVisibility());
		}
		assertEquals("ABCLSZ", seen.toString());
		touch(bar, MotionEvent.ACTION_MOVE, 1.5f * bar.getHeight() / 6);
		touch(bar, MotionEvent.ACTION_UP, 1.5f * bar.getHeight() / 6);
		assertTrue(Host.runUntil(() -> list.getFirstVisiblePosition() == 1 && bubble.getVisibility() != View.VISIBLE, 5000));

		// Search by pinyin and by name; a search that misses a Chinese name leaves the others.
		EditText search = friends.findViewById(R.id.editsearch);
		View clear = friends.findViewById(R.id.btn_clean_search);
		search.setText("san");
		assertTrue(Host.runUntil(() -> names(list).equals(Arrays.asList("张三")), 5000));
		assertEquals(View.VISIBLE, clear.getVisibility());
		search.setText("雪");
		assertTrue(Host.runUntil(() -> names(list).equals(Arrays.asList("白雪")), 5000));
		clear.performClick();
		assertEquals("", search.getText().toString());
		assertEquals(View.GONE, clear.getVisibility());
		assertTrue(Host.runUntil(() -> names(list).size() == 6, 5000));

		// Invite: the friends not yet listening; the invited one's button is off for 24 hours.
		friends.findViewById(R.id.invite_friends).performClick();
		assertTrue(Host.runUntil(() -> names(list).equals(Arrays.asList("刘洋", "王五", "赵六")) && list.getChildCount() == 3, 5000));
		button(list, 0).performClick();
		assertEquals(Arrays.asList("200007"), Host.server.invitations());
		assertTrue(Host.runUntil(() -> !button(list, 0).isEnabled() && button(list, 1).isEnabled(), 5000));
		// A day later (the stored send time moved back a day) the list's refresh turns it on again.
		FmApi.setInviteTime(friends, "200007", System.currentTimeMillis() - 24 * 3600 * 1000L);
		FriendsListActivity.getAdapter().notifyDataSetChanged();
		assertTrue(Host.runUntil(() -> button(list, 0).isEnabled(), 5000));

		// Each return to the list starts its refresh timer, and leaving the list stops it.
		Set<Thread> timers = timerThreads();
		for (int i = 0; i < 3; i++) {
			screen.pause().resume();
		}
		screen.pause();
		assertTrue(Host.runUntil(() -> timers.containsAll(timerThreads()), 5000));

		// The plain list, opened after a picker, has nothing to submit.
		FriendsListActivity plain = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
		plain.findViewById(R.id.big_toolbar_finish).performClick();
		assertFalse(plain.isFinishing());
	}

	private static Set<Thread> timerThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-"))
				.collect(Collectors.toSet());
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			names.add(((FriendInfo) adapter.getItem(i)).name);
		}
		return names;
	}

	private static String text(View row, int id) {
		TextView view = row.findViewById(id);
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
	}

	private static Button button(ListView list, int position) {
		return list.getChildAt(position).findViewById(R.id.bt_sendInvitation);
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, y, 0));
	}
}
