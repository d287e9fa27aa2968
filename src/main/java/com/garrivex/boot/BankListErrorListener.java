/*
 * Volley error callback for BankAndCityActivity requests: any failure, whatever its cause, only
 * shows a toast saying the server connection failed.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.view.ToastUtils;

class BankListErrorListener implements Response.ErrorListener {
    final BankAndCityActivity activity;

    BankListErrorListener(BankAndCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.show(this.activity, "服务器连接失败");
    }
}
