/*
 * Handles the password-change reply. Success shows a toast, stores the new password locally
 * through UserDbHelper and sends message 0 to the activity's handler. A logged-in-elsewhere
 * message opens ResettingLoginActivity, and any other failure toasts the server message.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.garrivex.util2.UserDbHelper;

import org.json.JSONObject;

class ModifyPasswordResponseListener implements Response.Listener {
    final ModfiyMiMaActivity activity;
    private final String newPassword;

    ModifyPasswordResponseListener(ModfiyMiMaActivity activity, String newPassword) {
        this.activity = activity;
        this.newPassword = newPassword;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        if (response != null) {
            Log.i("info", response);
            try {
                JSONObject json = new JSONObject(response);
                if (json.optString("code").equals("0000")) {
                    Toast.makeText(activity, "密码修改成功", Toast.LENGTH_LONG).show();
                    // The local copy is updated only after the server reports code "0000", so a
                    // rejected change leaves it unchanged.
                    new UserDbHelper(activity).updatePassword(newPassword);
                    activity.messageHandler.sendEmptyMessage(0);
                } else {
                    String message = json.optString("message");
                    // This exact message text means the account is signed in on another device;
                    // the return skips the toast.
                    if (message.equals("此账号已在别的设备登录")) {
                        Intent intent = new Intent(activity, ResettingLoginActivity.class);
                        activity.startActivity(intent);
                        return;
                    }
                    com.garrivex.view.ToastUtils.show(activity, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                com.garrivex.view.ToastUtils.show(activity, "服务器连接失败");
            }
        }
    }

}
