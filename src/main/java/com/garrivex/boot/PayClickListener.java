/*
 * Starts a payment on click: it timestamps the attempt, shows a MenuDialog stored in recordBean,
 * and posts to the bank or phone recharge endpoint chosen by payTypeTag. When offline the dialog
 * is dismissed here; otherwise PayErrorListener and PayResponseListener dismiss it.
 */
package com.garrivex.boot;

import android.view.View;

import com.example.dialog.MenuDialog;
import com.garrivex.util2.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

class PayClickListener implements View.OnClickListener {
    final MobilepayActivity activity;

    PayClickListener(MobilepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String paymentTime = sDateFormat.format(new Date(System.currentTimeMillis()));
        activity.recordBean = new MenuDialog(activity);
        activity.recordBean.show();
        if (NetworkUtils.isConnected(activity)) {
            String payUrl = null;
            // Only "Bank" and "Phone" pick an endpoint; any other tag leaves payUrl null when
            // postData is called.
            if (activity.payTypeTag.equals("Bank")) {
                payUrl = "https://app.example/finance/bank_recharge";
            } else if (activity.payTypeTag.equals("Phone")) {
                payUrl = "https://app.example/finance/mobile_recharge";
            }
            activity.postData(payUrl, paymentTime);
        } else {
            activity.recordBean.dismiss();
            com.garrivex.view.ToastUtils.show(activity, "无网络连接");
        }
    }

}
