package com.garrivex.boot;

import android.widget.Toast;

import com.a.a.r;
import com.a.a.w;

/**
 * 银行列表失败监听类
 */
class BankListErrorToastListener implements r.a_2 {
    final BankAndCityActivity activity;

    BankListErrorToastListener(BankAndCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(w volleyError) {
        // The literal 1 equals Toast.LENGTH_LONG.
        Toast.makeText(this.activity, "服务器连接失败", 1).show();
    }
}
