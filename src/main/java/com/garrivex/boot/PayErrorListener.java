/*
 * On a Volley error for the payment, closes the dialog opened by PayClickListener and shows a
 * network-failure toast.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;


class PayErrorListener implements Response.ErrorListener {
    final MobilepayActivity activity;

    PayErrorListener(MobilepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.recordBean.dismiss();
        com.garrivex.view.ToastUtils.show(activity, "网络连接失败");
    }
}
