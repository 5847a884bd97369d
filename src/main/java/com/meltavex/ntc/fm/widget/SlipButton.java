/*
 * Switch drawn from on, off and thumb bitmaps, sized to the on bitmap. A press inside that area
 * starts a drag, moves track the finger, and release or cancel sets checked from the half the
 * finger ended in, telling the ViewStateListener only when the state changed. setChecked tells the
 * listener even when the state is unchanged.
 */
package com.meltavex.ntc.fm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.ntc.fm.R;

import unnamed.ViewStateListener;

public class SlipButton extends View implements View.OnTouchListener {
	public boolean checked = false;


	private boolean dragging = false;// 是否正在滑动
	private boolean hasListener = false;

	private Bitmap onBitmap;// 开关打开时的图片背景
	private Bitmap offBitmap;// 开关关闭时的图片背景
	private Bitmap thumbBitmap;// 滑动块的图片

	private float currentX;// 当前滑动按钮的x坐标
	private float downX;

	private Rect leftRect;
	private Rect rightRect;

	private ViewStateListener listener;// 定义监听器对象

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlipButton(Context context) {
		super(context);
		init();
	}

	/**
	 * <p>
	 * 初始化数据:一次性将数据加载。
	 * </p>
	 */
	private void init() {
		// 加载图片资源
		onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.setting_on);
		offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.setting_off);
		thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slip_button);

		// Thumb rest positions; onDraw reads only their left edges, 0 and the off bitmap's width
		// minus the thumb's.
		leftRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
		rightRect = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0, offBitmap.getWidth(),
				thumbBitmap.getHeight());
		setOnTouchListener(this);// 设置监听器，也可以直接复写OnTouchEvent
	}

	public void setOnChangedListener(ViewStateListener listener) {
		// hasListener gates the call in onTouch, while setChecked checks listener for null
		// instead.
		hasListener = true;
		this.listener = listener;
	}

	/**
	 * 动态设置SlipButton的初始状态
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		if (listener != null) {
			listener.onStateChanged(SlipButton.this, this.checked);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();

		float x = 0;
		// This first background follows the last touch x; when not dragging, the branch below
		// paints the checked or unchecked image over it.
		if (currentX < (onBitmap.getWidth() / 2)) {
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}
		if (dragging) {
			// The thumb centers on the finger, then is clamped: with a 100 px switch and a 40 px
			// thumb, x 70 gives 50, and x 95 gives 75, clamped to 60.
			if (currentX >= onBitmap.getWidth()) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			} else {
				x = currentX - thumbBitmap.getWidth() / 2;
			}
		} else {
			if (checked) {
				x = rightRect.left;
				canvas.drawBitmap(onBitmap, matrix, paint);
			} else {
				x = leftRect.left;
				canvas.drawBitmap(offBitmap, matrix, paint);

			}
		}
		if (x < 0) {
			x = 0;
		} else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			x = onBitmap.getWidth() - thumbBitmap.getWidth();
		}
		canvas.drawBitmap(thumbBitmap, x, 0, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores both specs; the view is always exactly the on bitmap's size.
		setMeasuredDimension(onBitmap.getWidth(), onBitmap.getHeight());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press outside the bitmap returns false without starting a drag, so the view's own
			// onTouchEvent gets it.
			if (event.getX() > onBitmap.getWidth() || event.getY() > onBitmap.getHeight()) {
				return false;
			}
			dragging = true;
			downX = event.getX();
			currentX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			boolean lastChecked = checked;
			// Uses the release x, not the thumb: at 100 px wide, releasing at 50 or beyond means
			// checked.
			if (event.getX() >= (onBitmap.getWidth() / 2)) {// 滑动超过一半为true
				checked = true;
			} else {
				checked = false;
			}
			if (hasListener && lastChecked != checked) {
				listener.onStateChanged(SlipButton.this, this.checked);
			}
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}
}
