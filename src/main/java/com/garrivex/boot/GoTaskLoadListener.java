/*
 * On click, shows a waiting dialog stored on GoTask, then starts a background thread running
 * GoTaskLoadRunnable, which uploads the task data and dismisses that dialog.
 */
package com.garrivex.boot;

import android.view.View;
import android.view.View.OnClickListener;

import com.example.dialog.MenuDialog;

class GoTaskLoadListener implements OnClickListener {

	final GoTask task;

	GoTaskLoadListener(GoTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View arg0) {
		// 提交数据前显示等待对话框
		task.loadingDialog = new MenuDialog(task);
		task.loadingDialog.show();

		// 创建并启动线程，上传数据至服务器
		Thread   thread = new Thread(new GoTaskLoadRunnable(this));
		thread.start();
	}
}
