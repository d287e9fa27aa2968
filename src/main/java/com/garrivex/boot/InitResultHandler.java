/*
 * Acts on the login result message. "0000" calls requestLogin with the message's user_id and
 * phone_num, either of which may be null if the sender left it out. Any other result opens
 * LoginActivity and closes InitActivity with a slide-out.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garrivex.util2.ActivityTransitions;

/**
 * 功能描述：结果操作<br>
 */
class InitResultHandler extends Handler {
	final InitActivity activity;

	InitResultHandler(InitActivity initActivity) {
		this.activity = initActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		String retMsg = msg.getData().getString("result");
		String userid = msg.getData().getString("user_id");
		String phoneNum = msg.getData().getString("phone_num");

		if (retMsg.equals("0000")) {

			activity.requestLogin(userid, phoneNum);

		} else {

			Intent intent = new Intent(
					activity,LoginActivity.class);
			activity.startActivity(intent);
			ActivityTransitions.finishWithSlideOut(activity);
		}

	}

}
