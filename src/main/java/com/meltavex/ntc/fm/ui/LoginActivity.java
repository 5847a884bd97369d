/*
 * Runs a login screen for an account and password, or shows the saved session when
 * LoginHelper.checkSession reports one. The login button checks for empty fields, sets loggingIn,
 * calls doLogin and starts a 60-second LoginTimeoutTask. doLogin either posts MSG_LOGGED_IN to
 * handler for an existing session or clears stored data and calls LoginHelper.login with
 * authListener. finishLogin requests user info and sets the result from the "from" extra. The
 * static accessors expose the views, loggingIn and finishLogin to the watcher, listener and
 * handler classes built with this activity.
 */
package com.meltavex.ntc.fm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.api.connect.android.view.RenrenAuthListener;
import com.meltavex.ntc.fm.R;
import com.meltavex.ntc.fm.app.FMApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import unnamed.AccountFocusListener;
import unnamed.AccountWatcher;
import unnamed.LoginAuthListener;
import unnamed.LoginCallback;
import unnamed.LoginDelayTask;
import unnamed.LoginHandler;
import unnamed.LoginHelper;
import unnamed.LoginTimeoutTask;
import unnamed.LoginTouchListener;
import unnamed.PasswordFocusListener;
import unnamed.PasswordWatcher;

public class LoginActivity extends Activity implements View.OnClickListener {

	private EditText accountEdit, passwordEdit;
	private ImageView clearAccountButton, clearPasswordButton;
	private TextView statusView;
	private TextView tipView, backButton, loginButton;

	/**
	 * Blocks a second login while one is pending. It is set true here and can only be cleared from
	 * outside through setLoggingIn.
	 */
	private boolean loggingIn;

	public static TextView getTipView(LoginActivity activity) {
		return activity.tipView;
	}

	public static void setLoggingIn(LoginActivity activity, boolean loggingIn) {
		activity.loggingIn = loggingIn;
	}

	public static TextView getStatusView(LoginActivity activity) {
		return activity.statusView;
	}

	public static void performFinishLogin(LoginActivity activity) {
		activity.finishLogin();
	}

	public static EditText getAccountEdit(LoginActivity activity) {
		return activity.accountEdit;
	}

	public static ImageView getClearAccountButton(LoginActivity activity) {
		return activity.clearAccountButton;
	}

	public static ImageView getClearPasswordButton(LoginActivity activity) {
		return activity.clearPasswordButton;
	}

	public static EditText getPasswordEdit(LoginActivity activity) {
		return activity.passwordEdit;
	}

	private void initViews() {

		tipView = (TextView) findViewById(R.id.toolbar_back);
		statusView = (TextView) findViewById(R.id.toolbar_login);

		backButton = (TextView) findViewById(R.id.titlebar_left_btn);
		backButton.setOnClickListener(this);
		backButton.setOnTouchListener(touchListener);

		loginButton = (TextView) findViewById(R.id.big_toolbar_login);
		loginButton.setOnClickListener(this);
		loginButton.setOnTouchListener(touchListener);

		// With a saved session, the status shows the logout text and the soft keyboard stays
		// hidden.
		if (isAutoLogin()) {
			statusView.setText(R.string.logout_action);
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} else {
			statusView.setText(R.string.login_action);
		}

		accountEdit = (EditText) findViewById(R.id.login_username);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		accountEdit.addTextChangedListener(new AccountWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
		accountEdit.setOnFocusChangeListener(new AccountFocusListener(this));
		passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));

		clearAccountButton = (ImageView) findViewById(R.id.btn_delete_name);
		clearPasswordButton = (ImageView) findViewById(R.id.btn_delete_password);
		clearAccountButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
	}

	/**
	 * Runs on every onStart, so the fields are filled again each time the screen comes back.
	 */
	private void fillAccount() {

		String account = LoginHelper.getAccountNumber(this);
		if (isAutoLogin()) {
			LoginHelper.getAccountNumber(this);
			if (account != null) {
				accountEdit.setText(account);
			} else {
				accountEdit.setText(R.string.request_user_info_msg);
			}
			// doLogin compares against this exact text to tell the saved session apart from a
			// typed password.
			passwordEdit.setText("**************");
		} else {
			accountEdit.setText(account);
			CharSequence text = accountEdit.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				// Puts the cursor after the restored account name.
				Selection.setSelection(spanText, text.length());
			}
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(accountEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
	}

	private boolean isAutoLogin() {
		return LoginHelper.checkSession(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titlebar_left_btn :
				hideKeyboard();

				// Back waits 300 ms after hiding the keyboard, and LoginDelayTask then runs on
				// the Timer thread.
				Timer timer = new Timer();
				long delay = 300L;
				timer.schedule(new LoginDelayTask(this), delay);
				break;
			case R.id.big_toolbar_login :

				hideKeyboard();

				if (!loggingIn) {
					// Because of trim, fields holding only spaces count as empty and show the
					// warning toast.
					if ("".equals(accountEdit.getText().toString().trim())
							|| "".equals(passwordEdit.getText().toString().trim())) {
						Toast toast = Toast.makeText(LoginActivity.this, R.string.login_info_empty, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else {
						Log.v("LoginActivity", "start to login...");
						Toast.makeText(LoginActivity.this, "开始登录..", Toast.LENGTH_SHORT).show();

						loggingIn = true;
						doLogin();
						MobclickAgent.onEvent(this, "UEVENT_FM_USER_LOGIN");

						// Each accepted attempt gets its own Timer, and LoginTimeoutTask runs once
						// on it after 60 000 ms.
						Timer timeTimer = new Timer();
						long timeOutDelay = 60 * 1000L;
						timeTimer.schedule(new LoginTimeoutTask(this), timeOutDelay);
					}
				} else {
					Toast.makeText(LoginActivity.this, "正在登录..", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.login_username :
				Toast.makeText(this, "输入用户名..", Toast.LENGTH_SHORT).show();
				break;
			case R.id.login_password :
				Toast.makeText(this, "输入密码..", Toast.LENGTH_SHORT).show();
				break;
			case R.id.btn_delete_name :
				accountEdit.setText("");
				clearAccountButton.setVisibility(View.GONE);
				break;
			case R.id.btn_delete_password :
				passwordEdit.setText("");
				clearPasswordButton.setVisibility(View.GONE);
				break;
			default :
				break;
		}
	}

	/**
	 * Asks for user info with LoginCallback first. With "from" set to 1, it sets result 2 and
	 * leaves the screen open; any other value sets result 1, finishes and slides out.
	 */
	private void finishLogin() {
		LoginHelper.requestUserInfo(this,
				new LoginCallback(LoginActivity.this));

		Intent intent = getIntent();
		int from = intent.getIntExtra("from", 0);
		if (from == 1) {
			setResult(2);
		} else {
			setResult(1);
			this.finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		}

	}

	private void doLogin() {

		// The placeholder stands for the saved session, whose password is not kept: that session
		// goes on as a completed sign-in instead of being wiped for a login that would fail.
		if (isAutoLogin() && "**************".equals(passwordEdit.getText().toString())) {
			handler.sendEmptyMessage(LoginHandler.MSG_LOGGED_IN);
			return;
		}
		// Stored user data and credentials are cleared before a new login is sent.
		LoginHelper.clearUserData(this);
		LoginHelper.clearCredentials(this);
		String account = accountEdit.getText().toString();
		String pwd = passwordEdit.getText().toString();

		LoginHelper.login(this, account, pwd, authListener);

		// Saved right after the login call without waiting on authListener, so the next
		// fillAccount shows this account whatever the outcome.
		LoginHelper.saveAccountNumber(this, account);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_login);
		FMApplication.addActivity(this);

		initViews();

	}

	@Override
	protected void onStart() {
		super.onStart();
		fillAccount();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * These fields are built when the object is constructed, before onCreate; they hold this
	 * activity from the start, even before any view exists.
	 */
	private final View.OnTouchListener touchListener = new LoginTouchListener(this);

	/**
	 * doLogin posts MSG_LOGGED_IN here when the saved session is reused.
	 */
	public final Handler handler = new LoginHandler(LoginActivity.this);

	private final RenrenAuthListener authListener = new LoginAuthListener(
			LoginActivity.this);

}
