/*
 * Handles the give-up reply: it parses the body as JSON and, when code is "0000", cancels
 * notification 101, toasts the server message and finishes the activity with a slide-out. Any
 * other code either opens ResettingLoginActivity for one exact message text or toasts the message.
 */
package com.example.dialog;

import android.app.NotificationManager;
import android.content.Intent;

import com.android.volley.Response;
import com.garrivex.boot.ResettingLoginActivity;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class GiveUpResponseListener implements Response.Listener{
	
	final GiveUpDialog owner;
	
	private final  MenuDialog progressDialog;
	
	GiveUpResponseListener(GiveUpDialog owner,MenuDialog progressDialog){
		this.owner=owner;
		this.progressDialog=progressDialog;
	}
	
	@Override
	public void onResponse(Object response) {
		// The cast requires the request to deliver a String; any other type throws
		// ClassCastException here.
		handleResponse((String) response);
	}
	
	public void handleResponse(String strResult) {
		// A null body skips all handling, the dismiss included.
		if (strResult != null) {
			progressDialog.dismiss();
			JSONObject response;
			try {
				response = new JSONObject(strResult);
				String result = response.optString("code");
				// Success is "0000" under "code".
				if (result.equals("0000")) {
					// 取消通知
					NotificationManager notificationManager = (NotificationManager) owner.activity
							.getSystemService(owner.activity.NOTIFICATION_SERVICE);
					notificationManager.cancel(101);
					// 显示消息，并finish当前页面
					String str = response.optString("message");
					ToastUtils.show(owner.activity, str);
					ActivityTransitions.finishWithSlideOut(owner.activity);
				} else {

					String msg = response.optString("message");
					if (msg.equals("此账号已在别的设备登录")) {
						// 前往登录页面
						Intent intent = new Intent(owner.activity, ResettingLoginActivity.class);
						owner.activity.startActivity(intent);

					} else {
						ToastUtils.show(owner.activity, msg);
					}
				}
			} catch (JSONException e) {
				// The progress dialog is already closed by now, so a body that is not JSON only
				// logs the error.
				e.printStackTrace();
			}
		}
	}

}
