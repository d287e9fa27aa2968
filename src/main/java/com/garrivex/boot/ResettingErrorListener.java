/*
 * Shows the "server connection failed" toast on RegistActivity for any Volley error, without
 * examining the error passed in.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.view.ToastUtils;

class ResettingErrorListener implements Response.ErrorListener {
	final RegistActivity	activity;

	ResettingErrorListener(RegistActivity registActivity) {
		activity = registActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.show(activity, "服务器连接失败");
	}
}
