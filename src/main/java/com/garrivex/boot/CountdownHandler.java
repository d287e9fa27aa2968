/*
 * Updates the verification-code button from countdown ticks. msg.what is the seconds left, shown
 * with the button disabled; at 0 the button is enabled again with its original text.
 */
package com.garrivex.boot;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	
	final FindPassWordActivity activity;

	CountdownHandler(FindPassWordActivity findPassWordActivity) {
		this.activity = findPassWordActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.getCodeButton.setEnabled(false);
		activity.getCodeButton.setText(msg.what + "秒后重新获取");
		if (msg.what == 0) {
			activity.getCodeButton.setEnabled(true);
			activity.getCodeButton.setText("获取验证码");
		}
	}
	
}
