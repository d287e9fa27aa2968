/*
 * Dismisses the MenuDialog it was built with before toasting "server connection failed", so the
 * dialog does not stay open after a failed request.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.dialog.MenuDialog;
import com.garrivex.view.ToastUtils;

class RegistErrorListener implements Response.ErrorListener {
	final RegistActivity		activity;

	private final MenuDialog	dialog;

	RegistErrorListener(RegistActivity registActivity, MenuDialog menuDialog) {
		activity = registActivity;
		dialog = menuDialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		dialog.dismiss();
		ToastUtils.show(activity, "服务器连接失败");
	}
}
