/*
 * Handles the bank-name list reply for BankAndCityActivity. On success it fills bankNames and
 * shows them with a mode 1 adapter. On any other code it either opens the re-login screen or
 * closes the activity and shows the server message.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.garrivex.adapter.BankListAdapter;
import com.garrivex.bean.BankName;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.view.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 银行列表监听类
 */
class BankNameResponseListener implements Response.Listener<String> {
	final BankAndCityActivity activity;

	BankNameResponseListener(BankAndCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response){
		if (response != null) {
			// The loading dialog is closed only for a non-null reply, so a null one leaves it
			// showing.
			activity.loadingDialog.dismiss();
			Log.i("info", response);
			try {
				JSONObject j = new JSONObject(response);
				String code = j.optString("code");
				if (code.equals("0000")) {
					JSONObject o = j.optJSONObject("data");
					JSONArray array = o == null ? null : o.optJSONArray("bank_info");
					if (o != null && array != null) {
						activity.bankNames = JSON.parseArray(array.toString(), BankName.class);
						activity.adapter = new BankListAdapter(activity, activity.bankNames, 1);
						activity.adapter.notifyDataSetChanged();
						activity.listView.setAdapter(activity.adapter);
					}
				} else {
					String message = j.optString("message");
					// Only this exact server text leads to ResettingLoginActivity. Every other
					// message closes this screen with a slide-out and then toasts the message.
					// Parse errors are only printed.
					if(message.equals("此账号已在别的设备登录")){
						Intent intent = new Intent(activity,ResettingLoginActivity.class);
						activity.startActivity(intent);
					}else{
						ActivityTransitions.finishWithSlideOut(activity);
						ToastUtils.show(activity, message);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
