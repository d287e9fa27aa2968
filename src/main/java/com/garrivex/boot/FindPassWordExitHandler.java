/*
 * Acts on a password-reset result message. When the Bundle's "result" string is "0000", it
 * finishes every activity held by BaseApplication except those whose toString contains
 * "LoginActivity", leaving the login screen. Any other result does nothing.
 */
package com.garrivex.boot;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garrivex.util2.BaseApplication;

import java.util.List;

/**
 * 功能描述：退出操作<br>
 */

class FindPassWordExitHandler extends Handler {
	final FindPassWordActivity activity;

	FindPassWordExitHandler(FindPassWordActivity findPassWordActivity){
		this.activity=findPassWordActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		String retMsg = msg.getData().getString("result");

		if (retMsg.equals("0000")) {
			BaseApplication instance = BaseApplication.getInstance();
			List<Activity> activities = instance.getActivities();
			for (int i = 0; i < activities.size(); i++) {
				Activity act = activities.get(i);
				Log.i("info", act.toString());
				// The match is a substring of toString, so any activity whose class name contains
				// LoginActivity is kept.
				if (!act.toString().contains("LoginActivity")) {

					act.finish();
				}

			}
			return;
		}
	}

}
