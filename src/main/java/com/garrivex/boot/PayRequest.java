/*
 * Builds the signed POST body for a recharge. The device id, user id and amount, plus the bound
 * bank id for bank payments, go into a map with keys ending in "=" that SignUtils signs. The same
 * values are sent under bare keys, with sign_pwd.
 */
package com.garrivex.boot;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class PayRequest extends StringRequest {
    final MobilepayActivity activity;

    PayRequest(MobilepayActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        String userId = UserInfo.getUserInfo().getUserid();
        map.put("phone_id=", UserInfo.getImei());
        map.put("userid=", userId);
        // The amount is the fee-inclusive total set when a money tile is picked; for example, 52.5
        // is sent as "52.5".
        map.put("money=", "" + String.valueOf(activity.amount));
        // The condition reduces to payTypeTag equal to "Bank"; only then is a bank id added, and
        // it must be added to both maps.
        if (!activity.payTypeTag.equals("Phone") && activity.payTypeTag.equals("Bank")) {
            map.put("bind_bank_id=", UserInfo.getBank().getId());
        }
        String signPwd = SignUtils.encrypt(SignUtils.joinParams(map).toString());
        Map codeMap = new HashMap();
        codeMap.put("phone_id", UserInfo.getImei());
        codeMap.put("userid", userId);
        codeMap.put("money", "" + String.valueOf(activity.amount));
        if (!activity.payTypeTag.equals("Phone") && activity.payTypeTag.equals("Bank")) {
            codeMap.put("bind_bank_id", UserInfo.getBank().getId());
        }
        codeMap.put("sign_pwd", signPwd);
        return codeMap;
    }

}
