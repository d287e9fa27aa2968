/*
 * Sends the settings-page request with the phone id, the user id and platform "android", plus a
 * signature over those three values. getParams builds a "key=" map, orders it with
 * SignUtils.sortParams, and signs its text form. It then returns a second map with bare keys plus
 * sign_pwd.
 */
package com.garrivex.boot;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设置页请求,参数带签名
 */
class SettingSignRequest extends StringRequest {
	final SettingActivity activity;

	SettingSignRequest(SettingActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	/**
	 * 请求参数
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		String currentUserID = UserInfo.getUserInfo().getUserid();
			map.put("phone_id=", UserInfo.getImei());
			map.put("userid=", currentUserID);
			map.put("platform=", "android");
			LinkedHashMap<String, String> t = SignUtils.sortParams(map);
			String sign_pwd;
			sign_pwd = SignUtils.sign(t.toString());
			// The sent map must carry the same three values that were signed; only the key names
			// differ.
			Map<String, String> reqMap = new HashMap<String, String>();
			reqMap.put("phone_id", UserInfo.getImei());
			reqMap.put("userid", currentUserID);
			reqMap.put("platform", "android");
			reqMap.put("sign_pwd", sign_pwd);
		return reqMap;
	}
}
