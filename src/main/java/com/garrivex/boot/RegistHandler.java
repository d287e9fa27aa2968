/*
 * Reads the result, user_id and phone_num entries from a message's data bundle and, when the
 * result is "0000", passes the user id and phone number to activity.verifyCode; other results are
 * ignored.
 */
package com.garrivex.boot;

import android.os.Handler;
import android.os.Message;

// 注册异步响应
class RegistHandler extends Handler {
	final RegistActivity	activity;

	RegistHandler(RegistActivity registActivity) {
		activity = registActivity;
	}

	// 注册成功消息传递
	@Override
	public void handleMessage(Message message) {
		String result = message.getData().getString("result");
		String userId = message.getData().getString("user_id");
		String phoneNum = message.getData().getString("phone_num");
		if (result.equals("0000"))
			activity.verifyCode(userId, phoneNum);
	}
}
