/*
 * Volley request that logs in with the stored credentials held by a UserInfo.
 */
package com.garrivex.boot;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class InitLoginRequest extends StringRequest {
	final InitActivity activity;
	private final UserInfo info;

	InitLoginRequest(InitActivity initActivity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener, UserInfo info) {
		super(method, url, listener, errorListener);
		this.activity = initActivity;
		this.info = info;
	}

	@Override
	protected Map getParams() throws AuthFailureError {

		// Signs the phone number and password with the same pattern as the other requests. Keys
		// ending in "=" go through SignUtils.joinParams and SignUtils.sign, and the body repeats
		// the values under plain keys next to the signature, so both maps must change together.
		Map<String, String> map1 = new HashMap<String, String>();

		map1.put("phone_num=", info.getUser_name());
		map1.put("password=", info.getPassword());

		StringBuilder sb = SignUtils.joinParams(map1);
		String string = sb.toString();
		String sign_pwd = SignUtils.sign(string);

		// 提交的数据
		Map<String, String> map = new HashMap<String, String>();

		map.put("sign_pwd", sign_pwd);
		map.put("phone_num", info.getUser_name());
		map.put("password", info.getPassword());

		return map;
	}

}
