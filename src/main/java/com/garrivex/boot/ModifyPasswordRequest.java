/*
 * Builds the signed POST body for a password change. The device id from TelephonyManager and the
 * user id from UserInfo are combined with the three passwords and signed through SignUtils over a
 * map with keys ending in "=". The same values are sent under bare keys, with the signature added
 * as sign_pwd.
 */
package com.garrivex.boot;

import android.telephony.TelephonyManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class ModifyPasswordRequest extends StringRequest {
    final ModfiyMiMaActivity activity;
    private final String oldPassword;
    private final String newPassword;
    private final String confirmPassword;

    ModifyPasswordRequest(ModfiyMiMaActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String oldPassword, String newPassword, String confirmPassword) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }

    @Override
    protected Map getParams() throws AuthFailureError {
        // The device id is read from TelephonyManager each time the body is built, rather than
        // taken from UserInfo.
        String phoneId = ((TelephonyManager) activity.getSystemService("phone")).getDeviceId();
        String userId = UserInfo.getUserInfo().getUserid();
        Map<String, String> codeMap = new HashMap();
        codeMap.put("phone_id=",phoneId);
        codeMap.put("userid=",userId);
        codeMap.put("old_pwd=",oldPassword);
        codeMap.put("new_pwd=",newPassword);
        codeMap.put("confirm_pwd=",confirmPassword);
        Object signSource = SignUtils.joinParams(codeMap);
        StringBuilder signStringBuilder = new StringBuilder(signSource.toString());
        String signPwd = SignUtils.encrypt(signStringBuilder.toString());
        // Each value posted here is also in the signed map, so a field added to the body belongs
        // in both maps.
        Map map = new HashMap();
        map.put("phone_id",phoneId);
        map.put("userid",userId);
        map.put("old_pwd",oldPassword);
        map.put("new_pwd",newPassword);
        map.put("confirm_pwd",confirmPassword);
        map.put("sign_pwd",signPwd);
        return map;
    }

}
