/*
 * Handles the automatic-login reply on InitActivity. Code "0000" sends activity.handler a Message
 * with "result", "phone_num" and, when a data object exists, "user_id", then saves the
 * credentials. Any other code cancels notification 101, shows the server's message as a toast and
 * moves to LoginActivity. JSON that cannot be parsed goes to InitServerErrorListener, which also
 * ends on LoginActivity.
 */
package com.garrivex.boot;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class InitLoginResponseListener implements Response.Listener {
	final InitActivity activity;
	private final UserInfo info;

	InitLoginResponseListener(InitActivity initActivity,UserInfo info) {
		this.activity = initActivity;
		this.info=info;
	}

	@Override
	public void onResponse(Object arg0) {
		handleLoginResponse((String)arg0);
		}

	public void handleLoginResponse(String arg0) {
		if (arg0 != null) {
			Log.i("info", arg0);
			try {
				JSONObject jsonObject = new JSONObject(arg0);
				String code = jsonObject.optString("code");

				if (code.equals("0000")) {

					Message msg2 = new Message();
					Bundle bundle2 = new Bundle();
					bundle2.putString("result", code);
					bundle2.putString("phone_num", info.getUser_name());
					JSONObject jsonData = jsonObject.optJSONObject("data");
					// Without a data object the message carries no user_id, and neither the
					// UserInfo singleton nor the application timer is touched.
					if (jsonData != null) {
						String userid = jsonData.optString("user_id");
						bundle2.putString("user_id", userid);
						UserInfo userInfoEntity =  UserInfo
								.getUserInfo();
						userInfoEntity.setUserid(userid);
						((MainApplication) activity.getApplicationContext())
								.startTimer();
					}
					msg2.setData(bundle2);
					activity.handler.sendMessage(msg2);
					// sendMessage only queues the message, so saveUserInfo runs before a handler
					// on this same thread processes it.
					activity.saveUserInfo(info);
				} else {
					NotificationManager manager = (NotificationManager) activity
							.getSystemService(Context.NOTIFICATION_SERVICE);
					manager.cancel(101);
					String message = jsonObject.optString("message");

					ToastUtils.show(activity,
							message);
					Intent intent = new Intent(
							activity, LoginActivity.class);
					activity.startActivity(intent);
					ActivityTransitions.finishWithSlideOut(activity);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				new InitServerErrorListener(activity).onErrorResponse(null);
			}

		

			
		}

	}
}
