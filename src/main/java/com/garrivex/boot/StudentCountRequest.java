/*
 * Sends the student-count request with the user id, the phone id and a sign_pwd over them. The two
 * values first go into a map with "key=" names. SignUtils.sortParams orders that map, and
 * SignUtils.sign turns its text form into the signature. The returned map repeats the values under
 * bare names.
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
 * 学员数量请求
 */
class StudentCountRequest extends StringRequest {
	final StudentCountActivity activity;

	StudentCountRequest(StudentCountActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}
	
	/**
	 * 请求参数
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
			// The user id is read once and used for both maps, while the phone id is read from
			// UserInfo twice.
			String currentUserID = UserInfo.getUserInfo().getUserid();
			map.put("phone_id=", UserInfo.getImei());
			map.put("userid=", currentUserID);
			LinkedHashMap<String, String> t = SignUtils.sortParams(map);
			String sign_pwd;
			sign_pwd = SignUtils.sign(t.toString());
			Map<String, String> reqMap = new HashMap<String, String>();
			reqMap.put("userid", currentUserID);
			reqMap.put("phone_id", UserInfo.getImei());
			reqMap.put("sign_pwd", sign_pwd);
		return reqMap;
	}
}
