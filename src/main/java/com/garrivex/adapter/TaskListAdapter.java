/*
 * Shows the task summary as rows, one for each section code in items: "1" unfinished, "2" awaiting
 * review, "3" awaiting commission, "4" rejected. Each row takes its count, amount and hint from
 * the shared TaskManage object. The listeners in this package read the adapter's context and
 * taskManage fields to start GoTask or WebActivity. Rows are recycled through a TaskViewHolder
 * tag.
 */
package com.garrivex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrivex.bean.GO_Task_Info;
import com.garrivex.bean.TaskManage;
import com.garrivex.boot.R;
import com.garrivex.util2.NumberFormatUtils;
import com.garrivex.util2.SpanUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TaskListAdapter extends BaseAdapter {

	/**
	 * Package-private so the click listeners in this package can start activities with it.
	 */
	Context context;
	private List items;
	/**
	 * Package-private as well, because the task listeners read getDatas and getHeight from it when
	 * clicked.
	 */
	TaskManage taskManage;

	public TaskListAdapter(Context context, List items, TaskManage taskManage) {
		this.context = context;
		this.items = items;
		this.taskManage = taskManage;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each item must be a String section code; only "1" to "4" update the row.
		String str = (String) this.items.get(position);
		TaskViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.i_task_manage_listview_item, null);
			holder = new TaskViewHolder();
			holder.typeView = ((TextView) convertView
					.findViewById(R.id.Task_TypeID));
			holder.infoView = ((TextView) convertView
					.findViewById(R.id.Task_InfoID));
			holder.actionButton = ((Button) convertView
					.findViewById(R.id.Task_ButtonID));
			holder.sumView = ((TextView) convertView
					.findViewById(R.id.TaskSumID));
			holder.moneyView = ((TextView) convertView
					.findViewById(R.id.TaskMoneyID));
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.task_LayoutID);
			convertView.setTag(holder);
		} else {
			holder = (TaskViewHolder) convertView.getTag();
		}
		int preCheckTime;
		String moeny;
		// A recycled row keeps no click handler of the section it showed before.
		holder.actionButton.setOnClickListener(null);
		holder.layout.setOnClickListener(null);
		if (str.equals("1")) {
			String sum = this.taskManage.getIs_doing_task_count() + "单";
			holder.sumView.setText(SpanUtils
					.colorText(sum));
			holder.typeView.setText("未完成的任务");
			holder.moneyView.setText("("
					+ NumberFormatUtils.formatDecimal(this.taskManage
							.getIs_doing_task_money()) + "金币)");
			// The deadline is formatted in the device's default time zone and locale.
			SimpleDateFormat format = new SimpleDateFormat("MM月dd日HH时mm分ss秒");
			String money;
			// With zero unfinished tasks, the button is hidden and a fixed one-hour reminder
			// replaces the deadline.
			if (this.taskManage.getIs_doing_task_count().equals("0")) {
				holder.actionButton
						.setVisibility(View.GONE);
				money = "请在领取任务1小时内完成任务,否则将处罚0.5金币";
				holder.infoView.setText(money);
			} else {
				// create_time is read as seconds since the epoch and must parse as a long. A value
				// of 1000 becomes 1,000,000 ms, and adding 3,600,000 ms gives the deadline.
				long i = Long.valueOf(
						((GO_Task_Info) this.taskManage.getDatas().get(0)).getCreate_time())
						.longValue();
				// deadline is one hour after the task was created
				String str1 = format.format(new Date(3600000L + i * 1000L));
				money = "请在" + str1 + "前完成任务,否则将处罚"
						+ this.taskManage.getPunish_money() + "金币";
				holder.infoView.setText(money);
				holder.actionButton
						.setVisibility(View.VISIBLE);
			}
			// Listeners that read getDatas().get(0) are attached only when the unfinished count is
			// non-null and not "0".
			if ((this.taskManage.getIs_doing_task_count() != null)
					&& (!this.taskManage.getIs_doing_task_count().equals("0"))) {
				holder.actionButton
						.setOnClickListener(new GoTaskClickListener(this));
				holder.layout
						.setOnClickListener(new GoTaskAltClickListener(this));
			}
		}
		if (str.equals("2")) {
			String str1 = this.taskManage.getIs_checking_count() + "单";
			holder.sumView.setText(SpanUtils
					.colorText(str1));
			holder.typeView.setText("待审核任务");
			holder.moneyView.setText("("
					+ NumberFormatUtils.formatDecimal(this.taskManage
							.getIs_checking_money()) + "金币)");
			// pre_check_time is a count of days and must parse as an int; "2" is shown as 48
			// hours.
			preCheckTime = Integer
					.parseInt(this.taskManage.getPre_check_time());
			holder.infoView.setText("商家将在任务提交后"
					+ preCheckTime * 24 + "小时内完成审核");
			holder.actionButton
					.setVisibility(View.GONE);
		}
		if (str.equals("3")) {
			String alString = this.taskManage.getIs_pay_count() + "单";
			holder.sumView.setText(SpanUtils
					.colorText(alString));
			holder.typeView.setText("待发放佣金的任务");
			holder.moneyView.setText("("
					+ NumberFormatUtils
							.formatDecimal(this.taskManage.getIs_pay_money())
					+ "金币)");
			// pre_pay_time is inserted as given, as a number of days.
			moeny = "佣金将在任务审核通过后"+this.taskManage.getPre_pay_time()+"天后发放";
			holder.infoView.setText(moeny);
			holder.actionButton
					.setVisibility(View.GONE);
		}
		if (str.equals("4")) {
			// The count falls back to "0" when it is null or when no_pass_money is null or empty.
			String alString = (this.taskManage.getNo_pass_count() == null) ? "0"
					: (this.taskManage.getNo_pass_money() != null && !this.taskManage.getNo_pass_money().equals("")) ? this.taskManage
							.getNo_pass_count() : "0";
			alString = alString + "单";
			holder.sumView.setText(SpanUtils
					.colorText(alString));
			holder.typeView.setText("审核不通过的任务");
			// The amount falls back to "0" for a null or empty no_pass_money, so formatDecimal
			// always gets a non-empty string.
			moeny = (this.taskManage.getNo_pass_money() == null) ? "0"
					: (!this.taskManage.getNo_pass_money().equals("")) ? this.taskManage
							.getNo_pass_money() : "0";
			holder.moneyView.setText("("
					+ NumberFormatUtils.formatDecimal(moeny) + "金币)");
			holder.infoView
					.setText("审核不通过的任务，佣金将被扣除不予发放");
			holder.actionButton
					.setVisibility(View.GONE);
			// Only the rejected section opens a web page when its row is tapped.
			holder.layout
					.setOnClickListener(new WebOpenClickListener(this));
		}
		return convertView;
	}

	/**
	 * Caches the six views of one inflated row.
	 */
	class TaskViewHolder {
		public TextView sumView;
		public TextView moneyView;
		public TextView typeView;
		public TextView infoView;
		public Button actionButton;
		public LinearLayout layout;

		TaskViewHolder() {
		}
	}

}
