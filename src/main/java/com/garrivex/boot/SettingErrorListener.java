package com.garrivex.boot;

import com.garrivex.view.ToastUtils;

class SettingErrorListener implements com.a.a.r.a_2 {
	final SettingActivity	activity;

	SettingErrorListener(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	@Override
	public void a(com.a.a.w error) {
		ToastUtils.show(activity, "服务器连接失败");
	}
}
