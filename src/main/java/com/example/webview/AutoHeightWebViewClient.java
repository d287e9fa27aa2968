/*
 * Loads clicked links in the same WebView. When sliding was allowed at construction, it keeps the
 * finished view and posts a ScaleRunnable 300 ms later; handler is a ContentHeightHandler bound to
 * this client.
 */
package com.example.webview;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面加载完后，外层可滑动时把WebView的高度调整为内容高度（否则WebView自己滚动）
 */
public class AutoHeightWebViewClient extends WebViewClient {
	WebView webView;
	Handler handler = new ContentHeightHandler(this);
	private boolean isSlidingAllowed;

	public AutoHeightWebViewClient(Context context, boolean isSlidingAllowed) {
		this.isSlidingAllowed = isSlidingAllowed;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 链接在本WebView内打开
		view.loadUrl(url);
		// Returning true tells WebView the URL is handled here, since it was just loaded into this
		// same view.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Stored before the delayed post so the ScaleRunnable created with this client can reach
		// the view.
		webView = view;
		if (isSlidingAllowed) {
			view.postDelayed(new ScaleRunnable(this), 300);
		}
	}
}
