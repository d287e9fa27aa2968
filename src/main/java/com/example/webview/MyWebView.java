/*
 * WebView whose constructors all hide the scrollbars, add a thin horizontal progress bar, enable
 * JavaScript, block network images, take focus and install a ProgressChromeClient. That client
 * drives the bar and lifts the image block when loading reaches 100. The auto-height client is not
 * installed during construction; callers add it through initWebViewClient.
 */
package com.example.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

@SuppressLint("SetJavaScriptEnabled")
public class MyWebView extends WebView {

	public MyWebView(Context context, AttributeSet atts) {
		super(context, atts);
		setWebViewParams(context);
	}

	public MyWebView(Context context, AttributeSet atts, int defStyle) {
		super(context, atts, defStyle);
		setWebViewParams(context);
	}

	public MyWebView(Context context) {
		super(context);
		setWebViewParams(context);
	}

	/**
	 * 设置 WebView 的参数
	 */
	private void setWebViewParams(Context context) {
		this.setVerticalScrollBarEnabled(false); // 取消右侧垂直滚动条
		this.setVerticalScrollbarOverlay(false);
		this.setHorizontalScrollBarEnabled(false); // 取消下方水平滚动条
		this.setHorizontalScrollbarOverlay(false);
		
		// 加载条
		ProgressBar pb = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal); // 进度条
		// Full width, 20 pixels tall, pinned at the top-left; WebView accepts AbsoluteLayout
		// params because it extends AbsoluteLayout.
		AbsoluteLayout.LayoutParams lp = 
				new AbsoluteLayout.LayoutParams(
						AbsoluteLayout.LayoutParams.MATCH_PARENT, 20,
						0, 0);
		pb.setLayoutParams(lp);
		this.addView(pb);
		
		// Page scripts can reach a JavascriptInterface bridge added by the caller only when this
		// is on.
		this.getSettings().setJavaScriptEnabled(true);
		// 页面加载完成前不加载网络图片
		this.getSettings().setBlockNetworkImage(true);

		this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		this.requestFocus();

		this.setWebChromeClient(new ProgressChromeClient(context, pb));
	}

	/**
	 * 设置根据内容调整高度的 WebViewClient
	 * 
	 * @param context
	 * @param isSlidingAllowed
	 */
	public void initWebViewClient(Context context, boolean isSlidingAllowed) {
		// 内容高度
		this.setWebViewClient(new AutoHeightWebViewClient(context, isSlidingAllowed));
	}

}
