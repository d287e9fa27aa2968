/*
 * Builds the signed POST form that binds a bank card. The user and bank data come from UserInfo,
 * the branch from BindBankCodeActivity's static text view, and the name and card id from the
 * constructor. Volley calls getParams when it writes the body, so all values are read at send
 * time, not when the request is created.
 */
package com.garrivex.boot;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class BindBankRequest extends StringRequest {
	private final String realName;
	private final String cardId;
	private final BindBankCodeActivity activity;
	
	BindBankRequest(BindBankCodeActivity context, 
			int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String name, String idString) {
		super(method, url, listener, errorListener);
		activity = context;
		realName = name;
		cardId = idString;
	}
	
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The signing map uses keys ending in "=", while the sent map uses the bare names. Both
		// are filled from the same sources so their values match.
		Map<String, String> originParamsMap = new HashMap<String, String>();
		
		UserInfo u_info = UserInfo.getUserInfo();
		String userIdString = u_info.getUserid();
		originParamsMap.put("phone_id=", UserInfo.getImei());
		originParamsMap.put("userid=", userIdString);
		originParamsMap.put("realname=", realName);
		originParamsMap.put("card_id=", cardId);		
		originParamsMap.put("bank_num=", UserInfo.getBanknum());
		originParamsMap.put("kid_bank_name=", BindBankCodeActivity.branchTextView.getText().toString());
		originParamsMap.put("bank_id=", UserInfo.getBank_id());
		originParamsMap.put("province=", UserInfo.getProvince());
		originParamsMap.put("city=", UserInfo.getCity());
		originParamsMap.put("bank_name=", UserInfo.getBankname());
		originParamsMap.put("operate_type=", activity.bindState);
		
		// the "key=" map is signed and the result is sent as sign_pwd
		String signature1 = SignUtils.sign(SignUtils.sign(originParamsMap).toString());
		
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("phone_id", UserInfo.getImei());
		paramsMap.put("userid", userIdString);
		paramsMap.put("realname", realName);
		paramsMap.put("card_id", cardId);
		paramsMap.put("bank_num", UserInfo.getBanknum());
		paramsMap.put("kid_bank_name", BindBankCodeActivity.branchTextView.getText().toString());
		paramsMap.put("bank_id", UserInfo.getBank_id());
		paramsMap.put("province", UserInfo.getProvince());
		paramsMap.put("city", UserInfo.getCity());
		paramsMap.put("bank_name", UserInfo.getBankname());
		paramsMap.put("sign_pwd", signature1);
		paramsMap.put("operate_type", activity.bindState);
		// When bindState is "2", the id of the card already stored in UserInfo is added as
		// bind_id. Any other state sends no bind_id.
		if (activity.bindState.equals("2")) {
			paramsMap.put("bind_id", UserInfo.getBank().getId());
		}
		return paramsMap;
	}
	
	
}
