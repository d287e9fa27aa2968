/*
 * Handles keys for an UpdateDialog and consumes all of them. For type "update", pressing Back does
 * what the dialog's text1 button does. For any other type, two Back presses close together exit
 * the app, with a toast after the first.
 */
package com.example.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.garrivex.boot.MainActivity;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseApplication;
import com.garrivex.view.ToastUtils;

class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
	final UpdateDialog dialog;

	UpdateDialogKeyListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dia, int keyCode, KeyEvent event) {

		Log.i("info", "----------------------1");
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {

			// A release also resets the timer, so the 2000 ms window runs from the last release.
			// Example: the first down toasts because lastBackTime starts at 0; a release at T sets
			// it to T; a down at T+900 gives 900, which is not over 2000, so the app exits.
			this.dialog.lastBackTime= System.currentTimeMillis();
			Log.i("info", "----------------------2");
		}else if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (this.dialog.type.equals("update")) {
				this.dialog.dismiss();           
				Log.i("info", "----------------------3");
				Intent intent = new Intent();
				intent.setClass(this.dialog.activity, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("userid",this.dialog.userId);
				bundle.putString("phone_num",this. dialog.phoneNum);
				bundle.putString("imei",this. dialog.imei);
				intent.putExtras(bundle);
				this.dialog.activity.startActivity(intent);
				ActivityTransitions.finishWithSlideOut(this.dialog.activity);
			}else{
				long currentTime = System.currentTimeMillis();
				// A gap over 2000 ms counts as a first press: it restarts the window and shows the
				// hint instead of exiting.
				if ((currentTime-this.dialog.lastBackTime) > 2000) {
					this.dialog.lastBackTime = System.currentTimeMillis();
					ToastUtils.show(this.dialog.activity, "再按一次返回键退出");
					Log.i("info", "----------------------4");
				} else {
					BaseApplication.getInstance().exitApp();
				}
			}
		}
		return true;
	}
}
