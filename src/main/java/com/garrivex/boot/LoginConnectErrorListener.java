/*
 * Volley error callback that ignores the error details and shows a "server connection failed"
 * toast on RegistActivity for any failure.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.view.ToastUtils;

// 登录出现错误
class LoginConnectErrorListener implements Response.ErrorListener {
	final RegistActivity	activity;

	LoginConnectErrorListener(RegistActivity registActivity) {
		activity = registActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.show(activity, "服务器连接失败");
	}
}
