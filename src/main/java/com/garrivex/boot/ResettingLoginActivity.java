/*
 * Logout-confirmation page whose button uses a LogoutClickListener. On Back or Home, it finishes
 * every activity in BaseApplication's list from last to first and empties the list. It then opens
 * LoginActivity and ends the process with System.exit(0).
 */
package com.garrivex.boot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseApplication;
import com.garrivex.view.ToastUtils;

import java.util.List;

public class ResettingLoginActivity extends NewIntentFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetting_login);

		TitleBarHelper.attachTitleBar(this, 20);

		Button finishButton = (Button) findViewById(R.id.Resetting_Login_Button_ID);
		finishButton.setOnClickListener(new LogoutClickListener(this));
	}

	/****
	 * 清空退出方法：将所有已经打开的Activity全部清空，并退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_HOME == keyCode) {
			List<Activity> activityList = BaseApplication.getInstance()
					.getActivities();
			// Walking backwards lets remove(i) shrink the list without shifting entries that are
			// still to be visited.
			for (int i = activityList.size() - 1; i >= 0; i--) {
				ActivityTransitions.finishWithSlideOut(activityList.get(i));
				activityList.remove(i);
			}

			// 如果所有的Activity已经清空，跳转到登录界面
			if (activityList.size() == 0) {
				// The loop above leaves the list empty, so this branch runs each time the key is
				// handled.
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);

				System.gc();
				System.exit(0); // 正常退出App
			}
			ToastUtils.show(this, "退出登录成功");
		}

		return false;
	}

}
