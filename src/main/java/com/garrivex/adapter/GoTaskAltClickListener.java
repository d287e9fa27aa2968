/*
 * Opens the GoTask screen for the task in progress and passes its fields as string extras tagged
 * "TaskManage". It reads the task from the first element of the adapter's task data. It relies on
 * the adapter's package-private context and taskManage fields, so it must stay in the same
 * package.
 */
package com.garrivex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrivex.bean.GO_Task_Info;
import com.garrivex.boot.GoTask;

class GoTaskAltClickListener implements View.OnClickListener {
	GoTaskAltClickListener(TaskListAdapter adapter){
		this.adapter = adapter;
	}
	final TaskListAdapter adapter;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				GoTask.class);
		Bundle bundle = new Bundle();
		// Every task field comes from index 0. TaskListAdapter attaches this listener to the row
		// layout only when the unfinished count is non-null and not "0".
		bundle.putString("task_id",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0)).getTrade_sn());
		bundle.putString("task_type",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0)).getTask_type());
		bundle.putString("task_classify",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0)).getTask_classify());
		bundle.putString("orderid",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0)).getOrder_id());
		bundle.putString("taobao_account_id",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0))
				.getTaobao_bind_id());
		// height comes from the TaskManage object itself, not from the task entry.
		bundle.putString("height", adapter.taskManage.getHeight());
		bundle.putString("taobao_account",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0))
						.getTaobao_account());
		bundle.putString("TAG", "TaskManage");
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
