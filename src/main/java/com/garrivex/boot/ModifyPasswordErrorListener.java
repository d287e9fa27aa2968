/*
 * On any Volley error for the password change, shows a server-connection-failed toast on the
 * password screen; the entered fields are not touched.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;


class ModifyPasswordErrorListener implements Response.ErrorListener {
    final ModfiyMiMaActivity activity;

    ModifyPasswordErrorListener(ModfiyMiMaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.garrivex.view.ToastUtils.show(activity, "服务器连接失败");
    }
}
