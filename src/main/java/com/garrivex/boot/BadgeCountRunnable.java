/*
 * Fetches the unread count, stores it on MainApplication as text, and posts it as a number to the
 * activity's handler.
 */
package com.garrivex.boot;

import com.garrivex.net.UnreadCountFetcher;

class BadgeCountRunnable implements Runnable {
	final WebActivity activity;

	BadgeCountRunnable(WebActivity activity) {
		this.activity = activity;
	}

	 @Override
	 public void run() {
		 String message = UnreadCountFetcher.fetchUnreadCount();
		 MainApplication mainApplication = (MainApplication) this.activity.getApplicationContext();
		 mainApplication.setNum(message);
		 // The raw string is stored before parsing. A non-numeric reply is kept, but it then
		 // throws NumberFormatException and no message is sent.
		 int num = Integer.parseInt(message);
		 this.activity.handler.sendEmptyMessage(num);
	 }
}
