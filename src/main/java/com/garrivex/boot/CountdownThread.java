/*
 * Sends 60, 59 … 0 to countdownHandler once a second. After sending 0 it sets countingDown to
 * true, which ends the loop; setting that flag from outside also stops it early.
 */
package com.garrivex.boot;

class CountdownThread extends Thread {
	
	final FindPassWordActivity activity;

	CountdownThread(FindPassWordActivity findPassWordActivity) {
		this.activity = findPassWordActivity;
	}

	@Override
	public void run() {
		int count = 60;
		while (!activity.countingDown) {
			activity.countdownHandler.sendEmptyMessage(count--);
			if (count < 0) {
				activity.countingDown = true;
				count = 60;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
}
