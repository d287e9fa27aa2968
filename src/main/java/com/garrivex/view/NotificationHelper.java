/*
 * Posts an ongoing notification for a running task. The task's fields are copied into an Intent
 * for GoTask, which is wrapped in a PendingIntent with request code 101 and shown under
 * notification id 101, so each call replaces the previous task's notification. The source argument
 * is not passed on.
 */
package com.garrivex.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garrivex.boot.GoTask;

/**
 * Notification 101: the task in progress. Tapping it opens GoTask for that task with TAG
 * "notice", so GoTaskFinish then returns to the app's start.
 */
public class NotificationHelper {

	public static void showNotification(Context context, String text, String taskId,
			String taskType, String taskClassify, String orderId, String taobaoAccountId,
			String taobaoAccount, String source, String userId) {
		Intent intent = new Intent(context, GoTask.class);
		intent.putExtra("task_id", taskId);
		intent.putExtra("task_type", taskType);
		intent.putExtra("task_classify", taskClassify);
		intent.putExtra("orderid", orderId);
		intent.putExtra("taobao_account_id", taobaoAccountId);
		intent.putExtra("taobao_account", taobaoAccount);
		intent.putExtra("userid", userId);
		intent.putExtra("TAG", "notice");
		// NEW_TASK is required when an activity is started from a context that may not be an
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// With the same request code and target, FLAG_UPDATE_CURRENT overwrites the extras of an
		// existing PendingIntent, so a tap opens the latest task. FLAG_IMMUTABLE is required from
		// Android 12 on.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 101, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		// Notification channels exist only from API 26, where a notification without one is not
		// shown. Creating the same "task" id again only updates it.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel("task", "任务",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("task");
		}
		builder.setSmallIcon(android.R.drawable.stat_notify_more)
				.setContentTitle("您有一个任务正在进行中")
				.setContentText(text)
				.setContentIntent(pendingIntent)
				.setOngoing(true);
		// The id matches the request code, so at most one task notification is shown at a time.
		manager.notify(101, builder.build());
	}
}
