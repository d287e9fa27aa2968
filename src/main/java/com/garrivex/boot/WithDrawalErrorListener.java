/*
 * On any failed withdrawal-page request, shows a network-failure toast. No dialog or other view
 * state is changed.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.view.ToastUtils;

class WithDrawalErrorListener implements Response.ErrorListener {
	final WithDrawalActivity activity;

	WithDrawalErrorListener(WithDrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.show(activity, "网络连接失败");
	}

}
