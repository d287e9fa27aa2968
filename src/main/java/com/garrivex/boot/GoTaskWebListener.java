/*
 * Opens WebActivity for the current task. The URL is TASK_WEB_URL with the task's detailId
 * appended, passed as "url" in the extras together with an integer TAG of 37.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.garrivex.util.ApiUrls;

class GoTaskWebListener implements OnClickListener {

	final GoTask task;
	

	GoTaskWebListener(GoTask goTask) {
		this.task = goTask;
		
	}

	@Override
	public void onClick(View arg0) {
		
		// 页面跳转
		Intent intent = new Intent();
		intent.setClass(
				task,
				WebActivity.class);
		Bundle b = new Bundle();
		String url=ApiUrls.TASK_WEB_URL+task.detailId;
		b.putString("url",url);
		b.putInt("TAG",37);
		intent.putExtras(b);
		task.startActivity(intent);
	}
}
