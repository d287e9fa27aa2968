/*
 * Shows "server connection failed" on SettingActivity for any Volley error; the error itself is
 * not examined.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.view.ToastUtils;

class SettingErrorListener implements Response.ErrorListener {
	final SettingActivity	activity;

	SettingErrorListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtils.show(activity, "服务器连接失败");
	}
}
