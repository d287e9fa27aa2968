/*
 * Chrome client that shows page load progress on a ProgressBar and answers every JavaScript dialog
 * at once without showing UI. Alerts, confirms, prompts and before-unload prompts are all
 * confirmed and reported as handled, so pages never wait on the user. At 100 percent it reveals
 * the web view, hides the bar and turns network images back on. The other overrides pass through
 * to the default behaviour.
 */
package com.example.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ProgressChromeClient extends WebChromeClient {
	/**
	 * The only state kept; the constructor's context argument is not stored.
	 */
	private ProgressBar progressBar;

	public ProgressChromeClient(Context context, ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
		Log.v("TAG", "----------onCloseWindow-----");
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		super.onGeolocationPermissionsHidePrompt();
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public void onHideCustomView() {
		super.onHideCustomView();
	}

	// 直接结束 JS 弹框的结果
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Returning true means the WebView shows no alert of its own.
		result.cancel();
		result.confirm();
		return true;
	}

	/**
	 * window.onbeforeunload 事件监听函数，在window 对象即将被卸载时调用
	 * （比如用户刷新当页面或者点击了关闭按钮等导致页面确实要被卸载）
	 */
	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		// Confirming lets the page unload without asking the user.
		result.confirm();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		// As a result, window.confirm() always answers true to the page.
		result.confirm();
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, JsPromptResult result) {
		// The prompt is confirmed without a value, so the page gets no text typed by a user.
		result.confirm();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		Log.v("TAG", "----------onProgressChanged-----");
		// Progress runs from 0 to 100. Only at 100 is the view made visible and are images
		// unblocked, which undoes the setBlockNetworkImage(true) from the view's setup.
		if (progress == 100) {
			view.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			view.getSettings().setBlockNetworkImage(false);
		} else {
			// Shows the bar again when a new load starts after an earlier one hid it; for example,
			// progress of 100 followed by 10 brings it back at 10.
			if (progressBar.getVisibility() == View.GONE)
				progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgress(progress);
		}
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);

	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

	}

	@Override
	public void onReceivedTouchIconUrl(WebView view, String url,
			boolean precomposed) {
		super.onReceivedTouchIconUrl(view, url, precomposed);

	}

	@Override
	public void onRequestFocus(WebView view) {
		super.onRequestFocus(view);

	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		super.onShowCustomView(view, callback);
	}
}
