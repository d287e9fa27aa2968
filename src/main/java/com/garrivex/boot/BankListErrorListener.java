package com.garrivex.boot;

import com.a.a.r;
import com.a.a.w;
import com.garrivex.view.ToastUtils;

class BankListErrorListener implements r.a_2 {
    final BankAndCityActivity activity;

    BankListErrorListener(BankAndCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(w error) {
        // Every request error shows the same fixed message.
        ToastUtils.show(this.activity, "服务器连接失败");
    }
}
