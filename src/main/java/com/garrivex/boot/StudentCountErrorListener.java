/*
 * On a failed student-count request, closes the loading dialog, shows a connection-failure toast
 * and ends the pull-to-refresh so the list can be pulled again.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.view.ToastUtils;

/**
 * 学员数量失败监听类
 */
class StudentCountErrorListener implements Response.ErrorListener {
	final StudentCountActivity activity;

	StudentCountErrorListener(StudentCountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
		ToastUtils.show(activity, "服务器连接失败");
		activity.refreshList.onRefreshComplete();
	}
}
