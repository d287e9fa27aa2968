package com.garrivex.boot;

import com.a.a.a.p;
import com.a.a.a_2;
import com.a.a.r;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 提现明细请求
 */
class WithdrawNotesRequest extends p {
	final WithdrawNotes notes;

	WithdrawNotesRequest(WithdrawNotes notes, int method, String url, r.b listener, r.a_2 errorListener) {
		super(method, url, listener, errorListener);
		this.notes = notes;
	}
	
	/**
	 * 请求参数
	 */
	@Override
	protected Map<String, String> l() throws a_2 {
		// Values come from WithdrawNotes fields, not UserInfo. Signed keys carry "=" and sent keys
		// do not, with the same values.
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
