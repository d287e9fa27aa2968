/*
 * Settings screen that acts as its own click listener for password change, cache clearing, version
 * check, error feedback and logout; the about row uses WebLinkClickListener instead. onCreate
 * creates the Volley queue, binds the views and fills the cache-size and version labels.
 * clearCache reads the cache label back, so it depends on the "清除缓存(...)" format written here.
 * Logout deletes stored user data, finishes all registered activities and restarts at the login
 * screen.
 */
package com.garrivex.boot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garrivex.listener.WebLinkClickListener;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.AppUtils;
import com.garrivex.util2.BaseApplication;
import com.garrivex.util2.CacheUtils;
import com.garrivex.util2.UserDbHelper;
import com.garrivex.view.ToastUtils;

import java.io.File;
import java.util.List;

public class SettingActivity extends NewIntentFragmentActivity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's ID; the about row never reaches this method because it
		// has its own listener.
		switch (v.getId()) {
		case R.id.to_modfiyMimaID:
			startActivity(new Intent(this, ModfiyMiMaActivity.class));
			break;
		case R.id.to_Clearid:
			clearCache(); // 清空缓存
			break;
		case R.id.to_CheckVersionID:
			checkVersion(); // 检查版本
			break;
		case R.id.to_ErrorID:
			startActivity(new Intent(this, ErrorBackActivity.class));
			break;
		case R.id.finishLogin_Button_ID:
			logout(); // 设置退出登录事件
			break;
		default:
			break;
		}
	}

	private RelativeLayout modifyPwdLayout; // 修改密码布局
	private RelativeLayout checkVersionLayout; // 版本更新布局
	private RelativeLayout clearCacheLayout; // 清空缓存布局
	private RelativeLayout aboutLayout; // 关于业务布局
	private RelativeLayout errorLayout; // 错误反馈布局
	private Button logoutButton; // 退出按钮
	private TextView cacheText; // 缓存文本
	private String cacheSize; // 缓存大小
	private TextView versionText;
	String versionName;
	private RequestQueue requestQueue;
	

	/** 检查版本 **/
	private void checkVersion() {
		// Exceptions while building or queueing the version request are caught and ignored.
		try {
			SettingSignRequest versionRequest = new SettingSignRequest(this, Request.Method.POST, ApiUrls.queryAppVersionUrl,
					new VersionResponseListener(this), new SettingErrorListener(this));
			requestQueue.add(versionRequest);
		} catch (Exception e) {
		} 
	}

	/** 清空缓存 **/
	public void clearCache() {
		// Both caches are cleared before the label is read, so the toast reports the size measured
		// at the last refresh.
		CacheUtils.clearInternalCache(this); // 清空内置缓存
		CacheUtils.clearExternalCache(this); // 清空外部缓存
		String str = cacheText.getText().toString();
		// Takes the text between the five-character prefix "清除缓存(" and the last ")", e.g.
		// "清除缓存(1.2MB)" gives "1.2MB"; if there is no ")", lastIndexOf returns -1 and substring
		// throws.
		String tipStr = str.substring(5, str.lastIndexOf(")")); // 截取提示内容
		ToastUtils.show(this, "清除缓存" + tipStr + "成功");
		File file = this.getCacheDir();
		String formatSize = null;

		try {
			// Re-measures only getCacheDir(); on failure the stack trace is printed and the label
			// keeps its old text.
			formatSize = CacheUtils.getFormattedDirSize(file);
			cacheText.setText("清除缓存(" + formatSize + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 设置退出登录事件 **/
	public void logout() {

		// 清除数据库数据
		UserDbHelper dbHelper = new UserDbHelper(this);
		// Stored user data is removed before any activity is finished.
		dbHelper.clearUserData();

		// 清除所有的Activity
		List<Activity> activityList = BaseApplication.getInstance()
				.getActivities();
		// Iterating backwards keeps the indexes valid while remove(i) shrinks the list.
		for (int i = activityList.size() - 1; i >= 0; i--) {
			ActivityTransitions.finishWithSlideOut(activityList.get(i));
			activityList.remove(i);
		}

		// 如果所有的Activity已经清空，跳转到登录界面
		if (activityList.size() == 0) {
			// The loop always leaves the list empty, so LoginActivity is started and the process
			// exits at this point.
			startActivity(new Intent(this, LoginActivity.class));
			System.gc();
			System.exit(0); // 正常退出App
		}

		ToastUtils.show(this, "退出登录成功");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		TitleBarHelper.attachTitleBar(this, 8);
		requestQueue = Volley.newRequestQueue(this);
		modifyPwdLayout = (RelativeLayout) findViewById(R.id.to_modfiyMimaID);
		versionText = (TextView) findViewById(R.id.VersionNameID);
		checkVersionLayout = (RelativeLayout) findViewById(R.id.to_CheckVersionID);
		aboutLayout = (RelativeLayout) findViewById(R.id.to_AboutID);
		clearCacheLayout = (RelativeLayout) findViewById(R.id.to_Clearid);
		errorLayout = (RelativeLayout) findViewById(R.id.to_ErrorID);
		logoutButton = (Button) findViewById(R.id.finishLogin_Button_ID);

		modifyPwdLayout.setOnClickListener(this);
		checkVersionLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(new WebLinkClickListener(this));
		clearCacheLayout.setOnClickListener(this);
		errorLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);

		// 清空缓存
		cacheText = (TextView) findViewById(R.id.setting_clearTextID);
		// Measures only the internal cache directory, formatted by CacheUtils; if that fails, the
		// label keeps its layout text.
		File file = this.getCacheDir();
		try {
			cacheSize = CacheUtils.getFormattedDirSize(file);
			cacheText.setText("清除缓存(" + cacheSize + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}

		versionName = AppUtils.getVersionName(this);
		// Appending "" turns a null version name into the text "null" before it is passed to
		// Log.i.
		Log.i("info", versionName + "");
		versionText.setText("检查新版本(当前版本" + versionName + ")");
	}

	/****
	 * 回退方法：按返回键或主页键时关闭当前页面。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| KeyEvent.KEYCODE_HOME == keyCode) {
			// Back or Home finishes the page with the slide-out transition; false is returned for
			// every key.
			ActivityTransitions.finishWithSlideOut(this); // 返回上一页面
		}
		return false;
	}
}
