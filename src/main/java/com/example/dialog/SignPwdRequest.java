/*
 * Volley string request whose form parameters identify the user, the device and the GiveUpDialog's
 * order, plus a sign_pwd signature. getParams first builds a signing map, turns it into a string
 * with SignUtils.buildSignString and signs that string, then builds the separate map that is
 * actually sent.
 */
package com.example.dialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class SignPwdRequest extends StringRequest {
	final GiveUpDialog dialog;

	SignPwdRequest(GiveUpDialog dialog, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.dialog = dialog;
	}

	@Override
	protected Map getParams() throws AuthFailureError {
		Map<String, String> map2 = new HashMap<String, String>();
		UserInfo user = UserInfo.getUserInfo();
		String userid=user.getUserid();
		// The signing keys end in '=' and differ from the sent keys; platform is sent but not
		// signed, so only phone_id, userid and orderid are covered by the signature.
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
