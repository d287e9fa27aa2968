/*
 * Handles the version-check reply and decides where InitActivity goes next. It first dismisses the
 * loading dialog. On code "0000" it compares the installed versionName with
 * data.appinfo.appversion through AppUtils.hasNewVersion. A true result with update_flag "1" shows
 * an update prompt; every other case starts MainActivity with userid, phone_num and imei, slides
 * InitActivity out and records a "login" analytics event. Other codes show the message as a toast
 * and return to LoginActivity.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Response;
import com.example.dialog.MessageDialog;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.AppUtils;
import com.garrivex.util2.ChannelUtils;
import com.garrivex.util2.DialogHelper;
import com.garrivex.view.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class InitUpdateResponseListener implements Response.Listener {
	final InitActivity activity;
	private final String userId;
	private final String phoneNum;

	InitUpdateResponseListener(InitActivity initActivity, String userId,
			String phoneNum) {
		this.activity = initActivity;
		this.userId = userId;
		this.phoneNum = phoneNum;
	}

	@Override
	public void onResponse(Object arg0) {
		handleUpdateResponse((String)arg0);
	}

	public void handleUpdateResponse(String arg0) {
		if (arg0 != null) {
			Log.i("info", arg0);

			activity.loadingDialog.dismiss();
			try {
				JSONObject jsonObject = new JSONObject(arg0);
				String code = jsonObject.optString("code");
				if (code.equals("0000")) {
					JSONObject jsonData = jsonObject.optJSONObject("data");
					// If data or appinfo is missing, or the package lookup throws, nothing further
					// happens. The dialog is already dismissed and the screen stays where it is.
					if (jsonData != null) {
						String updateFlag = jsonData.optString("update_flag");
						JSONObject jsonAppinfo = jsonData
								.optJSONObject("appinfo");
						if (jsonAppinfo != null) {
							String appVersion = jsonAppinfo
									.optString("appversion");
              Log.v("TAG", "==============" + jsonAppinfo.optString("history_version"));
							PackageManager p = activity.getPackageManager();
							try {
								PackageInfo packageInfo = p.getPackageInfo(
										activity.getPackageName(), 0);
								String versionName = packageInfo.versionName;
							  boolean flag = AppUtils.hasNewVersion(versionName, appVersion);
								// For example, when hasNewVersion returns true and update_flag is
								// "1", the prompt appears and InitActivity stays open. Any other
								// flag value skips the prompt and continues to the main screen.
								if (flag) {
									// 获取更新标识
									if (updateFlag.equals("1")) {
										// 提示更新
										MessageDialog messageDialog = new MessageDialog(
												activity, "有新版本，是否更新");
										DialogHelper.configure(activity, messageDialog);
										messageDialog.show();
									} else {
										// 直接进入主页
										// 创建意图
										Intent intent = new Intent(
												activity, MainActivity.class);
										Bundle b = new Bundle();
										b.putString("userid", userId);
										b.putString("phone_num", phoneNum);
										b.putString(
												"imei",
												activity.imei);
										intent.putExtras(b);
										// 启动Activity
										activity.startActivity(intent);
										ActivityTransitions.finishWithSlideOut(activity);
										// Only this path attaches the user's channel parameters to
										// the "login" event; the no-update path below records the
										// event without them.
										HashMap channelParams = ChannelUtils.getChannelParamsWithUser(
												activity, userId);
										MobclickAgent.onEvent(activity, "login", channelParams);
									}
								} else {
									// 创建意图
									Intent intent = new Intent(
											activity, MainActivity.class);
									Bundle b = new Bundle();
									b.putString("userid", userId);
									b.putString("phone_num", phoneNum);
									b.putString(
											"imei",
											activity.imei);
									intent.putExtras(b);
									// 启动Activity
									activity.startActivity(intent);
									ActivityTransitions.finishWithSlideOut(activity);
									MobclickAgent.onEvent(activity, "login");
								}
							} catch (PackageManager.NameNotFoundException e1) {
								e1.printStackTrace();
							}
						}

					}

				} else {
				
					String message = jsonObject.optString("message");

					ToastUtils.show(activity,
							message);
					Intent intent = new Intent(
							activity,LoginActivity.class);
					activity.startActivity(intent);
					ActivityTransitions.finishWithSlideOut(activity);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed reply is handled like a network failure and ends on LoginActivity.
				new InitServerErrorRedirectListener(activity).onErrorResponse(null);
			}
		
		}

	}
}
