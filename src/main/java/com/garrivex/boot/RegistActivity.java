/*
 * Registration screen with fields for phone, SMS code, invite code, password, confirmation and
 * nickname, plus a register button and a get-code button. onCreate looks up the views and creates
 * the Volley queue, then attaches listeners. Those listeners call back into the four request
 * methods, each of which builds one POST to an ApiUrls endpoint and adds it to the queue.
 * startCountdown clears codeCounting and starts RegistCountdownThread. countdownHandler and
 * resultHandler are built with this activity.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.dialog.MenuDialog;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;
import com.umeng.analytics.MobclickAgent;

public class RegistActivity extends NewIntentFragmentActivity  {

	/**
	 * Eleven digits starting with 1, whose next two digits are 30–39, 50–53, 55–59, 80, 82 or
	 * 85–89; e.g. 13812345678 matches but 15412345678 does not.
	 */
	public static String PHONE_PATTERN = "^1(3[0-9]|5[0-35-9]|8[025-9])\\d{8}$";

	/**
	 * Each field's role follows from its view ID in onCreate: phoneEdit Edit1, codeEdit Edit2,
	 * passwordEdit Edit3, confirmPwdEdit Edit4, nicknameEdit Edit5, inviteEdit Edit6.
	 */
	EditText phoneEdit; // 手机号码
	EditText codeEdit; // 密码
	EditText inviteEdit; // 确认密码
	EditText passwordEdit; // 验证码
	EditText confirmPwdEdit; // QQ号码
	EditText nicknameEdit; // 邀请码
	Button registButton; // 注册按钮
	Button getCodeButton; // 验证码按钮
	private RequestQueue requestQueue;

	/**
	 * Set to false by startCountdown before the countdown thread starts.
	 */
	boolean codeCounting; // 验证码是否可点击
	String phoneNumber; // 手机号码
	Handler countdownHandler = new RegistCountdownHandler(this); // 进行UI切换的handler
	Handler resultHandler = new RegistHandler(this); // 进行UI切换的handler
	/**
	 * Copies the static pattern reference when the instance is created, so a later reassignment of
	 * PHONE_PATTERN does not reach an existing activity.
	 */
	String phoneRegex = RegistActivity.PHONE_PATTERN;

	/**
	 * 注册用户
	 */
	final void registerUser(final MenuDialog dialog) {
		// Exceptions thrown while building or queueing the request are caught and ignored; the
		// same dialog goes to both the success and the error listener.
		try {
			RegistRequest registRequest = new RegistRequest(this, Request.Method.POST, ApiUrls.registerUrl,
					new RegistResponseListener(this, dialog), new RegistErrorListener(this, dialog));
			requestQueue.add(registRequest);
		} catch (Exception e) {
		}
	}

	/**
	 * 验证是否发送验证码
	 */
	final void verifyCode(final String pwdstr1, final String phonestr) {
		try {
			// pwdstr1 goes both into the request and to the response listener; phonestr goes only
			// to the listener.
			SessionRequest sessionRequest = new SessionRequest(this, Request.Method.POST, ApiUrls.checkLoginLogUrl,
					new LoginResponseListener(this, pwdstr1, phonestr), new LoginConnectErrorListener(this), pwdstr1);
			requestQueue.add(sessionRequest);
		} catch (Exception e) {
		}
	}

	final void requestSmsCode() {
		try {
			// Errors from the SMS-code request are handled by ResettingErrorListener.
			SendCodeRequest smsCodeRequest = new SendCodeRequest(this, Request.Method.POST, ApiUrls.sendMessageUrl,
					new SendCodeResponseListener(this), new ResettingErrorListener(this));
			requestQueue.add(smsCodeRequest);
		} catch (Exception e) {
		}
	}

	final void checkAccount() {
		try {
			// Posts to the login URL, with the success and error handled by registration-side
			// listeners.
			LoginRequest smsCodeRequest = new LoginRequest(this, Request.Method.POST, ApiUrls.loginUrl,
					new RegistSuccessListener(this), new RegistConnectErrorListener(this));
			requestQueue.add(smsCodeRequest);
		} catch (Exception e) {
		}
	}

	/**
	 * 为所需的控件绑定事件
	 */
	public void bindListeners() {
		// One RegistFormWatcher covers the password, confirmation, code and invite fields;
		// phoneEdit gets its own VerifyCodeWatcher, and nicknameEdit gets no watcher.
		RegistFormWatcher retWatcher = new RegistFormWatcher(this); // 新建注册监听对象
		getCodeButton.setOnClickListener(new CountdownClickListener(this)); // 设置验证码按钮的点击事件
		passwordEdit.addTextChangedListener(retWatcher);
		confirmPwdEdit.addTextChangedListener(retWatcher);
		codeEdit.addTextChangedListener(retWatcher);
		inviteEdit.addTextChangedListener(retWatcher);

		VerifyCodeWatcher verifyCodeWatcher = new VerifyCodeWatcher(this);
		phoneEdit.addTextChangedListener(verifyCodeWatcher); // 电话号码编辑框
	}

	// 启动倒计时
	public void startCountdown() {
		codeCounting = false;
		RegistCountdownThread timeThread = new RegistCountdownThread(this);
		timeThread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		TitleBarHelper.attachTitleBar(this, 2);
		phoneEdit = (EditText) findViewById(R.id.Regist_Edit1_ID);
		codeEdit = (EditText) findViewById(R.id.Regist_Edit2_ID);
		inviteEdit = (EditText) findViewById(R.id.Regist_Edit6_ID);
		passwordEdit = (EditText) findViewById(R.id.Regist_Edit3_ID);
		confirmPwdEdit = (EditText) findViewById(R.id.Regist_Edit4_ID);
		nicknameEdit = (EditText) findViewById(R.id.Regist_Edit5_ID);
		registButton = (Button) findViewById(R.id.Regist_Button_ID);
		getCodeButton = (Button) findViewById(R.id.Regist_Get_ID);
		requestQueue = Volley.newRequestQueue(this);

		registButton.setOnClickListener(new RegistSubmitListener(this));
		bindListeners();
	}

	/****
	 * 回退方法：按返回键或主页键时关闭当前页面。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or Home finishes the page with the slide-out transition; false is returned for
		// every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics page tracking: the onPause and onResume calls are paired, each made
		// after the superclass call.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
