package com.garrivex.boot;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.example.dialog.MenuDialog;
import com.garrivex.util2.NetworkUtils;

/**
 * 分享信息WebViewClient
 */
class ShareInfoWebViewClient extends WebViewClient {
	final ShareInfoActivty activity;

	ShareInfoWebViewClient(ShareInfoActivty activty) {
		this.activity = activty;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.shareBean.dismiss();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// A new dialog is made on every page start, after the one of an unfinished load is closed.
		// onPageFinished dismisses whichever one is current.
		if (activity.shareBean != null)
			activity.shareBean.dismiss();
		activity.shareBean = new MenuDialog(activity);
		activity.shareBean.show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			view.loadUrl(url);
		} else {
			Toast.makeText(activity, "网络不给力,检查网络是否连接", Toast.LENGTH_LONG)
					.show();
			// No load starts here, so the dialog from onPageStarted is closed directly.
			activity.shareBean.dismiss();
		}
		// Returning true means the WebView never loads the URL itself; loading happens only
		// through loadUrl above.
		return true;
	}

}
