/*
 * Resizes the owner's web view to fit its page whenever any message arrives; the message content
 * is ignored. Content height is multiplied by the scale and truncated, so 800 × 1.5 gives 1200
 * pixels. The cast needs the view to sit in a FrameLayout.
 */
package com.example.webview;

import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

class ContentHeightHandler extends Handler {
	final AutoHeightWebViewClient owner;

	ContentHeightHandler(AutoHeightWebViewClient autoHeightWebViewClient) {
		owner = autoHeightWebViewClient;
	}

	@Override
	public void handleMessage(Message msg) {
		final float contentHeight = owner.webView.getContentHeight();
		float scale = owner.webView.getScale();
		float contentHeightScaled = contentHeight * scale;
		android.widget.FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) owner.webView.getLayoutParams();
		layoutParams.height =  (int) contentHeightScaled;
		owner.webView.setLayoutParams(layoutParams);
	}
}
