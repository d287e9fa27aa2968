/*
 * Volley error callback for the QQ-binding request; every failure shows the same connection-failed
 * toast on the QQ activity, ignoring the error details.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.garrivex.view.ToastUtils;

class BindQQErrorListener implements Response.ErrorListener {
	private final BindQQActivity activity;
	
	BindQQErrorListener(BindQQActivity context) {
		activity = context;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity, "服务器连接失败");
	}
	
}
