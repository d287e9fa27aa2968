/*
 * Receives the login result as a Message whose Bundle holds "result" and "user_id". Code "0000"
 * goes on to submitting device info for that user; any other code shows a wrong-credentials toast.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String code = bundle.getString("result");
        String userId = bundle.getString("user_id");
        if(code.equals("0000")) {
            activity.submitDeviceInfo(userId);
        } else {
            Toast.makeText(activity, "用户名或密码不正确", Toast.LENGTH_LONG).show();
        }
    }
}
