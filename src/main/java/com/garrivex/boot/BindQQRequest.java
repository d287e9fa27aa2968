/*
 * Volley POST request that binds or unbinds a QQ number for the current user. getParams runs when
 * Volley builds the body, so operate_type is read from the activity's bindState at send time and
 * must be set before the request is queued.
 */
package com.garrivex.boot;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class BindQQRequest extends StringRequest {
	
	final BindQQActivity activity;
	private final String qq;

	BindQQRequest(BindQQActivity activity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener, String qq) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.qq = qq;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		//计算sign
		HashMap<String, String> map = new HashMap<String, String>();
		String userid = UserInfo.getUserInfo().getUserid();
		map.put("phone_id=", UserInfo.getImei());
		map.put("userid=", userid);
		map.put("qq=", qq);
		map.put("operate_type=", activity.bindState);
		// The signed map holds four values under keys ending in '='; platform and sign_pwd are
		// sent but not signed, so a new body field changes the sign only if it is also added here.
		String sign = SignUtils.sortParams(map).toString();
		sign = SignUtils.sign(sign);
		
		//设置参数
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone_id", UserInfo.getImei());
		params.put("userid", userid);
		params.put("platform", "android");
		params.put("qq", qq);
		params.put("operate_type", activity.bindState);
		params.put("sign_pwd", sign);
		return params;
	}

}
