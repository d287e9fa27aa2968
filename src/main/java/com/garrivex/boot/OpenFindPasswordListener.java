/*
 * Opens FindPassWordActivity from the login screen; the login activity is not finished, so Back
 * returns to it.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.view.View;

class OpenFindPasswordListener implements View.OnClickListener {
    final LoginActivity activity;

    OpenFindPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindPassWordActivity.class);
        activity.startActivity(intent);
    }
}
