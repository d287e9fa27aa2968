/*
 * Handles the bank-binding server reply, parsed as JSON and branched on its code field: on success
 * it caches the returned bank info and closes the screen, on 5000 it opens the re-login screen,
 * and on any other code it toasts the server's message.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.garrivex.bean.BankInfo;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.view.ToastUtils;

import org.json.JSONObject;

class BindBankResponseListener implements Response.Listener<String> {
	private final BindBankCodeActivity activity;
	
	BindBankResponseListener(BindBankCodeActivity context) {
		activity = context;
	}
	
	@Override
	public void onResponse(String result) {
		if(result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// optString yields an empty string when code is absent, so such a reply falls
				// through to the message branch.
				String codeString = jsonObject.optString("code");
				if (codeString.equals("0000")) {
					JSONObject jsonData = jsonObject.optJSONObject("data");
					if(jsonData != null) {
						JSONObject bcObject = jsonData.optJSONObject("bind_bank_info");
						// bind_bank_info is expected inside data; its absence ends in the catch
						// below with no toast.
						BankInfo bankInfo = JSON.parseObject(bcObject.toString(), BankInfo.class);
						UserInfo.setBank(bankInfo);
					}
					
					// The success toast and finish run even when data is absent; the cached bank
					// is then left as it was.
					Toast.makeText(activity, "绑定银行卡信息成功", Toast.LENGTH_LONG).show();
					ActivityTransitions.finishWithSlideOut(activity);
				} else if (codeString.equals("5000")) {
					Intent intent = new Intent(activity, ResettingLoginActivity.class);
					activity.startActivity(intent);
				} else {
					String msgString = jsonObject.optString("message");
					ToastUtils.showToast(activity, msgString);
				}
			} catch (Exception e) {
				// Parse failures are only logged, so the user gets no feedback.
				e.printStackTrace();
			}
		}
	}
	
}
