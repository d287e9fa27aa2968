/*
 * Shows one of several web pages in a MyWebView, chosen by the integer TAG in the intent.
 * loadTarget maps known tags to a URL, some of them signed with the IMEI and user id, and sets the
 * matching title bar. An unknown tag keeps the "url" extra. A JavaScript bridge named initTask is
 * attached before the page loads. For tag 21, each onPause starts BadgeCountRunnable on a new
 * thread.
 */
package com.garrivex.boot;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.example.webview.JsBridge;
import com.example.webview.MyWebView;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.AppUtils;
import com.garrivex.util2.SignUtils;
import com.garrivex.util2.StringUtils;

import java.util.HashMap;

public class WebActivity extends NewIntentFragmentActivity {
	public String url;
	private int tag;
	public MyWebView webView;
	private FrameLayout container;
	private boolean shouldReload = false;
	 Handler handler = new BadgeHandler(this); 
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_fragment);
		Bundle bundle = this.getIntent().getExtras();
		// With extras, url and TAG both come from them, and TAG is 0 if absent. Without extras,
		// TAG falls back to 0 and url stays null unless loadTarget sets it.
		if (bundle != null) {
			url = bundle.getString("url");
			tag = bundle.getInt("TAG");
		} else {
			tag = this.getIntent().getIntExtra("TAG", 0);
		}
		webView = (MyWebView) findViewById(R.id.aboutFragmentWebViewId);
		container = (FrameLayout) findViewById(R.id.about_fragmentID);
		
		// Must run after webView is found, because case 19 registers a bridge on it, and before
		// loadUrl, because it may replace url.
		loadTarget(tag);
		/**
		 * 控制webview载入
		 */
		webView.initWebViewClient(this, false);
		webView.addJavascriptInterface(new JsBridge(WebActivity.this), "initTask");
		webView.loadUrl(url);
	}

	// 根据tag选择要载入的url
	private void loadTarget(int tag) {
		switch (tag) {
		case 39: {
			url = ApiUrls.loadSellerMineUrl;
			break;
		}

		case 19: {
			url = ApiUrls.loadHelpUrl + "?platform=" + "android";
			webView.addJavascriptInterface(new JsBridge(WebActivity.this), "initTask");
			break;
		}
		
		// Only this tag sets shouldReload, which makes onPause start the badge-count thread.
		case 21: {
			shouldReload = true;
			String params = StringUtils.joinStrings(new String[] { "phone_id=",
					UserInfo.getImei(), "&userid=", UserInfo.getUserInfo()
					.getUserid(),"&sign_pwd=",buildSignPayload() });
			url = ApiUrls.initMessageListUrl + params;
			break;
		}
		case 38: {
			url = ApiUrls.loadShikeActivityUrl;
			break;
		}
		case 24: {
			url = ApiUrls.showBindTaobaoCutpicUrl;
			break;
		}
		case 26: {
			String version = AppUtils.getVersion(this);
			url = ApiUrls.loadAboutUrl + version;
			break;
		}

		case 36: {
			url = ApiUrls.initNopassTasksUrl + "phone_id=" + UserInfo.getImei() + "&userid=" + UserInfo.getUserInfo().getUserid() + "&sign_pwd=" + buildSignPayload();
			Log.i("TAG", url);
			break;
		}
		case 22: {
			url = ApiUrls.initXinshouJcUrl;
			break;
		}
		}
		TitleBarHelper.attachTitleBar(this, tag); // 设置公共的title
	}

	/**
	 * Signs the IMEI and user id, with keys already ending in "=", through SignUtils.joinParams
	 * and then SignUtils.sign. Callers send the result as sign_pwd.
	 */
	private String buildSignPayload() {
		HashMap parameters = new HashMap();
		parameters.put("phone_id=", UserInfo.getImei());
		parameters.put("userid=", UserInfo.getUserInfo().getUserid());
		return SignUtils.sign(SignUtils.joinParams(parameters).toString());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		container.removeView(webView);
		webView.stopLoading();
		webView.removeAllViews();
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through page history. Only when no history is left does it close the
		// screen, and super.onKeyDown still runs after that.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			Log.i("info", String.valueOf(webView.canGoBack()));
			webView.goBack();
			return true;
		}
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				|| (KeyEvent.KEYCODE_HOME == keyCode && !webView.canGoBack())) {// 返回键
			ActivityTransitions.finishWithSlideOut(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (shouldReload) {
			new Thread(new BadgeCountRunnable(this)).start();
		}
	}

	

}
