/*
 * Runs off the UI thread to post a profile update built from the chosen gender and two extra
 * values, parse the reply, and hand the outcome to an UploadResultHandler on the activity's UI
 * thread.
 */
package com.example.dialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ApiParams;
import com.garrivex.util2.NetRequest;

class GenderUploadTask implements Runnable {
	final GenderDialog owner;
	private final String gender;
	private final String secondValue;
	private final String thirdValue;
	private final MenuDialog progressDialog;
	/**
	 * response and result are written before runOnUiThread and read by UploadResultHandler, so
	 * they must be set first.
	 */
	JSONObject response;
	String result;

	GenderUploadTask(GenderDialog owner, String gender, String secondValue, String thirdValue, MenuDialog progressDialog) {
		this.owner = owner;
		this.gender = gender;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		ArrayList params = ApiParams.buildProfileParams(gender, secondValue, thirdValue);
		String strResult = NetRequest.post(owner.activity, params, ApiUrls.updateUserInfoUrl, progressDialog);
		// When post returns null, run ends here with no result posted.
		if (strResult != null) {
			progressDialog.dismiss();
			response = null;
			try {
				response = new JSONObject(strResult);
			} catch (JSONException e1) {
				e1.printStackTrace();
				// A reply that is not JSON becomes a message-only object, so code reads as "" and
				// the handler shows that message.
				response = new JSONObject(java.util.Collections.singletonMap("message", "服务器连接失败"));
			}
			result = response.optString("code");
			owner.activity.runOnUiThread(new UploadResultHandler(this));
		}
	}
}
