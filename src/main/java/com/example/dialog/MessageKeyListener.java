/*
 * Handles keys for MessageDialog: a back press toasts a reminder while the new-version prompt is
 * shown, and otherwise closes the dialog and finishes its activity.
 */
package com.example.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garrivex.util2.ActivityTransitions;
import com.garrivex.view.ToastUtils;

class MessageKeyListener implements DialogInterface.OnKeyListener{
	
	final MessageDialog dialog;
	
	MessageKeyListener(MessageDialog dialog){
		this.dialog=dialog;
	}
	
	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (dialog.titleView.getText().toString().equals("有新版本，是否更新")) {
				ToastUtils.show(dialog.activity, "有新版本，请去更新");	
			}else {
				dialog.dismiss();
				ActivityTransitions.finishWithSlideOut(dialog.activity);
			}
		}
		// Returning true for every key, back included, stops the dialog's own key handling.
		return true;
	}
}
