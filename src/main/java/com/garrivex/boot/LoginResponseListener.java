/*
 * Handles the login reply string. A code of "0000" stores the entered phone and password with the
 * current time through UserDbHelper, opens MainActivity with the user id, phone number and
 * activity.phoneNumber, and logs a "login" analytics event. Any other code toasts the server's
 * message. The user id and phone number come from the constructor, not from the reply.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Response;
import com.garrivex.util2.ChannelUtils;
import com.garrivex.view.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<String> {
	final RegistActivity		activity;

	private final String	userId;
	private final String	phoneNum;

	LoginResponseListener(RegistActivity registActivity, String userIdValue,
			String phoneNumValue) {
		activity = registActivity;
		userId = userIdValue;
		phoneNum = phoneNumValue;
	}

	@Override
	public void onResponse(String response) {
		// A null reply is dropped without any feedback.
		if (response != null) {
			Intent intent;
			Bundle extras;
			Log.i("info", response);
			try {
				JSONObject json = new JSONObject(response);
				String code = json.optString("code");

				if (code.equals("0000")) {
					com.garrivex.util2.UserDbHelper userDbHelper = new com.garrivex.util2.UserDbHelper(
							activity);
					long time = System.currentTimeMillis();
					// Save failures are only printed, so the user still moves on to MainActivity
					// even when nothing was stored.
					try {

						userDbHelper.saveUser(activity.phoneEdit.getText().toString(),
								activity.codeEdit.getText().toString(), time);
					} catch (android.database.SQLException e1) {
						e1.printStackTrace();
					} catch (java.io.UnsupportedEncodingException e2) {
						e2.printStackTrace();
					}

					intent = new Intent(activity, MainActivity.class);
					extras = new Bundle();
					extras.putString("userid", userId);
					extras.putString("phone_num", phoneNum);
					// activity.phoneNumber is assigned the device id in SessionRequest.getParams.
					extras.putString("imei", activity.phoneNumber);

					intent.putExtras(extras);
					activity.startActivity(intent);
					HashMap channelParams = ChannelUtils.getChannelParamsWithUser(activity, userId);
					MobclickAgent.onEvent(activity, "login", channelParams);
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
