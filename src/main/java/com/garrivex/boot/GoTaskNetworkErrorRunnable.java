/*
 * Runs on the UI thread after an upload exception and dismisses the waiting dialog. It shows a
 * timeout toast when the message contains "timed out", and the net_connection_error string when
 * the message is null. Any other message shows no toast.
 */
package com.garrivex.boot;

import com.garrivex.view.ToastUtils;

class GoTaskNetworkErrorRunnable implements Runnable {
	final GoTaskLoadRunnable loader;
	private final String message;

	GoTaskNetworkErrorRunnable(GoTaskLoadRunnable goTaskLoadRunnable, String message) {
		this.loader = goTaskLoadRunnable;
		this.message = message;
	}

	@Override
	public void run() {
		loader.listener.task.loadingDialog.dismiss();
		if (message != null) {
			if (message.contains("timed out")) {
				ToastUtils.show(loader.listener.task, "连接超时");
			}
		} else {

			ToastUtils
					.show(
							loader.listener.task,
							loader.listener.task
									.getApplicationContext()
									.getResources()
									.getString(
											R.string.net_connection_error));
		}
	}
}
