/*
 * Reloads the task web page on each refresh, but allows at most 20 reloads per 60-second window.
 * taskNum counts the refreshes, and the window starts at the time of the first one.
 */
package com.garrivex.boot;

import com.example.dialog.MessageDialog;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.DialogHelper;

/**
 * 任务列表刷新处理
 */
class TaskListRefreshRunnable implements Runnable {
	final TaskListActivity activity;

	TaskListRefreshRunnable(TaskListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.taskNum += 1;
		if (activity.taskNum == 1) {
			activity.lastTime = System.currentTimeMillis();
		}
		if (activity. taskNum <= 20) {
			activity.webView.getSettings().setUserAgentString(UserInfo.getUserInfo().getUserAgent());
			activity.webView.loadUrl(activity. taskUrl);
			activity.refreshWebView.onRefreshComplete();
		}
		// 超过20次时,60秒内提示,超过60秒则重新计数
		if (activity.taskNum > 20) {
			// Example: a 21st refresh 45 s after the first shows the warning and does not reload.
			// At 75 s, taskNum drops to 0 without a reload, and the next refresh starts a new
			// window.
			final int second = (int) ((System.currentTimeMillis() - activity.lastTime) / 1000);
			activity.refreshWebView.onRefreshComplete();
			if (second <= 60) {
				activity.loadingView = new MessageDialog(activity, "1分钟刷新不要超过20次,请稍后再试");
				DialogHelper.prepare(activity, activity.loadingView);
				activity.loadingView.show();
			}else{
				activity. taskNum = 0;
			}
		}
	}
}
