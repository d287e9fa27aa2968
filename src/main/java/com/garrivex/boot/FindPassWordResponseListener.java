/*
 * Parses the password-reset reply. A non-null reply first dismisses the waiting dialog. Code
 * "0000" then sends the activity's resetHandler a Message holding "result" and, when a data object
 * exists, "user_id". Any other code shows the server's message as a toast. A null reply leaves the
 * dialog showing, and JSON that cannot be parsed is only logged.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.example.dialog.MenuDialog;
import com.garrivex.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：请求响应处理<br>
 */
class FindPassWordResponseListener implements Response.Listener {
	final FindPassWordActivity activity;
	private final MenuDialog dialog;
	
	FindPassWordResponseListener(FindPassWordActivity findPassWordActivity,MenuDialog menuDialog){
		this.activity=findPassWordActivity;
		this.dialog=menuDialog;
	}
	
	@Override
	public void onResponse(Object arg0) {
		handleResponse((String)arg0);
	}
	
	public void handleResponse(String arg0) {
		
		if (arg0 != null) {
			dialog.dismiss();
			Log.i("info", arg0);

			try {
				JSONObject jsonObject = new JSONObject(arg0);
				String code = jsonObject.optString("code");

				if (code.equals("0000")) {
					Message msg2 = new Message();
					Bundle bundle2 = new Bundle();
					bundle2.putString("result", code);
					JSONObject jsonData = jsonObject.optJSONObject("data");
					if (jsonData != null) {
						bundle2.putString("user_id",
								jsonData.optString("user_id"));
					}
					msg2.setData(bundle2);
					activity.resetHandler.sendMessage(msg2);
				} else {

					String message = jsonObject.optString("message");
					ToastUtils.show(activity, message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
