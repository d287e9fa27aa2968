/*
 * Handles the registration reply. It dismisses the dialog it was built with, then calls
 * activity.checkAccount on code "0000" and otherwise toasts the server's message. Unparseable JSON
 * produces a "server connection failed" toast.
 */
package com.garrivex.boot;

import android.util.Log;

import com.android.volley.Response;
import com.example.dialog.MenuDialog;
import com.garrivex.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RegistResponseListener implements Response.Listener<String> {
	final RegistActivity		activity;

	private final MenuDialog	dialog;

	RegistResponseListener(RegistActivity registActivity, MenuDialog menuDialog) {
		activity = registActivity;
		dialog = menuDialog;
	}

	@Override
	public void onResponse(String response) {
		// A null reply leaves the dialog showing, because the dismiss happens inside this check.
		if (response != null) {
			dialog.dismiss();
			Log.i("info", response);
			JSONObject json;
			try {
				json = new JSONObject(response);
				String code = json.optString("code");
				if (code.equals("0000")) {
					activity.checkAccount();
				} else {
					String message = json.optString("message");
					ToastUtils.show(activity, message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.show(activity, "服务器连接失败");
			}
		}
	}
}
