/*
 * Handles the feedback submit result. It reads RESULT and MESSAGE from the bundle, dismisses the
 * progress dialog and toasts the message; only code 0000 also closes the feedback screen.
 */
package com.garrivex.boot;

import android.os.Handler;
import android.os.Message;

import com.garrivex.util2.ActivityTransitions;
import com.garrivex.view.ToastUtils;

class ErrorBackHandler extends Handler {
	
	final ErrorBackActivity activity;

	ErrorBackHandler(ErrorBackActivity errorBackActivity) {
		this.activity = errorBackActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		String result = msg.getData().getString("RESULT");
		String message = msg.getData().getString("MESSAGE");
		// RESULT must be present; the submit task sends an empty string on parse failure so this
		// comparison still runs.
		if (result.equals("0000")) {
			activity.progressDialog.dismiss();
			ToastUtils.show(activity, message);
			ActivityTransitions.finishWithSlideOut(activity);
		} else {
			activity.progressDialog.dismiss();
			ToastUtils.show(activity, message);
		}
	}
	
}
