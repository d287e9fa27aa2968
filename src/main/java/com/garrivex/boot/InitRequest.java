/*
 * Builds the signed POST body for the init call made from InitActivity. It reads the device id and
 * app version, then signs the user id, device id, platform and version through SignUtils over keys
 * ending in "=". The same four values are sent under bare keys, together with the signature as
 * sign_pwd.
 */
package com.garrivex.boot;

import android.telephony.TelephonyManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.util2.AppUtils;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class InitRequest extends StringRequest {
    final InitActivity activity;
    private final String userId;

    InitRequest(InitActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected Map getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        // Side effect: the device id is written to activity.imei whenever Volley builds the body,
        // so the activity's field is refreshed by this call.
        TelephonyManager tm = (TelephonyManager) this.activity.getSystemService("phone");
        activity.imei = tm.getDeviceId();
        String appVersion = AppUtils.getVersionName(activity.getApplicationContext());
        map.put("app_version=", appVersion);
        map.put("userid=", userId);
        map.put("phone_id=", activity.imei);
        map.put("platform=", "android");
        Object signSource = SignUtils.joinParams(map);
        StringBuilder signStringBuilder = new StringBuilder(signSource.toString());
        String signPwd = SignUtils.encrypt(signStringBuilder.toString());
        Map codeMap = new HashMap();
        codeMap.put("sign_pwd", signPwd);
        codeMap.put("userid", userId);
        codeMap.put("phone_id", activity.imei);
        codeMap.put("platform", "android");
        codeMap.put("app_version", appVersion);
        return codeMap;
    }

}
