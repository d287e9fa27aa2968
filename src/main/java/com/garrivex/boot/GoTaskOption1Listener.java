/*
 * Opens a new OptionDialog on GoTask, set up by DialogHelper, and records option 1. Because show()
 * does not block, the index is set before the user can pick.
 */
package com.garrivex.boot;

import android.view.View;
import android.view.View.OnClickListener;

import com.garrivex.util2.DialogHelper;

class GoTaskOption1Listener implements OnClickListener {

	final GoTask task;

	GoTaskOption1Listener(GoTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View arg0) {

		task.optionDialog=task.new OptionDialog(
				task);
		DialogHelper.configure(task, task.optionDialog);
		task.optionDialog.show();
		task.selectedOption=1;

	}
}
