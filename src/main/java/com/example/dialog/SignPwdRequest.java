package com.example.dialog;

import com.a.a.a.p;
import com.a.a.r;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class SignPwdRequest extends p {
	final GiveUpDialog dialog;

	SignPwdRequest(GiveUpDialog dialog, int method, String url, r.b listener, r.a_2 errorListener) {
		super(method, url, listener, errorListener);
		this.dialog = dialog;
	}

	@Override
	protected Map l() throws com.a.a.a_2 {
		Map<String, String> map2 = new HashMap<String, String>();
		UserInfo user = UserInfo.getUserInfo();
		String userid=user.getUserid();
		map2.put("phone_id=", UserInfo.getImei());
		map2.put("userid=", userid);
		map2.put("orderid=", dialog.taskId);
		String signStr = SignUtils.sign(SignUtils.buildSignString(map2).toString());
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone_id", UserInfo.getImei());
		map.put("userid", userid);
		map.put("platform", "android");
		map.put("orderid", dialog.taskId);
		map.put("sign_pwd", signStr);
		return map;
	}
}
