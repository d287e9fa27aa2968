package com.garrivex.boot;

import com.a.a.r;
import com.a.a.w;
import com.garrivex.view.ToastUtils;

/**
 * 功能描述：错误监听，提示服务器连接失败<br>
 */
class FindPassWordErrorListener implements r.a_2 {
	final FindPassWordActivity activity;
	
	FindPassWordErrorListener(FindPassWordActivity findPassWordActivity){
		this.activity=findPassWordActivity;
	}
	
	/**
	 * Every request failure, whatever its cause, shows the same server-connection toast.
	 */
	@Override
	public void a(w arg0) {
		ToastUtils.show(activity, "服务器连接失败");
	}
}
