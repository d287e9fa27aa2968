/*
 * Validates the login form on click and starts the login only when every check passes; otherwise
 * it shows one toast for the first failing check.
 */
package com.garrivex.boot;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garrivex.util2.NetworkUtils;
import com.garrivex.util2.PhoneRegex;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        imm.hideSoftInputFromWindow(activity.phoneEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(activity.passwordEdit.getWindowToken(), 0);
        // Checks run in order: empty phone, empty password, phone format, network. For example, a
        // filled password with phone "123" stops at the format check.
        if (activity.phoneEdit.getText().toString().equals("")) {
            com.garrivex.view.ToastUtils.show(activity, "请输入手机号码");
        } else if (activity.passwordEdit.getText().toString().equals("")) {
            com.garrivex.view.ToastUtils.show(activity, "请输入密码");
        } else if (!(activity.phoneEdit.getText().toString().matches(PhoneRegex.MOBILE_REGEX) | activity.phoneEdit.getText().toString().matches(PhoneRegex.VIRTUAL_REGEX) | activity.phoneEdit.getText().toString().matches(PhoneRegex.UNICOM_REGEX) | activity.phoneEdit.getText().toString().matches(PhoneRegex.TELECOM_REGEX))) {
            com.garrivex.view.ToastUtils.show(activity, "手机号码不正确");
        } else if (!NetworkUtils.isConnected(activity)) {
            com.garrivex.view.ToastUtils.show(activity, "无网络连接");
        } else {
            activity.login();
        }
    }
}
