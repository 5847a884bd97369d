/*
 * Collects free-text feedback and sends it through FmApi.sendFeedback, then closes whatever the
 * outcome. Both the title-bar back button and the hardware back key close at once when the input
 * is empty. Otherwise they show a discard dialog whose buttons are handled by
 * FeedbackFinishListener and FeedbackDismissListener. Title and subtitle views are exposed through
 * static getters for other classes.
 */
package com.meltavex.ntc.fm.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.app.FMApplication;
import com.umeng.analytics.MobclickAgent;

import unnamed.FeedbackDismissListener;
import unnamed.FeedbackFinishListener;
import unnamed.FeedbackTouchListener;
import unnamed.FmApi;

public class FeedbackActivity extends Activity implements View.OnClickListener {

	private TextView submitButton;
	private TextView feedbackBackButton;
	private TextView titleText;
	private TextView subtitleText;
	private EditText feedbackInput;
	/**
	 * One instance is shared by both title-bar buttons, and it is created in the constructor
	 * before any view exists.
	 */
	private View.OnTouchListener touchListener;

	public FeedbackActivity() {
		touchListener = new FeedbackTouchListener(this);
	}

	public static TextView getTitleText(FeedbackActivity feedbackactivity) {
		return feedbackactivity.titleText;
	}

	private void initViews() {
		feedbackInput = (EditText) findViewById(R.id.feedback_input);
		titleText = (TextView) findViewById(R.id.titlebar_text);
		subtitleText = (TextView) findViewById(R.id.subtitlebar_text);

		feedbackBackButton = (TextView) findViewById(R.id.titlebar_left_btn);
		feedbackBackButton.setOnClickListener(this);
		feedbackBackButton.setOnTouchListener(touchListener);

		submitButton = (TextView) findViewById(R.id.titlebar_btn);
		submitButton.setOnClickListener(this);
		submitButton.setOnTouchListener(touchListener);
	}

	public static TextView getSubtitleText(FeedbackActivity feedbackactivity) {
		return feedbackactivity.subtitleText;
	}

	/**
	 * Builds a fresh dialog on every call; the confirm and cancel behaviour lives entirely in the
	 * two listener classes.
	 */
	private void showDiscardDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setMessage("是否取消反馈？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new FeedbackFinishListener(this));
		builder.setNegativeButton("取消", new FeedbackDismissListener(this));
		builder.create().show();
	}

	/**
	 * The back button compares the text with "" exactly, so whitespace-only input counts as
	 * content and brings up the dialog. The slide transition is applied even when only the dialog
	 * opens.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titlebar_left_btn:
			if ("".equals(feedbackInput.getEditableText().toString()))
				finish();
			else
				showDiscardDialog();
			overridePendingTransition(R.anim.left_right_in, R.anim.right_left_out);
			break;
		case R.id.titlebar_btn:
			// The same exact-empty rule applies on submit. sendFeedback runs synchronously on this
			// thread, and the screen finishes whether it returns true or false.
			String feedbackText = feedbackInput.getEditableText().toString();
			if ("".equals(feedbackText))
				Toast.makeText(this, "反馈信息不能为空", Toast.LENGTH_SHORT).show();
			else {
				boolean flag = FmApi.sendFeedback(this, feedbackText);
				if (flag)
					Toast.makeText(this, "反馈成功！", Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(this, "反馈失败！", Toast.LENGTH_SHORT).show();
				finish();
			}
			break;
		}
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback_layout);
		FMApplication.addActivity(this);
		initViews();
	}

	/**
	 * Returning true when the dialog is shown consumes the back key, so the default handling does
	 * not finish the screen. Empty input falls through to super after finishing.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			if ("".equals(feedbackInput.getEditableText().toString())) {
				finish();
				overridePendingTransition(R.anim.left_right_in, R.anim.right_left_out);
			} else {
				showDiscardDialog();
				return true;
			}
		return super.onKeyDown(keyCode, event);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
