package com.garrivex.boot;

import android.widget.Toast;

import com.a.a.r;

class CityErrorListener implements r.a_2 {
	
	final CityActivity activity;

	CityErrorListener(CityActivity cityActivity) {
		this.activity = cityActivity;
	}

	@Override
	public void a(com.a.a.w error) {
		// Any request error shows one long toast; the city list is left as it was.
		Toast.makeText(activity, "服务器连接失败", Toast.LENGTH_LONG).show();
	}
	
}
