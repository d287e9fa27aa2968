/*
 * Startup screen that decides between automatic login and the login screen. It shows a loading
 * dialog and reads the saved user from UserDbHelper. With no saved user, or no network, it goes to
 * LoginActivity. A user saved seven or more days ago also goes to LoginActivity and the app exits.
 * Otherwise the saved credentials are posted to the login URL, and the result is handled by
 * listener classes and InitResultHandler. Umeng analytics record pause, resume and an "open"
 * event.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.dialog.LoadingDialog;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseApplication;
import com.garrivex.util2.ChannelUtils;
import com.garrivex.util2.NetworkUtils;
import com.garrivex.util2.UserDbHelper;
import com.garrivex.view.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;

public class InitActivity extends NewIntentFragmentActivity{
	private UserInfo userInfo;
	/**
	 * Wall-clock milliseconds taken when the network check passes.
	 */
	private long lastCheckTime;
	String imei;
	Handler handler = new InitResultHandler(this);
	private RequestQueue requestQueue;
	LoadingDialog loadingDialog;

	/**
	 * The same userInfo goes to both the request and its response listener. Exceptions while
	 * building or queuing are ignored.
	 */
	private void loginWithSavedInfo(UserInfo userInfo){
		try {
			InitLoginRequest request = new InitLoginRequest(InitActivity.this,
					Request.Method.POST, ApiUrls.loginUrl,
					new InitLoginResponseListener(InitActivity.this,
							userInfo), new InitServerErrorListener(InitActivity.this),userInfo);
			requestQueue.add(request);
		} catch (Exception e) {

		}
	}
	
	/**
	 * Posts userId to the login-log check URL. The response listener gets both userId and
	 * phoneNum, and errors go to the redirecting error listener.
	 */
	final void requestLogin(String userId,String phoneNum){
		try {
			InitRequest request=new InitRequest(InitActivity.this, Request.Method.POST, ApiUrls.checkLoginLogUrl,
					new InitUpdateResponseListener(InitActivity.this,userId,phoneNum),new InitServerErrorRedirectListener(this),userId);
			requestQueue.add(request);
		} catch (Exception e) {
			
		}
	}
	  /**
	   * Writes only when both name and password are non-null and non-empty, stamping the current
	   * time as the creation time. Database and encoding failures are only printed.
	   */
	  final void saveUserInfo(UserInfo userInfo) {
			UserDbHelper userDbHelper = new UserDbHelper(this);
			long createTime = System.currentTimeMillis();
			try {
				String myUserName=userInfo.getUser_name();
				String myPassword=userInfo.getPassword();
				if(myUserName!=null&&!myUserName.equals("")&&myPassword!=null&&!myPassword.equals("")){
					userDbHelper.saveUser(userInfo.getUser_name(),	userInfo.getPassword(),createTime);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_init);
		requestQueue = Volley.newRequestQueue(this);
		// The loading dialog is shown at once. onPause dismisses it when this screen is left.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.resizeWindow(loadingDialog, this);
		loadingDialog.show();
		UserDbHelper userDbHelper=new UserDbHelper(this);
		userInfo=userDbHelper.loadUser();
		if(userInfo!=null){
			if(NetworkUtils.isNetworkAvailable(this)){
				lastCheckTime=System.currentTimeMillis();
				// Seven days is 604,800,000 ms, which still fits in an int before it is compared
				// with a long. For example, a user saved eight days ago is 691,200,000 ms old,
				// which is at least that, so the login screen opens.
				if(lastCheckTime-userInfo.getCreat_time()>=1000*60*60*24*7){
					startActivity(new Intent(InitActivity.this,LoginActivity.class));
					ActivityTransitions.finishWithSlideOut(this);
					BaseApplication.getInstance().exitApp();
				}else{
					loginWithSavedInfo(userInfo);
				}
			}else{
				ToastUtils.show(this, "无网络连接");
				startActivity(new Intent(InitActivity.this,LoginActivity.class));
				ActivityTransitions.finishWithSlideOut(this);
			}
		}else{
			startActivity(new Intent(InitActivity.this,LoginActivity.class));
			ActivityTransitions.finishWithSlideOut(this);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Log.i("info", "----------------onPause-----------------");
		// Pairs with MobclickAgent.onResume so the analytics session covers the time this screen
		// is visible.
		MobclickAgent.onPause(this);
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("info", "----------------onResume------->>>>>>>>--");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Called on both gaining and losing focus, so the "open" event, with the channel
		// parameters, can be sent more than once.
		MobclickAgent.onEvent(this, "open",ChannelUtils.getChannelParams(this));
	}

}
