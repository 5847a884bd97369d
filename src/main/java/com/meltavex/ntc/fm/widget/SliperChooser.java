/*
 * Horizontal channel picker that draws RadioInfo names in one row around the selected item,
 * smaller with distance from center. SliperGestureListener is given this view, and static setters
 * let outside code change offset, touching, settling and selectedId. Once touching is false, each
 * onDraw calls updateScroll, which snaps to the nearest item, moves selectedIndex and posts
 * resumeTask 1.5 s later when the network allows, stores the index through FmApi, then eases
 * offset to zero.
 */
package com.meltavex.ntc.fm.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.bean.RadioInfo;

import java.util.ArrayList;
import java.util.Random;

import unnamed.ChannelSwitchListener;
import unnamed.FmApi;
import unnamed.Mobile3gSettings;
import unnamed.NetworkUtils;
import unnamed.ScalePoint;
import unnamed.ScrollTask;
import unnamed.SliperGestureListener;

public class SliperChooser extends View implements View.OnFocusChangeListener, View.OnTouchListener {

	/**
	 * Guarded by synchronizing on the list in setItems and onDraw.
	 */
	private final ArrayList<RadioInfo> items = new ArrayList<RadioInfo>();

	private GestureDetector gestureDetector = null;// 手势处理
	public ChannelSwitchListener selectListener; 
	private Handler handler;
	private ScrollTask resumeTask;
	
	
	private boolean touching = false;

	/**
	 * Set once a snap is computed so it runs once per release; only setSettling clears it.
	 */
	private boolean settling = false;
	private long animStartTime = -1; // 动画起始时时间，便于计算动画的进度
	private int selectedIndex = -1; // 当前选中条目的索引
	private int selectedId = -1;
	public int scrollSteps = 0;
	private float offset; // x位置偏移量
	private int viewWidth; // View的宽
	private int viewHeight; // 整个View的高

	public Boolean initialSelect = true;
	
	private boolean online =false;

	/**
	 * Static, so every instance shares the values the latest constructor read from resources.
	 */
	private static float textSize;
	private static float itemSpacing;

	Context context;

	public SliperChooser(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		SliperChooser.textSize = getResources().getDimension(R.dimen.selected_item_size);
		SliperChooser.itemSpacing = getResources().getDimension(R.dimen.item_space);
		init();
	}

	public SliperChooser(Context context) {
		super(context);
		this.context = context;
		SliperChooser.textSize = getResources().getDimension(R.dimen.selected_item_size);
		SliperChooser.itemSpacing = getResources().getDimension(R.dimen.item_space);
		init();
	}

	private static long scrollDecay = 10; // 滚动减速动画的衰减系数
	
	public static int getSelectedId(SliperChooser sliperChooser)
	{
		return sliperChooser.selectedId;
	}
	
	/**
	 * Position relative to center, with scale falling by 1 per 800 px: spacing 100, an item 2
	 * right of the selection and offset -30 give x 170 and scale 0.7875. yPos holds the same
	 * distance.
	 */
	private ScalePoint computeItemLayout(int selectedPos, float f) {
		
		ScalePoint p = new ScalePoint();
		
		p.xPos = selectedPos * SliperChooser.itemSpacing + f; // x坐标
		p.yPos = Math.abs(selectedPos * SliperChooser.itemSpacing + f); // y坐标
		p.scaleRate = 1f - Math.abs(selectedPos * SliperChooser.itemSpacing + f) / 800; // 缩放比例
		return p;
	}
	public static void setOffset(SliperChooser sliperChooser, float offset)
	{
		sliperChooser.offset = offset;
	}
	public static void setSelectedId(SliperChooser sliperChooser,int selectedId)
	{
		sliperChooser.selectedId = selectedId;
	}
	public static void setTouching(SliperChooser sliperChooser, boolean touching)
	{
		sliperChooser.touching = touching;
	}
	/**
	 * 计算动画效果
	 * 
	 * @param currentTime
	 * @return 是否还有未结束的效果动画
	 */
	private boolean updateScroll(long currentTime) {

		boolean shouldAnimate = false; // 是否还有未结束的效果动画

		// 如果有偏移量，则自动滚到到对应位置
		if (offset != 0) {
			if (!touching && !settling) { // 使位置对准

				// iOffset truncates and offLength rounds the offset in items. With spacing 100,
				// offset 130 gives 1 and 1, leaving 30; offset 170 gives 1 and 2, leaving -30;
				// offset -170 gives -1 and -2, leaving 30. The item count then moves selectedIndex
				// and the remainder eases to zero.
				int iOffset = (int) (offset / SliperChooser.itemSpacing);
				int offLength = (int) Math.round(offset / SliperChooser.itemSpacing);
				// When the target index falls outside the list, neither offset nor selection
				// changes here, so easing returns the row to the current item.
				if((selectedIndex-offLength)<0 || (selectedIndex-offLength)>=items.size())
				{
				}
				else{
					if (iOffset == offLength) {
						offset = (int) offset % SliperChooser.itemSpacing;
					} else {
						if (offset > 0) {
							offset = offset % SliperChooser.itemSpacing - SliperChooser.itemSpacing;
						} else {
							offset = offset % SliperChooser.itemSpacing + SliperChooser.itemSpacing;
						}
					}
					refreshOnline();				
					// The selection moves only on Wi-Fi, or on mobile when refreshOnline found
					// online true; otherwise offset is still trimmed but the index stays.
					if (NetworkUtils.isNetworkTypeConnected(ConnectivityManager.TYPE_WIFI) || (NetworkUtils.isNetworkTypeConnected(ConnectivityManager.TYPE_MOBILE)&&online)) {
						int oldIndex = selectedIndex;
						selectedIndex -= offLength;
						scrollSteps = offLength;
						// An item with id -2 is accepted only when FmApi.getLikedSongs returns a
						// non-empty list; otherwise a toast shows and the old index returns.
						if(getCurrentId() == -2)
						{
							if(FmApi.getLikedSongs((Activity) context).size()>0)
							{
								// Removing first leaves only one pending resumeTask, so snaps
								// within 1.5 s restart the delay.
								if (resumeTask != null) {
									handler.removeCallbacks(resumeTask);
								}
								handler.postDelayed(resumeTask, 1500);
							}
							else
							{
								Toast.makeText(context, "您还没有喜欢的歌曲", Toast.LENGTH_SHORT).show();
								selectedIndex = oldIndex;
							}
						}
						else{
							if (resumeTask != null) {
								handler.removeCallbacks(resumeTask);
							}
							handler.postDelayed(resumeTask, 1500);
						}

						
						
					}
					
					// Runs even when the selection did not move, storing the unchanged index.
					FmApi.setPublicAxisIndex(context,selectedIndex);
				}
				
					
				settling = true;
			}
			shouldAnimate = true;
		}
		// 根据时间间隔，修改offset值以实现滚动动画
		if (shouldAnimate) {
			if (animStartTime == -1) {
				animStartTime = currentTime;
			}
			
			// animStartTime stays fixed during one easing and dt is divided by scrollDecay in
			// whole units, so each frame's step grows: 10 px at 100 ms, 30 px at 300 ms; the
			// clamps stop it at zero without overshoot.
			long dt = currentTime - animStartTime; // 计算距动画起始的时间
			if (dt >= 0) {
				if (offset > 0) { 
					offset -= dt / scrollDecay;
					if (offset < 0) {
						offset = 0;
					}
				} else {
					offset += dt / scrollDecay;
					if (offset > 0) {
						offset = 0;
					}
				}
			}

			if (offset == 0) {
				animStartTime = -1;
			}
		}
		return shouldAnimate;
	}

	/**
	 * 
	 * <p>
	 * 刷新当前网络状态
	 * </p>
	 */
	private void refreshOnline() {
		if (Mobile3gSettings.isRunOn3gNet(context)) {
			online = true;
		} else {
			online = false;
		}
		
	}

	public static void setSettling(SliperChooser sliperChooser, boolean settling)
	{
		sliperChooser.settling = settling;
	}

	private void init() {
		
		gestureDetector = new GestureDetector(new SliperGestureListener(this));
		setOnTouchListener(this);
		setLongClickable(true);
		setOnFocusChangeListener(SliperChooser.this);
		handler = new Handler();
		resumeTask = new ScrollTask(this);
	}

	/**
	 * 得到当前所选歌曲的id
	 */
	public int getCurrentId() {

		// Any exception, such as selectedIndex -1 or past the end, leaves the id at -1.
		RadioInfo n = null;
		int id = -1;
		try {
			n = items.get(selectedIndex);
			id = n.id;

		} catch (Exception e) {

		}
		return id;
	}

	/**
	 * 设置频道列表
	 * 
	 * @param items
	 * @param selectedIndex
	 */
	public void setItems(ArrayList<RadioInfo> items, int selectedIndex) {
		synchronized (this.items) {
			this.items.clear();
			for (RadioInfo n : items) {
				// Names longer than 8 characters are cut in the caller's own RadioInfo objects.
				if(n.name.length()>8)
				{
					n.name =n.name.substring(0, 8);
				}
				this.items.add(n);
			}
			this.selectedIndex = selectedIndex;
			invalidate();
			refreshOnline();
			// Passes on Wi-Fi or mobile, but whenever mobile is connected online must be true, so
			// Wi-Fi and mobile both up with online false fails.
			if ((NetworkUtils.isNetworkTypeConnected(ConnectivityManager.TYPE_WIFI)
					|| NetworkUtils.isNetworkTypeConnected(ConnectivityManager.TYPE_MOBILE))
					&& (!NetworkUtils.isNetworkTypeConnected(ConnectivityManager.TYPE_MOBILE) || online)) {
				// Reports the selected id to selectListener only once; setSelectListener must have
				// been called first.
				if (initialSelect) {
					RadioInfo n = this.items.get(this.selectedIndex);
					selectedId = getCurrentId();
					SliperChooser.this.selectListener.onChannelSwitched(selectedId);
					initialSelect = false;
				}
			}
		}

	}

	/**
	 * 设置切换频道回调接口
	 */
	public void setSelectListener(ChannelSwitchListener selectListener) {
		this.selectListener = selectListener;

	}

	@Override
	protected void onAttachedToWindow() {

		viewWidth = getWidth();
		viewHeight = getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = getWidth();
		int height = getHeight();
		
		int xCenter = width / 2; // item的x坐标
		String name = null;
		RadioInfo info = null;
		synchronized (items) {
			if (items != null && items.size() > 0) {
				// An index outside the list is replaced by a random one and stored through FmApi.
				if (selectedIndex < 0 || selectedIndex >= items.size()) {
					selectedIndex = new java.util.Random().nextInt(items.size());
					FmApi.setPublicAxisIndex(context,selectedIndex);
				}
				info = items.get(selectedIndex);
				xCenter = width / 2; // item的x坐标

				for (int i = 0; i < items.size(); i++) {
					int selectedPos = i - selectedIndex;
					info = items.get(i);
					name = info.name;
					ScalePoint p = computeItemLayout(selectedPos, offset);
					if (p==null) {
						continue;
					}
					Paint paint = new Paint();
					paint.setColor(getResources().getColor(R.color.GRAY));
					paint.setStyle(Paint.Style.STROKE);
					paint.setAntiAlias(true);
					paint.setTextSize(SliperChooser.textSize * p.scaleRate);
					float len = paint.measureText(name);
					// Only an item exactly at the center, where the scale is 1, gets black text.
					if ((paint.getTextSize() - SliperChooser.textSize) == 0) {
						paint.setColor(Color.BLACK);
					}
					// The baseline sits one textSize above the bottom; subtracting half the width
					// centers the name on xCenter plus xPos.
					canvas.drawText(name, xCenter + p.xPos - len / 2, height - SliperChooser.textSize, paint);
				}
				boolean shouldAnimate = false;

				// Easing runs only with no finger down, and invalidating while updateScroll
				// returns true keeps frames coming until offset reaches zero.
				if (!touching) {
					shouldAnimate = updateScroll(SystemClock.uptimeMillis());

					if (shouldAnimate) {
						invalidate();
					}
				} 
			}
		}
		
		
	}

	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			setTouching(SliperChooser.this, false);
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Release or cancel clears touching and redraws, which starts the snap in onDraw; every
		// event is consumed.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			setTouching(SliperChooser.this, false);
			invalidate();
		}
		event.getAction();
		return true;
	}

}
