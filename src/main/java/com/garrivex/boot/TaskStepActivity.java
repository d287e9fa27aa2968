/*
 * Shows a fixed task-step layout with title bar type 7. Back closes the screen with a rightward
 * slide and consumes the key, and other keys get the default handling.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.view.KeyEvent;

import com.garrivex.util.TitleBarHelper;

public class TaskStepActivity extends NewIntentFragmentActivity {

	public void recordStep() {
		TitleBarHelper.attachTitleBar(this, 7);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_task_step);
		recordStep();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.anim_translate_right1,
					R.anim.anim_translate_right);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
