/*
 * Closes the share-info screen with a slide-right exit. overridePendingTransition is called right
 * after finish so the animation applies to this exit.
 */
package com.garrivex.boot;

import android.view.View;

class ShareInfoCloseListener implements View.OnClickListener {
	final ShareInfoActivty activity;

	ShareInfoCloseListener(ShareInfoActivty activty) {
		this.activity = activty;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(
				R.anim.anim_translate_right1, R.anim.anim_translate_right);
	}
}
