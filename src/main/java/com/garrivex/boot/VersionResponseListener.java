/*
 * Handles the version-check reply for SettingActivity. With code "0000" and a data object, it
 * compares activity.versionName first with history_version and then with appversion. A history
 * match or update_flag "1" shows a MessageDialog, flag "0" shows an UpdateDialog, and no newer
 * version gives an "already latest" toast. On other codes, the logged-in-on-another-device message
 * opens ResettingLoginActivity, and any other message is toasted.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.example.dialog.MessageDialog;
import com.example.dialog.UpdateDialog;
import com.garrivex.util2.AppUtils;
import com.garrivex.util2.DialogHelper;
import com.garrivex.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VersionResponseListener implements Response.Listener<String> {
	final SettingActivity	activity;

	VersionResponseListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onResponse(String response) {
		UpdateDialog updateDialog;
		if (response != null) {
			Log.i("info", response);
			try {
				JSONObject json = new JSONObject(response);
				String code = json.optString("code");
				if (code.equals("0000")) {
					JSONObject data = json.optJSONObject("data");
					// A success reply without data produces no feedback at all.
					if (data != null) {
						String appVersion = data.optString("appversion");
						String updateFlag = data.optString("update_flag");
						String historyVersion = data.optString("history_version");
						Log.v("TAG", "==============" + historyVersion);
						if (AppUtils.isHistoryVersion(activity.versionName, historyVersion))
							new MessageDialog(activity, "有新版本，是否更新").show();
						else if (AppUtils.hasNewVersion(this.activity.versionName, appVersion)) {
							// An update_flag other than "0" or "1" shows nothing.
							if (updateFlag.equals("0")) {
								updateDialog = new UpdateDialog(activity, "update2", null,
										null, null);
								DialogHelper.prepareDialog(activity, updateDialog);
								updateDialog.show();
							} else if (updateFlag.equals("1")) {
								new MessageDialog(activity, "有新版本，是否更新").show();
							}
						} else
							ToastUtils.show(activity, "当前版本已经最新");
					}
				} else {
					String message = json.optString("message");
					if (message.equals("此账号已在别的设备登录")) {
						Intent intent = new Intent(activity, ResettingLoginActivity.class);
						activity.startActivity(intent);
					} else {
						ToastUtils.show(activity, message);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
