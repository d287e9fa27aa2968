/*
 * Handles the reply to FindPassWordActivity's send-code request. Volley hands the body to
 * onResponse, which casts it to String and passes it to handleResponse. That method logs the body
 * and toasts the server's message on failure.
 */
package com.garrivex.boot;

import android.util.Log;

import com.android.volley.Response;
import com.garrivex.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FindPassWordSendCodeResponseListener implements Response.Listener {
	
	final FindPassWordActivity activity;

	FindPassWordSendCodeResponseListener(FindPassWordActivity findPassWordActivity) {
		this.activity = findPassWordActivity;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String response) {
		// A null body ends here with no log or toast.
		if (response == null) {
			return;
		}

		Log.i("info", response);
		try {
			JSONObject json = new JSONObject(response);
			String code = json.optString("code");
			// Only a non-"0000" code shows the server "message" text; success shows nothing here.
			if (!code.equals("0000")) {
				String message = json.optString("message");
				ToastUtils.show(activity, message);
			}
		} catch (JSONException e) {
			// A body that is not JSON shows nothing to the user; only the stack trace is printed.
			e.printStackTrace();
		}
	}

}
