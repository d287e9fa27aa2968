/*
 * Takes the unread count from Message.what and shows it on the static badge views of
 * AccountFragment and MainActivity.
 */
package com.garrivex.boot;

import android.os.Handler;
import android.os.Message;

import com.garrivex.main.AccountFragment;

class BadgeHandler extends Handler {
	final WebActivity activity;

	BadgeHandler(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int num = msg.what;
		AccountFragment.badgeView.setBadgeCount(num);
		MainActivity.badgeView.setBadgeCount(num);
	}
}
