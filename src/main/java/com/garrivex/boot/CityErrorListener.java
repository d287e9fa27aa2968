/*
 * Volley error callback for the city list request; every failure, whatever its cause, only shows a
 * long toast saying the server connection failed.
 */
package com.garrivex.boot;

import android.widget.Toast;

import com.android.volley.VolleyError;

import com.android.volley.Response;


class CityErrorListener implements Response.ErrorListener {
	
	final CityActivity activity;

	CityErrorListener(CityActivity cityActivity) {
		this.activity = cityActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, "服务器连接失败", Toast.LENGTH_LONG).show();
	}
	
}
