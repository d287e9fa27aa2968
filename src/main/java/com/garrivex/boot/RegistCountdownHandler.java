/*
 * Drives the verification-code button countdown: msg.what is the seconds left, shown as, for
 * example, "30秒后重新获取" while the button is disabled. At 0 the button is re-enabled and its label
 * reset.
 */
package com.garrivex.boot;

import android.os.Handler;
import android.os.Message;

class RegistCountdownHandler extends Handler {
    final RegistActivity activity;

    RegistCountdownHandler(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.getCodeButton.setEnabled(false);
        this.activity.getCodeButton.setText(msg.what + "秒后重新获取");
        if (msg.what == 0) {
            this.activity.getCodeButton.setEnabled(true);
            this.activity.getCodeButton.setText("获取验证码");
        }
    }
}
