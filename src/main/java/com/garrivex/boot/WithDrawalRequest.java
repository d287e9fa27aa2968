/*
 * Sends the withdrawal-page request with the phone id, the user id and sign_pwd. The signature is
 * built from a "key=" map that SignUtils.sortParams orders and that is then turned to text. The
 * returned map holds the same two values under bare names.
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

class WithDrawalRequest extends StringRequest {
	final WithDrawalActivity activity;

	WithDrawalRequest(WithDrawalActivity activity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		String currentUserID = UserInfo.getUserInfo().getUserid();
		map.put("phone_id=", UserInfo.getImei());
		map.put("userid=", currentUserID);
		// The user id is read once, so both maps share the same value.
		LinkedHashMap<String, String> t = SignUtils.sortParams(map);
		String sign_pwd = SignUtils.sign(t.toString());
		Map<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("phone_id", UserInfo.getImei());
		reqMap.put("userid", currentUserID);
		reqMap.put("sign_pwd", sign_pwd);
		return reqMap;
	}

}
