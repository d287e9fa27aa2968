/*
 * Builds the Volley form body for a password reset: the phone, code and new password taken from
 * FindPassWordActivity, plus a signature over them.
 */
package com.garrivex.boot;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：提交修改密码请求<br>
 */

class FindPassWordResetRequest extends StringRequest {

	final FindPassWordActivity activity;
	
	FindPassWordResetRequest(FindPassWordActivity findPassWordActivity, int method, String url,
			Response.Listener listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity=findPassWordActivity;
	}

	@Override
	protected Map getParams() throws AuthFailureError {
		// 签名参数
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("phone_num=", activity.accountEdit.getText().toString());
		map1.put("check_code=" , activity.codeEdit.getText().toString());
		// The new password is taken from the confirm field. FindPassWordSubmitListener sends the
		// request only when that field equals the new password field.
		map1.put("new_pwd=", activity.confirmPasswordEdit.getText().toString());
		StringBuilder sb = SignUtils.joinParams(map1);
		String string = sb.toString();
		String sign_pwd = SignUtils.sign(string);

		Map<String, String> map = new HashMap<String, String>();

		map.put("phone_num",  activity.accountEdit.getText().toString());
		map.put("check_code",  activity.codeEdit.getText().toString());
		map.put("new_pwd",  activity.confirmPasswordEdit.getText().toString());
		map.put("sign_pwd", sign_pwd);

		return map;
	}

}
