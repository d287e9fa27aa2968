/*
 * Fallback for a failed login request or an unreadable reply: shows a server-error toast, opens
 * LoginActivity and closes InitActivity. The VolleyError is never read, so
 * InitLoginResponseListener can pass null.
 */
package com.garrivex.boot;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.view.ToastUtils;

class InitServerErrorListener implements Response.ErrorListener {
	final InitActivity activity;

	InitServerErrorListener(InitActivity initActivity) {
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
