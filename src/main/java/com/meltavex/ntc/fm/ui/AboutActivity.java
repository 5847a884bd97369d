/*
 * Shows a plain about screen with no window title, registers itself with FMApplication, and
 * reports pause and resume to MobclickAgent. The on-screen back button and the hardware back key
 * both finish it with the slide-right-out transition, and the button also carries an
 * AboutTouchListener built with this activity.
 */
package com.meltavex.ntc.fm.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.app.FMApplication;
import com.umeng.analytics.MobclickAgent;

import unnamed.AboutTouchListener;

/**
 * 关于界面
 */
public class AboutActivity extends Activity implements OnClickListener {

	private TextView titleView;
	private TextView backButton;
	private TextView copyrightView;
	/**
	 * 获得标题控件
	 */
	public static TextView getTitleView(AboutActivity activity){
		// Static accessor that exposes the private title view to code outside this class.
		return activity.titleView;
	}
	
	private void initViews(){
		titleView = (TextView) this.findViewById(R.id.title_text_id);
		backButton = (TextView) this.findViewById(R.id.back_id);
		backButton.setOnClickListener(this);
		backButton.setOnTouchListener(new AboutTouchListener(this));
		copyrightView = (TextView) this.findViewById(R.id.copyright_text_view);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_id:
			this.finish();
			// Called right after finish so this closing transition replaces the default one.
			overridePendingTransition(R.anim.no_animation, R.anim.slide_right_out);
			break;
		}

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_activity_layout);
		FMApplication.addActivity(this);
		initViews();
	}

	// 按下键盘上返回按钮
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.no_animation, R.anim.slide_right_out);
		}
		// The back key still reaches super after finish, so default key handling runs as well.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
