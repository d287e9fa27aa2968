/*
 * Shows a server-connection-failed toast on FindPassWordActivity for any Volley error. The error
 * itself is ignored, and no dialog or button state is touched.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.view.ToastUtils;

/**
 * 功能描述：错误监听，提示服务器连接失败<br>
 */
class FindPassWordErrorListener implements Response.ErrorListener {
	final FindPassWordActivity activity;
	
	FindPassWordErrorListener(FindPassWordActivity findPassWordActivity){
		this.activity=findPassWordActivity;
	}
	
	@Override
	public void onErrorResponse(VolleyError arg0) {
		ToastUtils.show(activity, "服务器连接失败");
	}
}
