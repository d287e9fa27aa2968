package com.garrivex.boot;

import com.a.a.r;
import com.a.a.w;
import com.garrivex.view.ToastUtils;

class WithDrawalErrorListener implements r.a_2 {
	final WithDrawalActivity activity;

	WithDrawalErrorListener(WithDrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(w error) {
		// Every request error shows the same fixed toast.
		ToastUtils.show(activity, "网络连接失败");
	}

}
