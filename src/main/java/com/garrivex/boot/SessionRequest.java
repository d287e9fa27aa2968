/*
 * Builds a session request for the given user id, sending the device id, app version name and
 * platform, with md5_pwd computed over the same four values. As a side effect it stores the device
 * id in activity.phoneNumber, which LoginResponseListener later passes to MainActivity as "imei".
 */
package com.garrivex.boot;

import android.telephony.TelephonyManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.util2.AppUtils;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class SessionRequest extends StringRequest {
	final RegistActivity	activity;

	private final String	userId;

	SessionRequest(RegistActivity registActivity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener, String userIdValue) {
		super(method, url, listener, errorListener);
		activity = registActivity;
		userId = userIdValue;
	}

	// 带"="的键只用于生成签名
	@Override
	protected Map getParams() throws AuthFailureError {
		Map map = new HashMap();
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService("phone");
		// This assignment runs when Volley asks for the params while sending, not when the request
		// is constructed, so phoneNumber is set only after that point.
		activity.phoneNumber = telephonyManager.getDeviceId();
		String appVersion = AppUtils.getVersionName(activity.getApplicationContext());
		map.put("app_version=", appVersion);
		map.put("phone_id=", activity.phoneNumber);
		map.put("user_id=", userId);
		map.put("platform=", "android");
		String sign = SignUtils.md5(SignUtils.joinParams(map).toString());
		Map map1 = new HashMap();
		map1.put("user_id", userId);
		map1.put("phone_id", activity.phoneNumber);
		map1.put("md5_pwd", sign);
		map1.put("platform", "android");
		map1.put("app_version", appVersion);
		return map1;
	}
}
