package com.garrivex.boot;

import com.a.a.r;
import com.garrivex.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

class UserInfoRequest extends com.a.a.a.p {
    final MainApplication application;

    UserInfoRequest(MainApplication application, int method, String url, r.b listener, r.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.application = application;
    }

    @Override
    protected Map l() throws com.a.a.a_2 {
        Map<String,String> map = new HashMap<>();
        map.put("userid",UserInfo.getUserInfo().getUserid());
        return map;
    }

}
