/*
 * Builds the POST body for a signed request about an AnRanking entry: its user id and phone id go
 * into a map whose keys end in "=", and SignUtils.joinParams and SignUtils.encrypt turn that map
 * into a signature. The body sent carries the same two values under bare keys, plus that signature
 * as sign_pwd.
 */
package com.garrivex.boot;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.util2.SignUtils;

import java.util.HashMap;
import java.util.Map;

class AnRankingRequest extends StringRequest {
    final AnRanking ranking;

    AnRankingRequest(AnRanking ranking, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.ranking = ranking;
    }

    @Override
    protected Map getParams() throws AuthFailureError {
        // Both values are read from the ranking each time Volley asks for the params, not when the
        // request is built.
        Map<String, String> map = new HashMap<>();
        map.put("userid=", ranking.userId);
        map.put("phone_id=", ranking.phoneId);
        Object signSource = SignUtils.joinParams(map);
        StringBuilder signStringBuilder = new StringBuilder(signSource.toString());
        String signPwd = SignUtils.encrypt(signStringBuilder.toString());
        Map codeMap = new HashMap();
        codeMap.put("sign_pwd", signPwd);
        codeMap.put("userid", ranking.userId);
        codeMap.put("phone_id", ranking.phoneId);
        return codeMap;
    }

}
