/*
 * Shows the user's friends as a searchable list with a letter side bar, then hands picked friends
 * back to the caller. The int extra "extra_activity" sets the mode. Mode 1 returns the checked
 * friends through submitSelection, mode 2 registers them through FmApi and returns them through
 * submitChannel, and any other value returns nothing. initViews wires the views, sets the mode and
 * starts a FriendsLoader. refreshList then builds the adapter from one of the loader's lists, and
 * buildSectionLetters feeds the side bar; scrollToLetter moves the list to a letter. loader,
 * friendsAdapter, resultMode and activityMode are static, so every instance shares them, and the
 * static accessors let other classes read and set this instance's private fields.
 */
package com.meltavex.ntc.fm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.bean.FriendInfo;
import com.meltavex.ntc.fm.bean.RadioInfo;
import com.meltavex.ntc.fm.widget.SideBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Timer;

import unnamed.DeviceUtils;
import unnamed.FmApi;
import unnamed.FriendInfoComparator;
import unnamed.FriendsAdapter;
import unnamed.FriendsListFilter;
import unnamed.FriendsListHandler;
import unnamed.FriendsListHideRunnable;
import unnamed.FriendsListItemClickListener;
import unnamed.FriendsListLetterListener;
import unnamed.FriendsListTimerTask;
import unnamed.FriendsListTouchListener;
import unnamed.FriendsLoader;
import unnamed.HanyuPinyinTool;
import unnamed.HanziIndexer;

public class FriendsListActivity extends Activity implements View.OnClickListener,
		Filterable, TextWatcher, View.OnTouchListener, View.OnKeyListener {

	/**
	 * Replaced by a new loader on every initViews; refreshList reads the friend and invite lists
	 * from whichever loader was created last.
	 */
	public static FriendsLoader loader;
	/**
	 * Replaced on each successful refreshList. Both submit methods read checkedItems from it,
	 * indexed by list position, so it has to belong to the list that listView shows.
	 */
	private static FriendsAdapter friendsAdapter;
	/**
	 * 1 for select, 2 for channel, otherwise 0. It is set in initViews and read by onClick to
	 * choose the submit path; being static, it holds the value of the most recently created
	 * instance.
	 */
	public static int resultMode = 0;
	public static int activityMode = 0;
	public static String systemVersion = null;
	private TextView titleView;
	private TextView backView;
	private TextView doneView;
	private TextView backButton;
	private TextView rightView;
	private ListView listView;
	private SideBar sideBar;
	private Button inviteButton;
	private TextView bubbleView;
	private Handler handler;
	private FriendsListHideRunnable sideHelper;
	private WindowManager windowManager;
	private FriendsListFilter friendsFilter;
	/**
	 * Only setFriends writes it and getFriends reads it; nothing else in this class touches it.
	 */
	private ArrayList friendList;
	private ImageView clearButton;
	private EditText searchEdit;
	private Timer refreshTimer;
	/**
	 * Handed out only through getLock; this class never synchronizes on it itself.
	 */
	private final Object lock = new Object();
	/**
	 * Distinct first letters in list order, rebuilt on each buildSectionLetters call and passed to
	 * the side bar.
	 */
	ArrayList<String> sectionLetters = new ArrayList<String>();
	private boolean inviteMode = false;
	private boolean selectMode = false;
	public final Handler uiHandler = new FriendsListHandler(this);
	private final View.OnTouchListener touchListener = new FriendsListTouchListener(this);
	private final Comparator comparator = new FriendInfoComparator(this);

	public static TextView getBackView(FriendsListActivity activity) {
		return activity.backView;
	}

	public static FriendsAdapter getAdapter() {
		return friendsAdapter;
	}

	public static void setAdapter(FriendsAdapter adapter) {
		friendsAdapter = adapter;
	}

	public static void setFriends(FriendsListActivity activity, ArrayList list) {
		activity.friendList = list;
	}

	/**
	 * Joins the decimal code of each char and parses the result. For example, "A" gives 65, "#"
	 * gives 35 and "AB" gives "6566", that is 6566. For one-character strings the result keeps the
	 * chars' own order, which is what scrollToLetter compares on.
	 */
	public static int toCharCodeNumber(String character) {
		char[] charcters = character.toCharArray();
		StringBuilder charCodeNumber = new StringBuilder();
		for (char charcter : charcters) {
			charCodeNumber.append((int) charcter);
		}
		return Integer.parseInt(charCodeNumber.toString());
	}

	public static TextView getDoneView(FriendsListActivity activity) {
		return activity.doneView;
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		backView = (TextView) findViewById(R.id.toolbar_cancel);
		doneView = (TextView) findViewById(R.id.toolbar_finish);
		backButton = (TextView) findViewById(R.id.big_toolbar_cancel);
		backButton.setOnClickListener(this);
		backButton.setOnTouchListener(touchListener);
		rightView = (TextView) findViewById(R.id.big_toolbar_finish);
		rightView.setOnClickListener(this);
		rightView.setOnTouchListener(touchListener);

		handler = new Handler();
		sideBar = (SideBar) findViewById(R.id.sideBar);
		sideBar.setListener(new FriendsListLetterListener(this));

		// The bubble is inflated without a parent and added straight to the window as a
		// non-touchable, non-focusable overlay, so it floats above the list without taking input;
		// onDestroy removes it again.
		bubbleView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.popup_char, null);
		bubbleView.setVisibility(View.INVISIBLE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(bubbleView, lp);

		inviteButton = (Button) findViewById(R.id.invite_friends);
		inviteButton.setOnClickListener(this);

		sideHelper = new FriendsListHideRunnable(this);

		listView = (ListView) findViewById(R.id.friends_list);

		searchEdit = (EditText) findViewById(R.id.editsearch);
		// The text is cleared before this activity becomes the key and text listener, so the
		// clearing itself triggers no filtering.
		searchEdit.setText("");
		searchEdit.setOnKeyListener(this);
		searchEdit.addTextChangedListener(this);

		clearButton = (ImageView) findViewById(R.id.btn_clean_search);
		clearButton.setOnClickListener(this);

		// A missing extra reads as 0, the plain mode that has no result to submit.
		activityMode = getIntent().getIntExtra("extra_activity", 0);

		if (activityMode == 1) {
			titleView.setText("选择好友");
			backView.setText(R.string.back);
			doneView.setVisibility(View.VISIBLE);
			rightView.setVisibility(View.VISIBLE);
			inviteButton.setVisibility(View.GONE);
			doneView.setText("完成");
			selectMode = true;
			resultMode = 1;
		} else if (activityMode == 2) {
			resultMode = 2;
		} else {
			resultMode = 0;
		}

		// Started only after the mode fields are set and the views are found, so nothing it later
		// touches on this activity is still unset.
		loader = new FriendsLoader(this);
		loader.execute();

		listView.setOnItemClickListener(new FriendsListItemClickListener(this));
	}

	public static TextView getBubbleView(FriendsListActivity activity) {
		return activity.bubbleView;
	}

	/**
	 * Keeps every row whose checkedItems entry is non-null and returns those friends with
	 * RESULT_OK; if nothing is checked, the caller gets an empty list.
	 */
	private void submitSelection() {
		ArrayList<FriendInfo> checkedFriendInfo = new ArrayList<FriendInfo>();
		for (int i = 0; i < listView.getCount(); i++) {
			if (friendsAdapter.checkedItems.get(i) != null) {
				checkedFriendInfo.add((FriendInfo) friendsAdapter.getItem(i));
			}
		}
		// setResult hands this Intent back to the caller; the ShareActivity component in it does
		// not start anything.
		Intent addRadio = new Intent(FriendsListActivity.this, ShareActivity.class);
		addRadio.putParcelableArrayListExtra(ShareActivity.EXTRA_FRIEND_NAME, checkedFriendInfo);
		setResult(Activity.RESULT_OK, addRadio);
		finish();
	}

	public static Handler getHandler(FriendsListActivity activity) {
		return activity.handler;
	}

	private void submitChannel() {
		ArrayList<RadioInfo> addRadios = new ArrayList<RadioInfo>();
		for (int i = 0; i < listView.getCount(); i++) {
			// Because of &&, addRadioFriend is called only for checked rows. A checked friend for
			// whom it returns false is left out of the result.
			if (friendsAdapter.checkedItems.get(i) != null
					&& FmApi.addRadioFriend(this,
							((FriendInfo) friendsAdapter.getItem(i)).id)) {

				RadioInfo ri = new RadioInfo();
				FriendInfo fi = (FriendInfo) friendsAdapter.getItem(i);

				ri.id = fi.id;
				ri.name = DeviceUtils.truncate(fi.name, 4);
				ri.url = fi.headUrl;
				ri.listenerCount = 3;
				ri.logo = "";
				addRadios.add(ri);
			}
		}

		Intent addChannel = new Intent(FriendsListActivity.this, ChannelActivity.class);
		addChannel.putParcelableArrayListExtra(ChannelActivity.addRadioInfoListKey, addRadios);
		// The result code is 1, not RESULT_OK (which is -1), so the caller has to match on 1 to
		// read addRadioInfoListKey.
		setResult(1, addChannel);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
		finish();
	}

	public static FriendsListHideRunnable getSideHelper(FriendsListActivity activity) {
		return activity.sideHelper;
	}

	/**
	 * Chooses the invite list or the friend list from inviteMode. If the chosen list is null or
	 * empty, the adapter, list view and side bar keep their old contents and only a toast shows.
	 */
	private void refreshList() {
		if (inviteMode) {
			titleView.setText(R.string.invite_friends);
			backView.setText(R.string.back);
			doneView.setVisibility(View.GONE);
			rightView.setVisibility(View.GONE);

			ArrayList list = loader.getInviteList();
			if (list != null && list.size() > 0) {
				// Both the static adapter and the list view are swapped to the new list, and the
				// section letters are rebuilt from that same list, so checks, rows and side bar
				// stay aligned.
				friendsAdapter = new FriendsAdapter(this, list, inviteMode);

				listView.setAdapter(friendsAdapter);
				buildSectionLetters((ArrayList<FriendInfo>) list);
			} else {
				Toast.makeText(FriendsListActivity.this, "您还没有好友哦",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			titleView.setText(R.string.select_friends_title);
			backView.setText(R.string.cancel);
			doneView.setVisibility(View.VISIBLE);
			rightView.setVisibility(View.VISIBLE);

			inviteButton.setVisibility(View.VISIBLE);

			ArrayList list = loader.getFriendList();
			if (list != null && list.size() > 0) {
				friendsAdapter = new FriendsAdapter(this, list, inviteMode);

				listView.setAdapter(friendsAdapter);
				buildSectionLetters((ArrayList<FriendInfo>) list);
			} else {
				Toast.makeText(FriendsListActivity.this, "您还没有好友哦",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public static boolean isInviteMode(FriendsListActivity activity) {
		return activity.inviteMode;
	}

	public static Comparator getComparator(FriendsListActivity activity) {
		return activity.comparator;
	}

	public static boolean isSelectMode(FriendsListActivity activity) {
		return activity.selectMode;
	}

	public static ListView getListView(FriendsListActivity activity) {
		return activity.listView;
	}

	public static Object getLock(FriendsListActivity activity) {
		return activity.lock;
	}

	public static ArrayList getFriends(FriendsListActivity activity) {
		return activity.friendList;
	}

	/**
	 * Expects friends already grouped by first letter, since a letter is added only when it
	 * differs from the previous item's. For example, first letters A, A, B, 7 give ["A", "B",
	 * "#"]: '7' fails isNotLetter and becomes '#'. The previous item's letter is worked out again
	 * each time rather than kept from the last pass.
	 */
	public void buildSectionLetters(ArrayList<FriendInfo> friends) {
		sectionLetters.clear();

		systemVersion = Build.VERSION.RELEASE;
		// Android 4.x and older systems use different first-letter lookups
		String firstVersion = String.valueOf(systemVersion.charAt(0));
		for (int i = 0; i < friends.size(); i++) {
			String itemLetterName = friends.get(i).name;
			char letter;

			if (firstVersion.equals("4")) {
				letter = HanyuPinyinTool.getInstance().getFirstLetter(itemLetterName.trim());
			} else {
				letter = HanziIndexer.getInstance().getFirstLetter(itemLetterName.trim());
			}

			if (isNotLetter(String.valueOf(letter))) {
				letter = '#';
			}

			// The first item always opens a section; an empty list leaves the side bar with no
			// letters.
			if (i == 0) {
				sectionLetters.add(String.valueOf(letter));
			} else {
				final String lastFriendName = friends.get(i - 1).name;
				char lastLetter;
				if (firstVersion.equals("4")) {
					lastLetter = HanyuPinyinTool.getInstance().getFirstLetter(
							lastFriendName.trim());
				} else {
					lastLetter = HanziIndexer.getInstance().getFirstLetter(
							lastFriendName.trim());
				}

				if (isNotLetter(String.valueOf(lastLetter))) {
					lastLetter = '#';
				}

				if (letter != lastLetter) {
					sectionLetters.add(String.valueOf(letter));
				}
			}

		}

		sideBar.setLetters(sectionLetters);
	}

	/**
	 * matches() must cover the whole string, so a one-char string passes only if it is an ASCII
	 * letter: "b" gives false and "#" gives true. Because of the *, an empty string also gives
	 * false.
	 */
	public static Boolean isNotLetter(String name) {
		if (!name.matches("^[a-zA-Z]*")) {
			return true;
		}

		return false;
	}

	/**
	 * Counts the items whose first letter has a lower code than the target, which in a sorted list
	 * is the index of the target's first item. For example, letters A, A, B, C with target "C"
	 * give 3. Items mapped to '#' (35) count as coming before any letter, and a target of "#"
	 * always jumps to position 0.
	 */
	public void scrollToLetter(ArrayList<FriendInfo> friends,
			String currentLetter) {
		systemVersion = Build.VERSION.RELEASE;
		String firstVersion = String.valueOf(systemVersion.charAt(0));
		int position = 0;

		for (int i = 0; i < listView.getCount(); i++) {
			final String itemLetterName = friends.get(i).name.trim();
			char itemLetter;

			if (firstVersion.equals("4")) {
				itemLetter = HanyuPinyinTool.getInstance()
						.getFirstLetter(itemLetterName);
			} else {
				itemLetter = HanziIndexer.getInstance()
						.getFirstLetter(itemLetterName);
			}
			if (isNotLetter(String.valueOf(itemLetter))) {
				itemLetter = '#';
			}
			if ("#".equals(currentLetter)) {
				position = 0;
			} else {
				if (toCharCodeNumber(String.valueOf(itemLetter)) < toCharCodeNumber(currentLetter)) {
					position++;
				}
			}
		}
		listView.setSelection(position);

	}

	@Override
	public void onClick(View v) {

		// In invite mode, cancel goes back to the friend list instead of leaving the screen.
		if (v.getId() == R.id.big_toolbar_cancel) {
			if (inviteMode) {
				inviteMode = false;
				refreshList();
			} else {
				setResult(Activity.RESULT_CANCELED);
				finish();
				overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

			}
		} else if (v.getId() == R.id.big_toolbar_finish) {
			// With resultMode 0, the finish button does nothing.
			if (resultMode == 1) {
				submitSelection();
			} else if (resultMode == 2) {
				submitChannel();
				MobclickAgent.onEvent(this, "UEVENT_FM_ADD_FRIEND_CHANNEL");
			}
		} else if (v.getId() == R.id.invite_friends) {
			// The invite button is hidden here; refreshList shows it again only when it switches
			// back to the friend list.
			inviteMode = true;
			inviteButton.setVisibility(View.GONE);
			MobclickAgent.onEvent(this, "UEVENT_FM_INVITE_FRIEND");
			refreshList();
		} else if (v.getId() == R.id.btn_clean_search) {
			// Setting empty text fires afterTextChanged, which refilters with "" and so brings
			// back the full list.
			searchEdit.setText("");
			clearButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Every edit, including the clear button's, runs the filter on the whole current text.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		String editText = s.toString();
		getFilter().filter(editText);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public Filter getFilter() {
		// Built on first use and reused after that, so each search runs through the same filter
		// object.
		if (friendsFilter == null) {
			friendsFilter = new FriendsListFilter(this);
		}
		return friendsFilter;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Delete also refilters on the current text; returning false lets the EditText still
		// handle the key.
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			EditText searchWord = (EditText) v;
			getFilter().filter(searchWord.getText().toString());
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_friends_list);
		FMApplication.addActivity(this);

		initViews();

		// buildSectionLetters and scrollToLetter read the release again each time, so this value
		// is only a starting copy.
		systemVersion = Build.VERSION.RELEASE;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		bubbleView.setVisibility(View.INVISIBLE);
		// The overlay was added directly to the WindowManager in initViews, so it has to be
		// removed here or it would outlive the activity.
		windowManager.removeView(bubbleView);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back in invite mode is consumed and returns to the friend list; otherwise the
			// activity finishes and the key still goes on to super.
			if (inviteMode) {
				inviteMode = false;
				refreshList();
				return true;
			}
			setResult(Activity.RESULT_CANCELED);
			finish();
			overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Cancels the Timer that the last onResume created, so the refresh task stops running
		// while the activity is paused.
		refreshTimer.cancel();
	}

	@Override
	public void onResume() {

		super.onResume();

		MobclickAgent.onResume(this);

		// Every resume starts a Timer, which onPause cancels. The first run comes after 30 s, then
		// every 300000 ms (5 min).
		refreshTimer = new Timer();
		refreshTimer.schedule(new FriendsListTimerTask(this), 30L * 1000L, 300000L);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Hands the event to the side bar and returns whatever the side bar's onTouchEvent
		// returns.
		return sideBar.onTouchEvent(event);
	}

}
