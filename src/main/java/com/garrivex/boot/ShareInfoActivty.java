/*
 * Full-screen web page for the referral share view. onCreate reads the "userid" extra and builds
 * an MD5 signature over it. It then loads the share page with the user ID, platform and signature
 * as query parameters. It also attaches a WebViewClient and a JavaScript object named "initTask"
 * backed by ShareInfoOwner. Both the back icon and the Back key close the page.
 */
package com.garrivex.boot;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dialog.MenuDialog;
import com.garrivex.util2.SignUtils;
import com.garrivex.util2.StatusBarUtil;

@SuppressLint("JavascriptInterface")
public class ShareInfoActivty extends NewIntentFragmentActivity {
	
	MenuDialog shareBean;  //对话框对象
	private WebView webView;
	private TextView titleText ; //标题文本
	private ImageView backButton ; //返回按钮
	private String userId;

	//设置WebClient
	public void setupWebClient()
	{
		webView.setWebViewClient(new ShareInfoWebViewClient(this));
	}
	
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taobao_task_change_fragment_item);
		overridePendingTransition(R.anim.anim_translate_left1, R.anim.anim_translate_left2);
		StatusBarUtil.applyTranslucentStatusBar(this);
		userId = this.getIntent().getStringExtra("userid"); //传递来的userId
		
		// The signed text is a plain concatenation with no separators, so a user ID of 42 gives
		// "platform=androiduserid=42key=YOUR_SIGN_KEY" before hashing.
		String raw = "platform=android"+"userid="+userId+"key=YOUR_SIGN_KEY" ;
		String md5_sign = SignUtils.md5(raw);
		webView = (WebView)this.findViewById(R.id.TaoBaoTaskChangeWebID); //获取WebView
		titleText = (TextView)findViewById(R.id.titleText);
		backButton = (ImageView)findViewById(R.id.toBack);
		titleText.setText("收徒分成");
		backButton.setBackgroundResource(R.drawable.navigation_back);
		backButton.setOnClickListener(new ShareInfoCloseListener(this));
		
		//启用JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		// JavaScript is switched on just before this line; scrollbars are drawn over the content.
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocus();
		webView.loadUrl("https://www.demoapp.example/demoapp/share?userid="+userId+"&platform=android&md5_pwd="+md5_sign);
		// The WebViewClient and the "initTask" JavaScript object are both attached after loadUrl
		// has been called.
		this.setupWebClient();
		
		//注册JS接口
		webView.addJavascriptInterface(new ShareInfoOwner(this), "initTask");
	}

	/****
	 * 回退方法：按返回键时关闭当前页面并播放滑出动画。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the page with the slide-right animation and consumes the key; every other
		// key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.anim_translate_right1,R.anim.anim_translate_right); //淡出-滑动动画
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
