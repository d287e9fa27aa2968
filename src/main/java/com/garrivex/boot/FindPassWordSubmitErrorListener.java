/*
 * When a reset submission fails, dismisses the waiting dialog given at construction and shows a
 * server-error toast, so the dialog does not stay up after a network failure.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.dialog.MenuDialog;
import com.garrivex.view.ToastUtils;

/**
 * 功能描述：提交修改密码错误监听<br>
 */
class FindPassWordSubmitErrorListener implements Response.ErrorListener {
	final FindPassWordActivity activity;
	private final MenuDialog dialog;
	FindPassWordSubmitErrorListener(FindPassWordActivity findPassWordActivity,MenuDialog menuDialog){
		this.activity=findPassWordActivity;
		this.dialog=menuDialog;
	}
	
	@Override
	public void onErrorResponse(VolleyError arg0) {
		dialog.dismiss();
		ToastUtils.show(activity, "服务器连接出错");
	}

}
