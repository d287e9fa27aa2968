/*
 * Volley request that asks the server to send a verification code to the phone number in the
 * account field.
 */
package com.garrivex.boot;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：发送验证码请求<br>
 */
class FindPassWordSendCodeRequest extends StringRequest {

	final FindPassWordActivity activity;
	
	FindPassWordSendCodeRequest(FindPassWordActivity findPassWordActivity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity=findPassWordActivity;
	}

	@Override
	protected Map getParams() throws AuthFailureError {
		
		// Uses the same signing pattern as the reset request. Keys with a trailing "=" go through
		// SignUtils.joinParams and SignUtils.sign, while the body carries the plain keys, the
		// signature and the constant operate_type "2". The two maps must hold the same values.
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("mobile=", activity.accountEdit.getText().toString());
		map1.put("operate_type=" , "2");
		StringBuilder sb = SignUtils.joinParams(map1);
		String string = sb.toString();
		String sign_pwd = SignUtils.sign(string);

		Map<String, String> map = new HashMap<String, String>();
		map.put("sign_pwd", sign_pwd);
		map.put("mobile", activity.accountEdit.getText().toString());
		map.put("operate_type", "2");

		return map;
	}

}
