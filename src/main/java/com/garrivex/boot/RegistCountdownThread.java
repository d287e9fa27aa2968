/*
 * Counts down once per second for RegistActivity. It sends 60, 59 and so on down to 0 to
 * countdownHandler as empty-message what values, 61 messages in all, then sets codeCounting true,
 * which ends the loop.
 */
package com.garrivex.boot;

import android.os.Handler;

class RegistCountdownThread extends Thread {
	final RegistActivity	activity;

	RegistCountdownThread(RegistActivity registActivity) {
		activity = registActivity;
	}

	@Override
	public void run() {
		int i = 60;
		// Checked before each tick, so the thread sends nothing if codeCounting is already true
		// when it starts.
		while (!activity.codeCounting) {
			Handler handler = activity.countdownHandler;
			int j = i - 1;
			handler.sendEmptyMessage(i);
			if (j < 0) {
				activity.codeCounting = true;
				i = 60;
			} else {
				i = j;
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
