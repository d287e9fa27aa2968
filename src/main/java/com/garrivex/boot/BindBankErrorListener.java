/*
 * Volley error callback for the bank-binding request: any failure, whatever its cause, only shows
 * a fixed connection-failed toast on the bind activity.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.view.ToastUtils;

class BindBankErrorListener implements Response.ErrorListener {
	private final BindBankCodeActivity activity;
	
	BindBankErrorListener(BindBankCodeActivity context) {
		activity = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.showToast(activity, "服务器连接失败");
	}
	
}
