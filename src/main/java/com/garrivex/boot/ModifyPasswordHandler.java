/*
 * Finishes the password screen with the slide-out transition on any message; the message contents
 * are not read.
 */
package com.garrivex.boot;

import android.os.Handler;
import android.os.Message;

import com.garrivex.util2.ActivityTransitions;

class ModifyPasswordHandler extends Handler {
    final ModfiyMiMaActivity activity;

    ModifyPasswordHandler(ModfiyMiMaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ActivityTransitions.finishWithSlideOut(activity);
    }
}
