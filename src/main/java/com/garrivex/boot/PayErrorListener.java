package com.garrivex.boot;

import com.a.a.r;

class PayErrorListener implements r.a_2 {
    final MobilepayActivity activity;

    PayErrorListener(MobilepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.w error) {
        activity.recordBean.dismiss();
        com.garrivex.view.ToastUtils.show(activity, "网络连接失败");
    }
}
