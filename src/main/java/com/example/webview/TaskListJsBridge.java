/*
 * Extends the page bridge with task calls for a task-list page. noaccount shows a MessageDialog on
 * the UI thread. receiveTask shows a notification, opens GoTask with the task details, and then
 * copies them into the first entry of TaskManageFragment.taskManage. The account and tag from the
 * three-argument constructor are passed along with every task; the one-argument constructor leaves
 * them null.
 */
package com.example.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.example.dialog.MessageDialog;
import com.garrivex.boot.GoTask;
import com.garrivex.main.TaskManageFragment;
import com.garrivex.util2.DialogHelper;
import com.garrivex.view.NotificationHelper;

public class TaskListJsBridge extends JsBridge {

	/**
	 * Kept here as well because the parent's context field is private.
	 */
	private Context context;
	private String extraTag;
	private String taobaoAccount;

	public TaskListJsBridge(Context context) {
		super(context);
		this.context = context;
	}

	public TaskListJsBridge(Context context, String account,String tag) {
		super(context);
		this.context = context;
		this.taobaoAccount = account;
		this.extraTag = tag;
	}

	@JavascriptInterface
	public void noaccount(String tag) {
		// Bridge calls come on the web view's own thread; the dialog is made on the UI thread.
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MessageDialog dialog = new MessageDialog((Activity) context, 1);
				DialogHelper.prepare((Activity) context, dialog);
				dialog.show();
			}
		});
	}

	@JavascriptInterface
	public void receiveTask(String task_id, String task_type,
			String task_classify, String order_id,
			String taobao_account_id, String data) {
		// Runs directly on the thread that delivered the bridge call, not through runOnUiThread.
		NotificationHelper.showNotification(context, data, task_id, task_type, task_classify, order_id, taobao_account_id, taobaoAccount, "TaskList", extraTag);
		Log.i("info", "-------TaskListJavaScriptInterface---------");
		Intent intent = new Intent(context, GoTask.class);
		// The extras keys differ from the parameter names: order_id is sent as orderid, the stored
		// account as taobao_account, and TAG is fixed to TaskList.
		Bundle bundle = new Bundle();
		bundle.putString("task_id", task_id);
		bundle.putString("task_type", task_type);
		bundle.putString("task_classify", task_classify);
		bundle.putString("orderid", order_id);
		bundle.putString("taobao_account_id", taobao_account_id);
		bundle.putString("taobao_account", taobaoAccount);
		bundle.putString("TAG", "TaskList");
		intent.putExtras(bundle);
		context.startActivity(intent);
		// Needs taskManage to be set and its list to be non-empty; otherwise this throws after
		// GoTask has already started. task_id is stored as trade_sn and taobao_account_id as
		// taobao_bind_id.
		TaskManageFragment.taskManage.getDatas().get(0)
				.setTrade_sn(task_id);
		TaskManageFragment.taskManage.getDatas().get(0)
				.setTask_type(task_type);
		TaskManageFragment.taskManage.getDatas().get(0)
				.setTask_classify(task_classify);
		TaskManageFragment.taskManage.getDatas().get(0)
				.setOrder_id(order_id);
		TaskManageFragment.taskManage.getDatas().get(0)
				.setTaobao_bind_id(taobao_account_id);
		TaskManageFragment.taskManage.getDatas().get(0)
				.setTaobao_account(taobaoAccount);
	}
}
