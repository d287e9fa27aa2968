/*
 * Handles the recharge reply, dismissing the dialog first. Success deducts the paid amount from
 * the cached balance, updates the balance text and opens PayFinishActivity with the type, chosen
 * face value and time. Failures either open ResettingLoginActivity or toast the server message.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Response;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.SpanUtils;

import org.json.JSONObject;

class PayResponseListener implements Response.Listener<String> {
    final MobilepayActivity activity;
    private final String payTime;

    PayResponseListener(MobilepayActivity activity, String payTime) {
        this.activity = activity;
        this.payTime = payTime;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        if (response != null) {
            Intent intent;
            Log.i("info", response);
            // The dialog is dismissed before parsing, so it closes even when the body is not valid
            // JSON.
            activity.recordBean.dismiss();
            try {
                JSONObject json = new JSONObject(response);
                if (json.optString("code").equals("0000")) {
                    // The balance is recomputed locally rather than reread from the server; for
                    // example, "100" minus 52.5 gives 47.5, stored as "47.5" in both UserInfo
                    // places.
                    Double balance = Double.parseDouble(UserInfo.getInfo().getBalance()) - activity.amount;
                    UserInfo.setBalance("" + balance);
                    UserInfo.getInfo().setBalance("" + balance);
                    String[] textArray = new String[]{"账户余额", "" + balance, "金币(1金币=1元)"};
                    activity.phone_price.setText(SpanUtils.colorSegments(textArray, 2));
                    intent = new Intent(activity, PayFinishActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TAG", activity.payTypeTag);
                    // MONEY carries payType, the face value of the tile that was picked, not the
                    // fee-inclusive amount.
                    bundle.putString("MONEY", activity.payType);
                    bundle.putString("TIME", payTime);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    String message = json.optString("message");
                    if (message.equals("此账号已在别的设备登录")) {
                        intent = new Intent(activity, ResettingLoginActivity.class);
                        activity.startActivity(intent);
                    } else {
                        com.garrivex.view.ToastUtils.show(activity, message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
