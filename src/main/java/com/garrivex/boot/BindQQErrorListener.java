package com.garrivex.boot;

import com.garrivex.view.ToastUtils;

/**
 * Shows one fixed connection-failure toast for every Volley error, whatever its cause.
 */
class BindQQErrorListener implements com.a.a.r.a_2 {
	private final BindQQActivity activity;
	
	BindQQErrorListener(BindQQActivity context) {
		activity = context;
	}
	
	@Override
	public void a(com.a.a.w error) {
		ToastUtils.showToast(activity, "服务器连接失败");
	}
	
}
