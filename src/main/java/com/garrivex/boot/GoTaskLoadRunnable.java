/*
 * Uploads a finished task from a worker thread and acts on the result. It builds parameters from
 * the user id, device id, task id and six upload keys on GoTask, then posts them as a multipart
 * request to the task-finish URL and parses the reply. Result "0000" cancels notification 101 and
 * opens GoTaskFinish. Other results show the server's message, except the
 * logged-in-on-another-device message, which opens ResettingLoginActivity instead.
 */
package com.garrivex.boot;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.garrivex.bean.TaskFinishInfo;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ApiParams;
import com.garrivex.util2.MultipartUploader;
import com.garrivex.util2.ResponseParser;

import java.util.ArrayList;
import java.util.List;

class GoTaskLoadRunnable implements Runnable {
	final GoTaskLoadListener listener;

	GoTaskLoadRunnable(GoTaskLoadListener goTaskLoadListener) {
		this.listener = goTaskLoadListener;
	}

	@Override
	public void run() {
		TelephonyManager tm = (TelephonyManager) listener.task
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		List<String> keys = new ArrayList<String>();
		keys.add(GoTask.firstUpload);
		keys.add(GoTask.secondUpload);
		keys.add(GoTask.thirdUpload);
		keys.add(GoTask.fourthUpload);
		keys.add(GoTask.fifthUpload);
		keys.add(GoTask.sixthUpload);

		ArrayList params = ApiParams.build(
				listener.task.userId, imei, listener.task.taskId, keys);

		MultipartUploader uploader = new MultipartUploader(
				listener.task, ApiUrls.TASK_FINISH_URL, params);
		// response stays null when execute throws, so the failure branch at the end is the one
		// taken.
		String response = null;
		try {
			response = uploader.execute();
		} catch (Exception e) {
			e.printStackTrace();
			// 获取异常信息

			String msg = e.getMessage();

			// 提示网络异常
			if (listener.task.loadingDialog != null) {
				// Only reached when a loading dialog exists; GoTaskNetworkErrorRunnable then picks
				// the toast from the exception message on the UI thread.
				listener.task.runOnUiThread(new GoTaskNetworkErrorRunnable(this, msg));

			}
		}
		if (response != null) {
			listener.task.loadingDialog.dismiss();
			// 解析返回的json数据并获取返回码
			TaskFinishInfo r = ResponseParser
					.parseTaskFinishInfo(response);

			if (r.getResult().equals("0000")) {
				NotificationManager nm = (NotificationManager) listener.task
						.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.cancel(101);
				Intent intent = new Intent(
						listener.task,
						GoTaskFinish.class);

				// Reads TAG from the starting intent's extras and forwards it to GoTaskFinish.
				// When the UserInfo singleton holds no user id, "notice" is sent instead, which
				// makes GoTaskFinishClickListener open InitActivity.
				String source = listener.task.getIntent().getExtras()
						.getString("TAG");
				UserInfo userInfo = UserInfo
						.getUserInfo();

				if (userInfo.getUserid() == null) {
					intent.putExtra("TAG", "notice");
				} else {
					intent.putExtra("TAG", source);
				}
				// 启动完成页面
				listener.task.startActivity(intent);
			}

			else {
				// 显示错误信息
				String message = r.getMessage();
				if(message.equals("此账号已在别的设备登录")){
					Intent intent1 = new Intent(listener.task,
								ResettingLoginActivity.class);
					listener.task.startActivity(intent1);
				}else{
				listener.task.runOnUiThread(new GoTaskErrorRunnable(this, message));
				}
			}
		} else {
			listener.task.loadingDialog.dismiss();
		}
	}

}
