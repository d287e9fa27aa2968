/*
 * Builds the registration form from RegistActivity's fields, the device id and the phone model,
 * and adds sign_pwd computed over the same values stored under "="-suffixed keys.
 */
package com.garrivex.boot;

import android.os.Build;
import android.telephony.TelephonyManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class RegistRequest extends StringRequest {
	final RegistActivity	activity;

	RegistRequest(RegistActivity registActivity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		activity = registActivity;
	}

	// 注册发送请求
	@Override
	protected Map getParams() throws AuthFailureError {
		// The signing map and the returned map must carry identical values. Any field added to one
		// needs its match in the other, or sign_pwd is computed over different values than those
		// sent.
		Map map = new HashMap();
		TelephonyManager telephonyManager = (TelephonyManager) activity
				.getSystemService("phone");
		// getDeviceId can return null, and that null is then put into both maps.
		String deviceId = telephonyManager.getDeviceId();
		map.put("phone_id=", deviceId);
		map.put("platform=", "android");
		map.put("check_code=", activity.passwordEdit.getText().toString());
		String phonemodel;
		// Spaces are removed from Build.MODEL, so a model "A B" is sent as "AB"; a model without
		// spaces is used as is.
		if (Build.MODEL.contains(" ")) {
			phonemodel = Build.MODEL;
			String[] parts = phonemodel.split(" ");
			StringBuffer buffer = new StringBuffer();
			for (int j = 0; j < parts.length; j++) {
				buffer.append(parts[j]);
			}
			phonemodel = buffer.toString();
			map.put("phonemodel=", phonemodel);
		} else {
			phonemodel = Build.MODEL;
			map.put("phonemodel=", phonemodel);
		}
		// An empty nicknameEdit is sent as invite_id "0".
		if (activity.nicknameEdit.getText().toString().equals("")) {
			map.put("invite_id=", "0");
		} else {
			map.put("invite_id=", activity.nicknameEdit.getText().toString());
		}
		// The keys are filled from these fields: confirmPwdEdit goes to qq, phoneEdit to
		// phone_num, codeEdit to password, and passwordEdit (above) to check_code.
		map.put("qq=", activity.confirmPwdEdit.getText().toString());
		map.put("phone_num=", activity.phoneEdit.getText().toString());
		map.put("password=", activity.codeEdit.getText().toString());
		String sign = SignUtils.md5(SignUtils.joinParams(map).toString());
		Map map1 = new HashMap();
		map1.put("sign_pwd", sign);
		map1.put("phone_num", activity.phoneEdit.getText().toString());
		map1.put("password", activity.codeEdit.getText().toString());
		map1.put("phonemodel", phonemodel);
		map1.put("phone_id", deviceId);
		map1.put("platform", "android");
		map1.put("phonemodel", phonemodel);
		map1.put("qq", activity.confirmPwdEdit.getText().toString());
		map1.put("check_code", activity.passwordEdit.getText().toString());
		if (activity.nicknameEdit.getText().toString().equals(""))
			map1.put("invite_id", "0");
		else
			map1.put("invite_id", activity.nicknameEdit.getText().toString());
		return map1;
	}
}
