/*
 * Background job that uploads the profile, made of sex, address and the activity's picture path,
 * as a multipart request, then posts BindCodeUploadResultTask to the UI thread. It sets response
 * and code before posting, and the result task reads both fields, so that order must hold.
 */
package com.garrivex.boot;

import android.util.Log;

import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ApiParams;
import com.garrivex.util2.MultipartUploader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class BindCodeUploadTask implements Runnable{
	final BindCodeActivity activity;
	private final String sex;
	private final String address;
	/**
	 * Null until run receives a non-null reply; read by the result task.
	 */
	JSONObject response;
	String code;

	BindCodeUploadTask(BindCodeActivity context, String sex, String address) {
		activity = context;
		this.sex = sex;
		this.address = address;
	}

	@Override
	public void run() {

		ArrayList dataArray = ApiParams.buildProfileParams(sex, address, activity.picturePath);
		MultipartUploader uploader = new MultipartUploader(activity,
				ApiUrls.updateUserInfoUrl, dataArray);
		String responseStr = uploader.execute();
		// On a null response the dialog stays open and no result runs. On unparsable JSON the
		// dialog closes and a failure message is shown.
		if(responseStr != null){
			activity.loadingDialog.dismiss();
			Log.i("info", "-------BindCodeActivity-------" + responseStr);
			response = null;
			try {
				response = new JSONObject(responseStr);
			} catch (JSONException e) {
				e.printStackTrace();
				// This fallback has no code, so code becomes an empty string and the result task
				// takes its message branch.
				response = new JSONObject(java.util.Collections.singletonMap("message", "服务器连接失败"));
			}
			code = response.optString("code");	
			activity.runOnUiThread(new BindCodeUploadResultTask(this));
		}
	}
	
}
