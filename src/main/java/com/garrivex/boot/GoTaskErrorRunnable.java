/*
 * Shows a server message as a toast on GoTask. GoTaskLoadRunnable posts it through runOnUiThread
 * because that runnable works off the main thread.
 */
package com.garrivex.boot;

import com.garrivex.view.ToastUtils;

class GoTaskErrorRunnable implements Runnable {
	final GoTaskLoadRunnable loader;
	private final String message;

	GoTaskErrorRunnable(GoTaskLoadRunnable goTaskLoadRunnable, String message) {
		this.loader = goTaskLoadRunnable;
		this.message = message;
	}

	@Override
	public void run() {
		ToastUtils.show(loader.listener.task, message);
	}
}
