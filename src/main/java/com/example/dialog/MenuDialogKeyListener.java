/*
 * Key listener for a MenuDialog: a Back press finishes the dialog's activity with a slide-out
 * transition, and every key event is reported as handled.
 */
package com.example.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.garrivex.util2.ActivityTransitions;

class MenuDialogKeyListener implements DialogInterface.OnKeyListener {
	final MenuDialog dialog;

	MenuDialogKeyListener(MenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		// Only the down half of a Back press acts; the up event and all other keys are consumed
		// with no effect.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			
			ActivityTransitions.finishWithSlideOut(this.dialog.activity);
		}
		return true;
	}
}
