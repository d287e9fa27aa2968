/*
 * Reports a failed Volley request on BankAndCityActivity with a long Android Toast. The
 * VolleyError itself is ignored and nothing on the screen is reset.
 */
package com.garrivex.boot;

import android.widget.Toast;

import com.android.volley.VolleyError;

import com.android.volley.Response;


/**
 * 银行列表失败监听类
 */
class BankListErrorToastListener implements Response.ErrorListener {
    final BankAndCityActivity activity;

    BankListErrorToastListener(BankAndCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(this.activity, "服务器连接失败", Toast.LENGTH_LONG).show();
    }
}
