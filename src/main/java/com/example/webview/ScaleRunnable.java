/*
 * Sends an empty message with what 0 to the owner's handler each time it runs.
 */
package com.example.webview;

class ScaleRunnable implements Runnable {
	final AutoHeightWebViewClient owner;

	ScaleRunnable(AutoHeightWebViewClient autoHeightWebViewClient) {
		owner = autoHeightWebViewClient;
	}

	@Override
	public void run() {
		owner.handler.sendEmptyMessage(0);  
	}
}
