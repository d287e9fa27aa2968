/*
 * Shows a task list screen with a fixed title and its own back button, sliding in from the left.
 * The user id comes from the "userid" extra. Handling of the back button tap is passed to
 * TaskTaoBaoCloseListener, which holds this activity.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivex.util2.StatusBarUtil;

public class TaskTaoBaoActivity extends NewIntentFragmentActivity {
	private ImageView backButton;
	private TextView titleView;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.taobao_task_activity);
		overridePendingTransition(R.anim.anim_translate_left1,
				R.anim.anim_translate_left2);
		StatusBarUtil.applyTranslucentStatusBar(this);
		userId = getIntent().getStringExtra("userid");
		backButton = (ImageView) findViewById(R.id.toBack);
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText("收藏任务列表");
		backButton.setBackgroundResource(R.drawable.navigation_back);
		backButton.setOnClickListener(new TaskTaoBaoCloseListener(this));
		Bundle bundle = new Bundle();
		bundle.putString("userid", userId);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the rightward slide and consumes the event. Other keys fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.anim_translate_right1,
					R.anim.anim_translate_right);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
