/*
 * Closes TaskTaoBaoActivity with a slide-right exit, set right after finish so it applies to this
 * close.
 */
package com.garrivex.boot;

import android.view.View;

class TaskTaoBaoCloseListener implements View.OnClickListener {
	final TaskTaoBaoActivity activity;

	TaskTaoBaoCloseListener(TaskTaoBaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(
				R.anim.anim_translate_right1, R.anim.anim_translate_right);
	}
}
