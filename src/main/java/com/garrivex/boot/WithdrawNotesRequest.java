/*
 * Sends the withdrawal-notes request with the user id, the phone id and sign_pwd, taking both ids
 * from fields of WithdrawNotes rather than from UserInfo. The ids go into a "key=" map that
 * SignUtils.sortParams orders, and SignUtils.sign signs its text form. The returned map carries
 * the bare names.
 */
package com.garrivex.boot;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 提现明细请求
 */
class WithdrawNotesRequest extends StringRequest {
	final WithdrawNotes notes;

	WithdrawNotesRequest(WithdrawNotes notes, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.notes = notes;
	}
	
	/**
	 * 请求参数
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid=", notes.userId);
		map.put("phone_id=", notes.phoneId);
		LinkedHashMap<String, String> t = SignUtils.sortParams(map);
		String sign_pwd;
		sign_pwd = SignUtils.sign(t.toString());
		Map<String, String> reqMap = new HashMap<String, String>();
		reqMap.put("sign_pwd", sign_pwd);
		reqMap.put("userid", notes.userId);
		reqMap.put("phone_id",notes.phoneId);
		return reqMap;
	}
}
