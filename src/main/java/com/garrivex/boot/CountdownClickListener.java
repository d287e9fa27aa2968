/*
 * On each tap, starts RegistActivity's countdown first and then calls its requestSmsCode.
 */
package com.garrivex.boot;

import android.view.View;

// 获取验证码按钮点击事件
class CountdownClickListener implements View.OnClickListener {
	final RegistActivity	activity;

	CountdownClickListener(RegistActivity registActivity) {
		activity = registActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startCountdown();
		activity.requestSmsCode();
	}
}
