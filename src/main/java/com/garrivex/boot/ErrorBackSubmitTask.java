/*
 * Uploads the feedback text and three picture URIs as a multipart request, then passes the
 * server's code and message to the activity's handler in a bundle. ErrorBackHandler reads RESULT
 * and MESSAGE from that bundle, so the two keys must stay in step.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ApiParams;
import com.garrivex.util2.MultipartUploader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ErrorBackSubmitTask implements Runnable {
	
	final ErrorBackActivity activity;

	ErrorBackSubmitTask(ErrorBackActivity errorBackActivity) {
		this.activity = errorBackActivity;
	}

	@Override
	public void run() {
		// The three picture URIs are static fields of ErrorBackActivity and are read as they stand
		// when the task runs.
		ArrayList params = ApiParams.buildContentParams(UserInfo.getUserInfo()
				.getUserid(), UserInfo.getImei(),
				activity.feedbackEdit.getText().toString(),
				ErrorBackActivity.picUri1,
				ErrorBackActivity.picUri2, ErrorBackActivity.picUri3);
		MultipartUploader uploader = new MultipartUploader(activity,
				ApiUrls.userFeedbackUrl, params);
		String result = uploader.execute();
		// A parsed reply reaches the handler with its code and message, malformed JSON with a
		// failure message. A null result posts no message.
		if (result != null) {
			Log.i("info", result);
			try {
				JSONObject json = new JSONObject(result);
				String code = json.optString("code");
				String message = json.optString("message");
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putString("MESSAGE", message);
				bundle.putString("RESULT", code);
				msg.setData(bundle);
				activity.handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
				// The failure path sends RESULT as an empty string, so the handler takes its
				// non-success branch and shows the connection-failure text.
				Message msg = new Message();
				msg.getData().putString("RESULT", "");
				msg.getData().putString("MESSAGE", "服务器连接失败");
				activity.handler.sendMessage(msg);
			}

		}
	}
	
}
