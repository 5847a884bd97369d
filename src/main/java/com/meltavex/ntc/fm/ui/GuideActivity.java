/*
 * Shows four full-screen guide images in a ViewFlipper and pages through them on horizontal
 * swipes. GuidePageHelper's flag decides whether the guide is needed: the first run clears the
 * flag and shows the guide, and a later run skips straight to FMActivity unless the int extra
 * "setting" is 1. onTouchEvent feeds each touch to a GestureDetector, and onFling acts on swipes
 * over 60 px. A swipe left on the last page either just closes the guide, when it was opened from
 * settings, or opens FMActivity.
 */
package com.meltavex.ntc.fm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.meltavex.ntc.fm.R;

import unnamed.GuidePageHelper;

public class GuideActivity extends Activity implements GestureDetector.OnGestureListener {

	private ViewFlipper flipper;
	
	private GestureDetector gestureDetector;
	
	/**
	 * Each drawable becomes one page in this order; resources.length - 1 is the index onFling
	 * treats as the last page.
	 */
	private static final int[] resources =new int[]{
		R.drawable.guide_1,
		R.drawable.guide_2,
		R.drawable.guide_3,
		R.drawable.guide_4
	};
	
	private View createPage(final int resourceId){
		ImageView view =new ImageView(GuideActivity.this);
		view.setBackgroundResource(resourceId);
		return view;
	}
	
	/**
	 * Runs after the pages are built. If it is not the first run and the "setting" extra is not 1,
	 * goToMain finishes the guide before it is ever shown.
	 */
	private void checkFirstRun(){

		Boolean firstRun = GuidePageHelper.getGuidePageFlag(this);
		int isFromSetting = getIntent().getIntExtra("setting", 0);

		if(firstRun){
			GuidePageHelper.setGuidePageFlag(this, false);
		}else if(isFromSetting!=1){
			 goToMain();
		}
	}
	
	private void goToMain(){
		this.finish();
		startActivity(new Intent(GuideActivity.this,FMActivity.class));
		overridePendingTransition(R.anim.activity_push_in,R.anim.activity_push_out);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);

        // The activity is its own listener; onFling is the only callback here that ever returns
        // true.
        gestureDetector = new GestureDetector(this);
        
		flipper = (ViewFlipper)this.findViewById(R.id.viewguide);
		for(int resourceId : resources){
			flipper.addView(createPage(resourceId));
		}
		checkFirstRun();
		
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return gestureDetector.onTouchEvent(ev);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		boolean result = false;
		
		Log.i("GuideActivity", "onFling e1.getX()=" +e1.getX()+",e2.getX()="+e2.getX());
		
		// A positive difference means the finger moved left; for example, going from x=300 to
		// x=200 gives 100, which is over 60, so the next page shows.
		if (e1.getX() - e2.getX() > 60.0F) {

			if (flipper.getDisplayedChild() == resources.length - 1){
				flipper.stopFlipping();

				int isFromSetting = getIntent().getIntExtra("setting", 0);

				// Opened from settings, the guide only closes and returns to the caller; otherwise
				// it goes on to FMActivity.
				if(isFromSetting==SettingActivity.guideMode){
					this.finish();
					overridePendingTransition(R.anim.activity_push_in,R.anim.activity_push_out);
				}else if(isFromSetting!=SettingActivity.guideMode){
					goToMain();
				}
				
			}else{
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,R.anim.push_right_in));
		        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		        flipper.showNext();
		        result =  true;
			}
	        
		} else if (e1.getX() - e2.getX() < -60.0F) {
			// On the first page a right swipe only stops flipping and returns false.
			if (flipper.getDisplayedChild() == 0){
				flipper.stopFlipping();
			}else{
				flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
		        flipper.showPrevious();
		        result = true;
			}
	       
		}	

		return result;
	}

	@Override
	public boolean onDown(MotionEvent e) {

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
