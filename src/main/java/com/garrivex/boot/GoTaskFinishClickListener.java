/*
 * Handles the button on the task-finished screen. It closes with a slide-out every registered
 * activity whose toString contains "GoTask", which also covers "GoTaskFinish". It then opens
 * InitActivity only when this screen's TAG is "notice", the value GoTaskLoadRunnable sets when no
 * user id is stored.
 */
package com.garrivex.boot;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseApplication;

import java.util.List;

/**
 * 功能描述：赚钱完成点击操作<br>
 */
class GoTaskFinishClickListener implements OnClickListener {
	final GoTaskFinish finish;

	GoTaskFinishClickListener(GoTaskFinish finish) {
		this.finish = finish;
	}

	@Override
	public void onClick(View arg0) {
		BaseApplication instance = BaseApplication.getInstance();
		List<Activity> activities = instance.getActivities();
		for (Activity act : activities) {
			Log.i("info", "-------GoTaskFinish--------" + act.toString());
			if (act.toString().contains("GoTask") |  act.toString().contains("GoTaskFinish")){
				Log.i("info", "-------GoTaskFinish1--------" + act.toString());
				ActivityTransitions.finishWithSlideOut(act);
			}
		}

		if (finish.source.equals("notice")) {
			Intent intent = new Intent(
					finish, InitActivity.class);
			finish.startActivity(intent);
		} 
	}
}
