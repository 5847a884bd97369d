/*
 * Vertical strip of letters that splits its height into equal bands. A touch maps its y to a band,
 * reports that band's letter to the LetterSelectListener when the band changes, and greys the
 * background while pressed. onDraw paints the selected letter blue, and setLetters copies the list
 * and redraws.
 */
package com.meltavex.ntc.fm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import unnamed.LetterSelectListener;

public class SideBar extends View{
	
	private String[] letters=null;
	int selectedIndex=-1;
	Paint paint= new Paint();
	boolean pressed=false;
	LetterSelectListener listener;
	public SideBar(Context context) {
		super(context);
		resetLetters();
	}

	public SideBar(Context context,AttributeSet attrs) {
		super(context,attrs);
		resetLetters();
	}
	
	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		resetLetters();
	}

	public void resetLetters()
	{
		// A single blank entry keeps letters.length at 1 after a reset, which the band divisions
		// rely on.
		letters= new String[]{" "};
	}
	public void setLetters(ArrayList<String> letters)
	{
		int size = letters.size();
		this.letters = new String[size];
		for(int i=0;i<size;i++)
		{
			this.letters[i]=letters.get(i);
		}
		invalidate();
	}
	
	public void setListener(LetterSelectListener listener)
	{
		this.listener= listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action =event.getAction();
		float y = event.getY();
		int oldIndex = selectedIndex;
		LetterSelectListener listener =this.listener;
		// Band index from the y fraction: height 520 with 26 letters and y 130 gives 6.5, cut to
		// 6; indexes past the last band fail the bounds check below.
		final int index = (int)(y/getHeight()*letters.length);
		switch(action)
		{
		case MotionEvent.ACTION_DOWN:
			//画背景颜色
			pressed= true;

			if(oldIndex!=index)
			{
				// With no listener the selection is not stored either, so nothing is highlighted.
				if(listener!=null && index>=0&& index<letters.length)
				{
					listener.onLetterChanged(letters[index]);
					selectedIndex = index;
					invalidate();
				}
			}
			
			break;
		case MotionEvent.ACTION_MOVE:
			if(oldIndex!=index)
			{
				if(listener!=null && index>=0&& index<letters.length)
				{
					listener.onLetterChanged(letters[index]);
					selectedIndex = index;
					invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			//去掉背景颜色
			pressed=false;
			invalidate();
			selectedIndex = -1;
			break;
		}
		// Consuming every event here without calling super means onTouchEvent and touch listeners
		// are never reached.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(pressed){
			canvas.drawColor(Color.parseColor("#787878"));;
		}
		int height = getHeight();//获取对应高度
		int width = getWidth();//获取对应宽度
		Log.i("SideBar", "height="+height+",width="+width);
		// Integer band height; each letter's baseline sits at the bottom of its band, so 20 px
		// bands put letter 2 at 60.
		int singleHeight = height/letters.length;//获取每一个字母的高度
		
		for(int i=0;i<letters.length;i++){
			paint.setColor(Color.GRAY);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			//设置字符抗锯齿
			paint.setAntiAlias(true);
			//设置字符大小
			if(letters.length<=20)
			{
				// Size comes from count and height: 20 or fewer letters in a 450 px view get 20,
				// while more than 20 letters at that height get 15.
				if(height>=500)
					paint.setTextSize(25);
				else if(400<=height && height<500)
					paint.setTextSize(20);
				else
					paint.setTextSize(18);
			}
			else
			{
				if(height>=520)
					paint.setTextSize(20);
				else if(390<=height && height<520)
					paint.setTextSize(15);
				else
					paint.setTextSize(12);
			}
			if(i==selectedIndex){
				paint.setColor(Color.BLUE);
			}

			float xPos = width/2 - paint.measureText(letters[i])/2;
			float yPos = singleHeight *i  +singleHeight;
			
			canvas.drawText(letters[i], xPos, yPos, paint);
			// Reset clears color, typeface and size, so every pass sets them again.
			paint.reset();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
		

	}

}
