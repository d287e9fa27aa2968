/*
 * Parses the QQ-binding reply string. On code 0000 with a data object it caches the returned QQ
 * info, closes the screen and toasts success. On any other code it opens the re-login screen when
 * the message says the account is logged in elsewhere, and otherwise toasts the server message.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.garrivex.bean.QQInfo;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定QQ 接口
 */
class BindQQResponseListener implements Response.Listener<String> {
	private final BindQQActivity activity;
	
	BindQQResponseListener(BindQQActivity context) {
		activity = context;
	}
	
	@Override
	public void onResponse(String result) {
		if (result != null) {
			Log.i("info", result);
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(result);
				String codeString = jsonObject.optString("code");
				
				if (codeString.equals("0000")) {
					JSONObject jsonData = jsonObject.optJSONObject("data");
					// With code 0000 but no data object, nothing happens: the screen stays open
					// and no toast is shown.
					if(jsonData != null) {
						JSONObject bcObject = jsonData.optJSONObject("qq_bind_info");
						QQInfo qqInfo = JSON.parseObject(bcObject.toString(), QQInfo.class);
						UserInfo.setQq(qqInfo);
						ActivityTransitions.finishWithSlideOut(activity);
						ToastUtils.showToast(activity, "绑定QQ账号成功");
					}
				} else {
					String msgString = jsonObject.optString("message");
					// The session conflict is detected by matching this exact message text,
					// whereas the bank listener checks code 5000 instead.
					if (msgString.equals("此账号已在别的设备登录")) {
						Intent intent = new Intent(activity, ResettingLoginActivity.class);
						activity.startActivity(intent);
					} else {
						ToastUtils.showToast(activity, msgString);
					}
				}
			} catch (JSONException e) {
				// Malformed JSON is only logged; the user sees no message.
				e.printStackTrace();
			}
		}
	}
	
}
