/*
 * Parses a Volley string response and, when it reports success, stores the returned auth_key both
 * in the shared UserInfo and in the application's preferences.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.garrivex.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResponseListener implements Response.Listener {
    final MainApplication application;

    AuthResponseListener(MainApplication application) {
        this.application = application;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        if (response != null) {
            try {
                JSONObject json = new JSONObject(response);
                // Only code "0000" counts as success; any other code, or a missing data object,
                // leaves the stored key untouched.
                if (json.optString("code").equals("0000")) {
                    JSONObject dataObject = json.optJSONObject("data");
                    if (dataObject != null) {
                        String authKey = dataObject.optString("auth_key");
                        UserInfo.getUserInfo().setUserAgent(authKey);
                        application.saveToPrefs(authKey);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
