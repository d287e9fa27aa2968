/*
 * Checks the SMS-code reply. Success ("0000") shows nothing, any other code toasts the server's
 * message, and unparseable JSON is only printed. A null reply is ignored.
 */
package com.garrivex.boot;

import android.util.Log;

import com.android.volley.Response;
import com.garrivex.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeResponseListener implements Response.Listener<String> {
	final RegistActivity	activity;

	SendCodeResponseListener(RegistActivity registActivity) {
		activity = registActivity;
	}

	@Override
	public void onResponse(String response) {
		if (response != null) {
			Log.i("info", response);
			JSONObject json;
			try {
				json = new JSONObject(response);
				String code = json.optString("code");
				if (!code.equals("0000")) {
					String message = json.optString("message");
					ToastUtils.show(activity, message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
