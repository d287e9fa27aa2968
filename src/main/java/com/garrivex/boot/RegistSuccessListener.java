/*
 * Parses the registration reply. On code "0000" it logs a "regist" analytics event, stores the
 * user id in UserInfo and starts MainApplication's timer. It then packs the code, user_id and
 * phone number into a Message sent to activity.resultHandler. Other codes toast the server's
 * message.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.os.Message;

import com.android.volley.Response;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.ChannelUtils;
import com.garrivex.view.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 注册出现成功返回主页
class RegistSuccessListener implements Response.Listener<String> {
	final RegistActivity	activity;

	RegistSuccessListener(RegistActivity registActivity) {
		activity = registActivity;
	}

	@Override
	public void onResponse(String response) {
		if (response != null) {
			try {
				JSONObject json = new JSONObject(response);
				String code = json.optString("code");
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("result", code);
				if (code.equals("0000")) {
					JSONObject data = json.optJSONObject("data");
					// Without a data object the message still goes out with the result code, but
					// the receiver gets null for both user_id and phone_num.
					if (data != null) {
						String user_id = data.optString("user_id");
						bundle.putString("user_id", user_id);
						bundle.putString("phone_num", activity.phoneEdit.getText().toString());
						HashMap channelParams = ChannelUtils.getChannelParamsWithUser(activity, user_id);
						MobclickAgent.onEvent(activity, "regist", channelParams);
						UserInfo.getUserInfo().setUserid(user_id);
						((MainApplication) activity.getApplicationContext()).startTimer();
					}
					msg.setData(bundle);
					activity.resultHandler.sendMessage(msg);
				} else {
					String message = json.optString("message");
					ToastUtils.show(activity, message);
				}
			} catch (JSONException e) {
				// Unparseable replies are only printed; no toast or message follows.
				e.printStackTrace();
			}
		}
	}
}
