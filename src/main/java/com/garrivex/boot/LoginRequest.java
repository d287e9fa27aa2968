/*
 * Builds the form for a login call, reading the phone and password from RegistActivity's phoneEdit
 * and codeEdit at the moment Volley asks for the params, and adds md5_pwd computed from those same
 * two values.
 */
package com.garrivex.boot;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends StringRequest {
	final RegistActivity	activity;

	LoginRequest(RegistActivity registActivity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		activity = registActivity;
	}

	// 带"="的键只用于生成签名
	@Override
	protected Map getParams() throws AuthFailureError {
		// The signing map and the sent map hold the same two values under different keys. Changing
		// the values in one without the other makes md5_pwd cover different data than what is
		// sent.
		Map map = new HashMap();
		map.put("phone_num=", activity.phoneEdit.getText().toString());
		map.put("password=", activity.codeEdit.getText().toString());
		String str = SignUtils.md5(SignUtils.joinParams(map).toString());
		Map map1 = new HashMap();
		map1.put("phone_num", activity.phoneEdit.getText().toString());
		map1.put("password", activity.codeEdit.getText().toString());
		map1.put("md5_pwd", str);
		return map1;
	}
}
