/*
 * On click, starts the activity's countdown and then requests an SMS code. The countdown therefore
 * begins before the request is even sent, whatever its outcome.
 */
package com.garrivex.boot;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 功能描述：开启倒计时并发送请求<br>
 */
class FindPassWordResetClickListener implements OnClickListener {
	final FindPassWordActivity activity;


	FindPassWordResetClickListener(FindPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.startCountdown();
		activity.requestSmsCode();
	}
}
