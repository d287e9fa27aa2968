/*
 * Takes the same steps as InitServerErrorListener, for the update check: a server-error toast,
 * LoginActivity, then a slide-out of InitActivity. The error argument is ignored, so
 * InitUpdateResponseListener passes null after a JSON failure.
 */
package com.garrivex.boot;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.view.ToastUtils;

/**
 * 功能描述：服务器错误 <br>
 */
class InitServerErrorRedirectListener implements Response.ErrorListener {
	final InitActivity activity;

	InitServerErrorRedirectListener(InitActivity initActivity) {
		this.activity = initActivity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		ToastUtils.show(activity,
				"服务器连接出错");
		Intent intent = new Intent(
				activity,LoginActivity.class);
		activity.startActivity(intent);
		ActivityTransitions.finishWithSlideOut(activity);
	}
}
