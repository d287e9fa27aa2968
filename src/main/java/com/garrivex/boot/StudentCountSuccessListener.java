/*
 * Passes a non-null student-count reply to StudentCountActivity.handleResponse after closing the
 * loading dialog. A null reply does nothing and leaves the dialog open.
 */
package com.garrivex.boot;

import android.util.Log;

import com.android.volley.Response;


/**
 * 学员数量成功监听类
 */
class StudentCountSuccessListener implements Response.Listener<String> {
	final StudentCountActivity activity;

	StudentCountSuccessListener(StudentCountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response) {
		if (response != null) {
			activity.loadingDialog.dismiss();
			Log.i("info", response);
			// 初始话空集合
			activity.parentCounts.clear();
			activity.childLists.clear();
			activity.handleResponse(response);
		}
	}
}
