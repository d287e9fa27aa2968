/*
 * Builds the POST body for the user-data request made by MainApplication, posting only the current
 * user id from UserInfo.
 */
package com.garrivex.boot;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garrivex.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

class UserInfoRequest extends StringRequest {
    final MainApplication application;

    UserInfoRequest(MainApplication application, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.application = application;
    }

    @Override
    protected Map getParams() throws AuthFailureError {
        // Unlike the other request classes here, this one computes no sign_pwd.
        Map<String,String> map = new HashMap<>();
        map.put("userid",UserInfo.getUserInfo().getUserid());
        return map;
    }

}
