/*
 * Shows a task list page in a pull-to-refresh WebView, requested with a signature over the user
 * and device ids. onCreate reads an optional "position" extra that picks one account from
 * HomeFragment.getSharedAccounts(), builds the signed parameter, and chooses the default URL or
 * the per-account URL. onStart loads that URL, so the page reloads each time the screen becomes
 * visible. A JavaScript bridge named initTask receives the chosen account and the user id. A time
 * and a count are read from the "count" preferences in onStart and saved in onStop.
 */
package com.garrivex.boot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.example.dialog.MessageDialog;
import com.example.webview.ProgressChromeClient;
import com.example.webview.TaskListJsBridge;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.garrivex.bean.Bind_Taobao_Info;
import com.garrivex.bean.UserInfo;
import com.garrivex.main.HomeFragment;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.List;

public class TaskListActivity extends NewIntentFragmentActivity implements
		PullToRefreshBase.OnRefreshListener {
	PullToRefreshWebView refreshWebView;
	WebView webView;
	private FrameLayout webContainer;
	MessageDialog loadingView;
	long lastTime;
	String taskUrl;
	private String userId;
	private int selectedIndex;
	private SharedPreferences prefs;
	int taskNum = 0;
	private List accounts;

	/**
	 * Sets selectedIndex and userId as side effects that onCreate reuses for the URL and the
	 * bridge, so it must run before both. The keys already end in "=" for SignUtils.joinParams. A
	 * non-null position must parse as an integer index into accounts. A null position leaves
	 * selectedIndex at 0 and leaves the account id out of the signature.
	 */
	private String buildSignedParams(String taskPosition, String phoneId) {
		HashMap parameters = new HashMap();
		if (taskPosition != null) {
			selectedIndex = Integer.parseInt(taskPosition);
			parameters.put("taobao_account_id=", ((Bind_Taobao_Info) accounts
					.get(selectedIndex)).getId());
		}
		userId = UserInfo.getUserInfo().getUserid();
		parameters.put("userid=", userId);
		parameters.put("phone_id=", phoneId);
		parameters.put("platform=", "android");
		return SignUtils.sign(SignUtils.joinParams(parameters).toString());
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taobao_task);
		prefs = getSharedPreferences("count", Context.MODE_PRIVATE);
		TitleBarHelper.attachTitleBar(this, 28);
		Intent intent = getIntent();
		String positionStr = intent.getStringExtra("position");
		refreshWebView = (PullToRefreshWebView) findViewById(R.id.pull_refresh_webview2);
		webContainer = (FrameLayout) findViewById(R.id.webFrameLayoutID);
		webView = refreshWebView.getRefreshableView();
		refreshWebView.setOnRefreshListener(this);
		refreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshWebView.getLoadingLayoutProxy(true, false).setPullLabel(
				"下拉刷新...");
		refreshWebView.getLoadingLayoutProxy(true, false).setReleaseLabel(
				"放开刷新...");
		refreshWebView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"正在加载...");
		accounts = HomeFragment.getSharedAccounts();
		TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		// The default URL uses this device id and the per-account URL uses UserInfo.getImei(). In
		// both branches the signature is built from this value.
		String phoneId = manager.getDeviceId();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(false);
		// A horizontal progress bar 20 pixels tall, placed inside the WebView and handed to
		// ProgressChromeClient.
		ProgressBar mProgressBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		mProgressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				20));

		webView.addView(mProgressBar);
		// Setting a plain WebViewClient keeps link navigation inside this WebView instead of
		// passing it to another app.
		WebViewClient mWebChromeClient = new WebViewClient();
		webView.setWebViewClient(mWebChromeClient);
		webView.setWebChromeClient(new ProgressChromeClient(this, mProgressBar));
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocus();
		String param = buildSignedParams(positionStr, phoneId);
		if (TextUtils.isEmpty(positionStr)) {
			taskUrl = ApiUrls.defaultTaskListUrl + "phone_id="
					+ phoneId + "&userid=" + userId + "&platform=android"
					+ "&sign_pwd=" + param;
		} else {

			taskUrl = ApiUrls.queryTaskListUrl + "?userid="
					+ userId + "&phone_id=" + UserInfo.getImei()
					+ "&taobao_account_id="
					+ ((Bind_Taobao_Info) accounts.get(selectedIndex)).getId()
					+ "&platform=" + "android" + "&sign_pwd=" + param;
		}
		webView.getSettings().setUserAgentString(
				UserInfo.getUserInfo().getUserAgent());
		// accounts.get(selectedIndex) runs even when there is no position extra, so the shared
		// account list must hold at least one entry here.
		webView.addJavascriptInterface(new TaskListJsBridge(TaskListActivity.this,((Bind_Taobao_Info) accounts.get(selectedIndex)).getTaobao_account(), userId),
				"initTask");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view is detached from its container before the WebView is stopped, cleared and
		// destroyed.
		webContainer.removeView(refreshWebView);
		webView.stopLoading();
		webView.removeAllViews();
		webView.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				|| (KeyEvent.KEYCODE_HOME == keyCode)) {// 返回键
			ActivityTransitions.finishWithSlideOut(this);
		}
		return false;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// A zero delay still posts the runnable to the view's message queue, so it runs after this
		// callback returns.
		refreshView.postDelayed(new TaskListRefreshRunnable(this), 0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		webView.loadUrl(taskUrl);
		// Restores the saved time and count on each start. onStop writes both back with commit,
		// which finishes writing before it returns.
		long lastTime = prefs.getLong("time", 0);
		taskNum = prefs.getInt("num", 0);
		this.lastTime = lastTime;
	}

	@Override
	protected void onStop() {
		super.onStop();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("time", lastTime);
		editor.putInt("num", taskNum);

		editor.commit();
	}
}
