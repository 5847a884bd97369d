/*
 * Lets the user write a short text about the song passed in through the launching intent, add
 * inline emotion images and @-mentions of friends, and send it with ShareSendTask. initViews reads
 * the song id, name and singer from the extras, hooks every button to onClick and fills the input
 * with the friend name extra. The emotion panel and the soft keyboard take turns: the
 * emotionToggle tag 1 means keyboard mode and 2 means panel mode, and every path that hides the
 * panel sets the tag back to 1. The send result comes back in onShareSent as a JSON string holding
 * a "response" object.
 */
package com.meltavex.ntc.fm.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.app.FMApplication;
import com.meltavex.ntc.fm.bean.EmotionInfo;
import com.meltavex.ntc.fm.bean.FriendInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ShareTouchListener;
import unnamed.ShareStatusTask;
import unnamed.ShareTimeoutTask;
import unnamed.ShareConfirmClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.NoOpShareClickListener;
import unnamed.ShareFinishHandler;
import unnamed.CharCounterTextWatcher;
import unnamed.ShowKeyboardTask;
import unnamed.ShowKeyboardOnPickTask;
import unnamed.ShowKeyboardOnCancelTask;
import unnamed.NoOpTimerTask;
import unnamed.ShareMessageTask;
import unnamed.ShareNotifyTask;
import unnamed.ShareSendTask;
import unnamed.EmotionLoadTask;
import unnamed.EmotionGridAdapter;
import unnamed.FmApi;
import unnamed.ImageUtils;
import unnamed.LoginHelper;
import unnamed.DeviceUtils;

/**
 * 歌曲正在播放時，分享當前歌曲給好友
 */
public class ShareActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

	public static int shareType = 1;
	public static String EXTRA_FRIEND_NAME = "intent_friendname";
	/**
	 * Static, so it is shared by every instance in the process: only the first onStart loads the
	 * emotion list without checking it, and later starts reload only when the list is null or
	 * empty.
	 */
	public static Boolean firstComeIn = true;				// 首次載入

	private int songId;										// 歌曲id
	private String songName;								// 歌曲名
	private String songSinger;								// 歌手名
	private EditText contentInput;							// 分享文字内容
	private TextView counterView;							// 字數計數
	/**
	 * Checked against contentInput.length() in the send branch and exposed through getMaxLength.
	 */
	private int maxLength = 140;							// 分享内容最大字数
	private TextView singerView;							// 歌手名
	private TextView songNameView;							// 歌曲名
	private ImageView friendsButton;						// 選擇好友
	/**
	 * Static and keyed by EmotionInfo.id in onItemClick; an emotion with no entry here is read
	 * from its url instead.
	 */
	private static Map emotionBitmaps;						// 表情 Bitmap map
	private ImageView emotionToggle;						// 显示表情开关
	private GridView emotionGrid;							// 表情面板
	private Button closeButton;								// 关闭
	public static String friendName;						// 好友名字
	private Button shareButton;								// 分享

	private ArrayList emotionList = null;					// 表情列表list
	private EmotionLoadTask faceListTask = null;			// 表情列表加载

	private ImageView clearButton;							// 清除分享内容按钮

	private View.OnTouchListener touchListener = new ShareTouchListener(this);	

	/**
	 * Accessors like this one take the activity instance because the fields are per instance, and
	 * they let other classes reach private views and fields.
	 */
	public static GridView getEmotionGrid(ShareActivity shareActivity) {
		return shareActivity.emotionGrid;
	}

	public static Map getEmotionBitmaps() {
		return emotionBitmaps;
	}

	public static void setEmotionList(ShareActivity shareActivity,
			ArrayList emotionList) {
		shareActivity.emotionList = emotionList;
	}

	/**
	 * A dialog with a title and a single confirm button, used for the over-length warning and for
	 * server error messages.
	 */
	private void showAlert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ShareActivity.this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new NoOpShareClickListener(this));
		builder.create().show();
	}

	public static void setEmotionBitmaps(Map emotionBitmaps) {
		ShareActivity.emotionBitmaps = emotionBitmaps;
	}

	public static ImageView getEmotionToggle(ShareActivity shareActivity) {
		return shareActivity.emotionToggle;
	}

	/**
	 * The activity must be started with extras, because getExtras returns null otherwise and the
	 * getInt call would throw.
	 */
	private void initViews() {
		Bundle bundle = this.getIntent().getExtras();
		songId = bundle.getInt("playing_song_id");
		songName = bundle.getString("playing_song_name");
		songSinger = bundle.getString("playing_song_singer");

		contentInput = (EditText) this.findViewById(R.id.share_content_input);
		contentInput.setOnClickListener(this);
		contentInput.setOnTouchListener(touchListener);

		counterView = (TextView) this.findViewById(R.id.share_counter);
		
		friendsButton = (ImageView) this.findViewById(R.id.select_friend);
		friendsButton.setOnClickListener(this);
		singerView = (TextView) this.findViewById(R.id.playing_song_singer);
		singerView.setText(songSinger);

		songNameView = (TextView) this.findViewById(R.id.playing_song_name);
		songNameView.setText(songName);

		emotionGrid = (GridView) this.findViewById(R.id.emotion_grid);
		emotionGrid.setOnItemClickListener(this);
		emotionToggle = (ImageView) this.findViewById(R.id.emotion_toggle);
		// onClick reads this tag to decide whether to open the emotion panel or go back to the
		// keyboard.
		emotionToggle.setTag(1);
		emotionToggle.setOnClickListener(this);
		
		closeButton = (Button) this.findViewById(R.id.share_close);
		closeButton.setOnClickListener(this);
		shareButton = (Button) this.findViewById(R.id.share_send);
		shareButton.setOnClickListener(this);
		
		clearButton = (ImageView) this.findViewById(R.id.clear_button);
		clearButton.setOnClickListener(this);
	
		// The text is set before the watcher is added, so the watcher never sees this first text.
		friendName = this.getIntent().getStringExtra(EXTRA_FRIEND_NAME);
		contentInput.setText(friendName);
		contentInput.addTextChangedListener(new CharCounterTextWatcher(this));
		
		showKeyboard();
	}

	public static ArrayList getEmotionList(ShareActivity shareActivity) {
		return shareActivity.emotionList;
	}

	/**
	 * Focus is requested first so that the keyboard, opened by ShowKeyboardTask 2 ms later on a
	 * java.util.Timer thread, has a view to attach to.
	 */
	private void showKeyboard() {

		contentInput.setFocusable(true);
		contentInput.setFocusableInTouchMode(true);
		contentInput.requestFocus();

		// Each call creates a new Timer and therefore a new timer thread.
		new Timer().schedule(new ShowKeyboardTask(this), 2);
	}

	public static EditText getContentInput(ShareActivity songShareActivity) {
		return songShareActivity.contentInput;
	}

	private void updateEmotionGrid() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emotionGrid.getLayoutParams();
		// Height is 45% of DeviceUtils.getScreenHeight; a value of 800 gives 360.
		params.height = (int) (DeviceUtils.getScreenHeight(this) * 0.45);
		emotionGrid.setLayoutParams(params);
		// Until the list has loaded, the grid keeps whatever adapter it already had, so opening
		// the panel early shows no new items.
		if (emotionList != null) {
			EmotionGridAdapter adapter = new EmotionGridAdapter(this, this,
					emotionList);

			emotionGrid.setAdapter(adapter);
		}
	}

	public static int getMaxLength(ShareActivity shareActivity) {
		return shareActivity.maxLength;
	}

	/**
	 * Any earlier task held by this activity is cancelled with interruption before a fresh one
	 * starts.
	 */
	private void loadFaceList() {
		if (faceListTask != null) {
			faceListTask.cancel(true);
			faceListTask = null;
		}
		faceListTask = new EmotionLoadTask(this);
		faceListTask.execute();
	}

	public static TextView getCounterView(ShareActivity shareActivity) {
		return shareActivity.counterView;
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideKeyboard() {
		InputMethodManager iMM = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The input's window token identifies the window whose keyboard is hidden.
		iMM.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
	}

	private void confirmCancel()
	{
		// Empty input closes at once; any text brings up a confirm dialog.
		if(contentInput.getText().length() == 0){
			Log.d("空", "null");
			finish();
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(ShareActivity.this);
			builder.setMessage("是否取消分享？");
			builder.setTitle("提示");
			builder.setPositiveButton("确定", new ShareConfirmClickListener(this));
			builder.setNegativeButton("取消", new DismissDialogClickListener(this));
			builder.create().show();	

		}
	}

	public static void showKeyboard(ShareActivity shareActivity) {
		shareActivity.showKeyboard();
	}

	public static void hideKeyboard(ShareActivity shareActivity) {
		shareActivity.hideKeyboard();
	}

	/**
	 * Only resultCode is switched on and requestCode is ignored, since the friend picker started
	 * with request code 0 is the only activity launched for a result here.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){

		
		switch(resultCode){
			// The panel is hidden and the toggle reset so that the tag and icon agree.
			case RESULT_CANCELED:
				//返回时表情面板不显示，初始化切换开关
				emotionGrid.setVisibility(View.GONE);
				new Handler().postDelayed(new ShowKeyboardOnCancelTask(this), 400);
				emotionToggle.setImageResource(R.drawable.button_fm_emotion_nonclick);
				emotionToggle.setTag(1);
				break;
			case RESULT_OK:
				//返回时表情面板不显示，初始化切换开关
				emotionGrid.setVisibility(View.GONE);
				emotionToggle.setImageResource(R.drawable.button_fm_emotion_nonclick);
				emotionToggle.setTag(1);
				
				// The keyboard reopens after 200 ms on a pick, compared with 400 ms on a cancel.
				new Handler().postDelayed(new ShowKeyboardOnPickTask(this), 200);
				
				
				// Data must not be null and must carry the picked list under the same key that is
				// used for the friend name string extra.
				ArrayList<FriendInfo> friendList = data.getParcelableArrayListExtra(EXTRA_FRIEND_NAME);
				ArrayList<String> nameList = new ArrayList<String>();
				for(FriendInfo f : friendList){
					// For a friend named "Amy" with id 42 this gives "@Amy(42) ", nine characters,
					// and the span below covers all of them, so the id stays in the text but is
					// never shown.
					String fString = "@"+f.name+"("+f.id+") ";
					
					SpannableString spanString;  
		            spanString=new SpannableString(fString);  
		            // Width is the name's byte count in the platform default charset plus one,
		            // times bitmap_width: "Amy" gives 4 × bitmap_width, and a name in Chinese
		            // characters takes more bytes per character.
		            Bitmap nameBitmap=Bitmap.createBitmap((int)(((f.name.getBytes().length+1)*getResources().getDimension(R.dimen.bitmap_width))), (int)getResources().getDimension(R.dimen.bitmap_height), Bitmap.Config.ARGB_8888);
		            Canvas nameCanvas = new Canvas(nameBitmap);  
			        Paint p = new Paint();
			        p.setColor(getResources().getColor(R.color.textblue_fm));
			        p.setAntiAlias(true);
			        p.setTextSize(this.getResources().getDimension(R.dimen.share_content_size));
			        // Drawn at x 4 with the baseline at the text size, so the text fits the top of
			        // the bitmap.
			        nameCanvas.drawText("@"+f.name, 4, this.getResources().getDimension(R.dimen.share_content_size),p);
		            ImageSpan imgSpan = new ImageSpan(this,nameBitmap);
		            
		            // With SPAN_EXCLUSIVE_EXCLUSIVE, text typed at either edge of the mention does
		            // not join the image span.
		            spanString.setSpan(imgSpan, 0 ,fString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		            contentInput.append(spanString);

				}
				break;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_close:
			// With empty text the keyboard is hidden first and ShareMessageTask runs 150 ms later,
			// which gives the keyboard time to close.
			if("".equals(contentInput.getText().toString())){
				hideKeyboard();
				new Timer().schedule(new ShareMessageTask(this), 150);
			}
			else{
				confirmCancel();
			}
			break;
		case R.id.share_send:
			String shareText = contentInput.getText().toString();
				// length() counts the raw characters, including the hidden "@name(id) " text and
				// the ubb codes behind images, so the limit applies to the text that is sent and
				// not to what is shown.
				if(contentInput.length() > maxLength)
				{
					showAlert("您输入的字数过多，请删减部分内容后分享！");
					break;
				}
				
				// The request runs off the UI thread; onShareSent handles the answer.
				new ShareSendTask(this, songId, shareText).execute();
		
			// Logged for each send that passes the length check, before any result is known.
			MobclickAgent.onEvent(this, "UEVENT_FM_SHARE_CURRENT_SONG");
			
			break;
		case R.id.emotion_toggle:
			Log.d("Image", "点击了");
			// The tag flips between 1 and 2, and the icon changes with it.
			int tag = (Integer)emotionToggle.getTag();
			if (tag == 1) {
				hideKeyboard();
				new Timer().schedule(new NoOpTimerTask(this), 150);
				updateEmotionGrid();
				emotionToggle.setImageResource(R.drawable.button_fm_keyboard_nonclick);
				emotionToggle.setTag(2);
				emotionGrid.setVisibility(View.VISIBLE);
			} else {
				emotionGrid.setVisibility(View.GONE);
				showKeyboard();
				emotionToggle.setImageResource(R.drawable.button_fm_emotion_nonclick);
				emotionToggle.setTag(1);
			}
			break;
		case R.id.share_content_input:
			// Tapping the input goes back to keyboard mode without calling showKeyboard.
			emotionGrid.setVisibility(View.GONE);
			emotionToggle.setImageResource(R.drawable.button_fm_emotion_nonclick);
			emotionToggle.setTag(1);
			break;
		case R.id.clear_button:
			contentInput.setText("");
			break;
		case R.id.select_friend:
			// The friend picker opens only when checkSession passes; otherwise only a toast is
			// shown.
			if(LoginHelper.checkSession(this)){
				hideKeyboard();
				Intent intent = new Intent(this,FriendsListActivity.class);
				intent.putExtra("extra_activity", 1);
				startActivityForResult(intent, 0);
			}
			else{
				Toast.makeText(this, "您还未登录，无法加载好友类表", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The server's answer to a send, handed back on the UI thread by ShareSendTask.
	 */
	public void onShareSent(String r) {
		// A null or empty answer shows a failure toast and runs ShareTimeoutTask after 150 ms.
		if(r!=null&&r.length()>0){

			try {
				JSONObject jObject = new JSONObject(r).getJSONObject("response");
				// Code 3 is the only success case; any other code shows the server's errMsg.
				if(jObject.getInt("code") == 3){
					Toast.makeText(this, "成功分享到人人网!",
							Toast.LENGTH_SHORT).show();
					hideKeyboard();
					new Timer().schedule(new ShareNotifyTask(this), 150);
					Log.d("Send", "r="+r);
				}
				else{
					showAlert(jObject.getString("errMsg"));
					
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				hideKeyboard();
				new Timer().schedule(new ShareStatusTask(this), 150);
				Log.d("Send", "r="+r);
			}
	
		} else {
			Toast.makeText(this, "分享失败！", Toast.LENGTH_SHORT).show();
			hideKeyboard();
			new Timer().schedule(new ShareTimeoutTask(this), 150);
			Log.d("Send", "r="+r);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.share_layout);
		FMApplication.addActivity(this);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.emotion_grid:
			EmotionInfo emotionInfo = null;
			String textToInsert = null;
			// When the list is null, emotionInfo stays null, the lookup below throws, and the
			// catch turns the click into a no-op.
			if (emotionList != null) {
				emotionInfo = (EmotionInfo) emotionList.get(position);
				textToInsert = emotionInfo.ubb;
			}
			try {
				Bitmap mBitmap = (Bitmap) emotionBitmaps.get(emotionInfo.id);
				Log.d("点击了","bitmap="+mBitmap);
				if (mBitmap == null) {
					// The cache is tried first, and the url is read only when the map has no
					// bitmap for this id.
					mBitmap = ImageUtils.readBitmapFromUrl(emotionInfo.url);
				}
				// Every emotion is drawn at 38 × 38 whatever its source size.
				mBitmap = ImageUtils.scaleBitmap(mBitmap, 38, 38);
				ImageSpan imgSpan = new ImageSpan(this, mBitmap);
				// The ubb text is what goes into the input, and the image only covers it, so the
				// sent text keeps the code.
				SpannableString spanString = new SpannableString(textToInsert);
				spanString.setSpan(imgSpan, 0, textToInsert.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				contentInput.append(spanString);
			} catch(Exception e) {
				
			}
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		//返回键
		if(keyCode == KeyEvent.KEYCODE_BACK){
			contentInput.getEditableText().toString();
			// Returning true stops the default back handling, so the activity closes only through
			// finish here or through the confirm dialog.
			if("".equals(contentInput.getText().toString())){
				finish();
			}
			else{
				confirmCancel();
			}
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPause and onResume report to MobclickAgent in pairs, which marks this screen's session
		// boundaries.
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// First start loads at once; later starts reload only when the list is null or empty, and
		// reuse a non-empty list.
		if (firstComeIn) {
			loadFaceList();
			firstComeIn = false;
			Log.d("aa", "ShareActivity first come in");
		} else if (emotionList != null) {
			if (emotionList.size() > 0) {
				Log.d("aa", "ShareActivity not first come in ");
			} else {
				loadFaceList();
				Log.d("aa", "ShareActivity not first come in query facelist ");
			}
		} else {
			loadFaceList();
		}		
	}

	public final Handler handler = new ShareFinishHandler(this);
	
}
