/*
 * Starts GoTask for the first task in the adapter's TaskManage data and passes that task's
 * identifiers, its bound account and the summary height as string extras. TaskListAdapter attaches
 * it to the row's button, and GoTaskAltClickListener sends the same keys and values from the row
 * layout.
 */
package com.garrivex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrivex.bean.GO_Task_Info;
import com.garrivex.boot.GoTask;

class GoTaskClickListener implements View.OnClickListener {
	GoTaskClickListener(TaskListAdapter adapter){
		this.adapter = adapter;
	}
	final TaskListAdapter adapter;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				GoTask.class);
		Bundle bundle = new Bundle();
		// This assumes getDatas holds at least one GO_Task_Info; an empty list makes get(0) throw.
		bundle.putString("task_id",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0)).getTrade_sn());
		bundle.putString("task_type",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0)).getTask_type());
		bundle.putString("orderid",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0)).getOrder_id());
		bundle.putString("task_classify",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0)).getTask_classify());
		bundle.putString("taobao_account_id",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0))
				.getTaobao_bind_id());
		bundle.putString("height", adapter.taskManage.getHeight());
		bundle.putString("taobao_account",
				((GO_Task_Info) adapter.taskManage.getDatas().get(0))
						.getTaobao_account());
		bundle.putString("TAG", "TaskManage");
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
