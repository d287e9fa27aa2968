/*
 * Lets the user change their password through three fields: old password, new password and
 * confirmation. One text watcher observes all three fields, and the submit listener calls
 * submitModify, which POSTs the three values to the reset-password URL through this activity's
 * Volley queue. onCreate creates the queue and looks up the views before bindListeners runs,
 * because the listeners and requests use them.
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
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;

public class ModfiyMiMaActivity extends NewIntentFragmentActivity {

	EditText oldPwdEdit; // 原始密码
	EditText newPwdEdit; // 新密码
	EditText confirmPwdEdit; // 确认密码
	Button submitButton; // 提交按钮
	private RequestQueue requestQueue;

	/**
	 * Built when the field is initialised, so the handler exists before onCreate runs.
	 */
	Handler messageHandler = new ModifyPasswordHandler(this); // 进行UI切换的handler

	// 绑定事件监听器
	public void bindListeners() {
		// A single watcher instance is added to all three inputs, so an edit in any field reaches
		// the same object.
		PasswordTextWatcher textWatcher = new PasswordTextWatcher(this); // 新建事件监听对象
		oldPwdEdit.addTextChangedListener(textWatcher); // 原始密码输入框的监听事件
		newPwdEdit.addTextChangedListener(textWatcher); // 新密码输入框的监听事件
		confirmPwdEdit.addTextChangedListener(textWatcher); // 确认密码输入框的监听事件
		submitButton.setOnClickListener(new PasswordSubmitClickListener(
				this)); // 按钮事件
	}

	// 修改密码请求
	public void submitModify(String oldPassword, final String newPassword, String confirmPassowrd) {
		// The new password goes into the request and is also passed separately to the response
		// listener.
		ModifyPasswordRequest request = new ModifyPasswordRequest(this, Request.Method.POST,
				ApiUrls.resetPasswordUrl,
				new ModifyPasswordResponseListener(this, newPassword), new ModifyPasswordErrorListener(this),
				oldPassword, newPassword, confirmPassowrd);
		requestQueue.add(request);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_mima);
		TitleBarHelper.attachTitleBar(this, 9);
		requestQueue = Volley.newRequestQueue(this);
		oldPwdEdit = (EditText) findViewById(R.id.Modify_MiMa_Edit1_ID); // 原始密码编辑框
		newPwdEdit = (EditText) findViewById(R.id.Modify_MiMa_Edit2_ID); // 新密码编辑框
		confirmPwdEdit = (EditText) findViewById(R.id.Modify_MiMa_Edit3_ID); // 确认密码编辑框
		submitButton = (Button) findViewById(R.id.Modify_MiMa_Button_ID); // 提交密码按钮
		bindListeners(); // 绑定事件
	}

	/****
	 * 回退方法：按返回键或主页键时关闭当前页面。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back or Home closes the page through the slide-out transition; false is returned for
		// every key, so the event is never marked as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this); // 返回上一页面
		}
		return false;
	}

}
