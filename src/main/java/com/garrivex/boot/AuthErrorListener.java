/*
 * Volley error callback held for the application; its body ignores the error, so a failed request
 * changes no state.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;


class AuthErrorListener implements Response.ErrorListener {
    final MainApplication application;

    AuthErrorListener(MainApplication application) {
        this.application = application;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
