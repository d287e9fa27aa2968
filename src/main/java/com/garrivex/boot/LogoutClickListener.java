/*
 * Ends the session. Every activity tracked by BaseApplication is finished with a slide-out, newest
 * first, and removed from the list. Then LoginActivity is started and the process exits.
 */
package com.garrivex.boot;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseApplication;
import com.garrivex.view.ToastUtils;

import java.util.List;

/**
 * 重新登录事件监听器
 * 
 */
class LogoutClickListener implements View.OnClickListener {
	final ResettingLoginActivity	activity;

	LogoutClickListener(ResettingLoginActivity resettingLoginActivity) {
		activity = resettingLoginActivity;
	}

	@Override
	public void onClick(View view) {
		List activities = BaseApplication.getInstance()
				.getActivities();
		// Walking backward keeps the indexes valid while remove(k) shrinks the list; walking
		// forward would skip entries.
		for (int k = activities.size() - 1; k >= 0; k--) {
			ActivityTransitions
					.finishWithSlideOut((Activity) activities
							.get(k));
			activities.remove(k);
		}
		if (activities.size() == 0) {
			Intent loginIntent = new Intent(
					activity,
					com.garrivex.boot.LoginActivity.class);
			activity.startActivity(loginIntent);
			// 关闭虚拟机
			System.gc();
			System.exit(0);
		}
		ToastUtils.show(activity, "退出登录成功");
	}
}
