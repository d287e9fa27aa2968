/*
 * Shows referral income as an expandable list. Each group is a monthly StudentParentCount summary,
 * and its children are StudentCount daily entries. children is a list of lists indexed in step
 * with groups, so child list i belongs to group i. Group and child rows both use the item_log
 * layout. Child rows are recycled through a LogViewHolder tag, while group rows are inflated anew
 * on every call. Amounts go through NumberFormatUtils.formatDecimal and get a plus sign.
 */
package com.garrivex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrivex.bean.StudentCount;
import com.garrivex.bean.StudentParentCount;
import com.garrivex.boot.R;
import com.garrivex.util2.NumberFormatUtils;

import java.util.List;

public class IncomeLogAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List groups;
	private List children;

	public IncomeLogAdapter(Context context, List groups, List children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	public Object getChild(int groupPosition, int childPosition) {
		// The cast assumes each element of children is itself a List.
		return ((List) children.get(groupPosition)).get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		String income = "+";
		// All three fields are read from the same child entry, which must be a StudentCount.
		String Date_time= ((StudentCount) ((List) children.get(groupPosition)).get(childPosition)).getDate_time();
		String totalReward = ((StudentCount) ((List) children
				.get(groupPosition)).get(childPosition)).getTotal_reward();
		String inviteNum = ((StudentCount) ((List) children.get(groupPosition))
				.get(childPosition)).getInvite_num();
		LogViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_log, null);
			holder = new LogViewHolder();
			holder.containerLayout = (LinearLayout) convertView
					.findViewById(R.id.ChildID);
			holder.dateView = ((TextView) convertView
					.findViewById(R.id.Log_DateID));
			holder.incomeView = ((TextView) convertView
					.findViewById(R.id.Log_InComeID));
			holder.payView = ((TextView) convertView
					.findViewById(R.id.Log_PayID));
			convertView.setTag(holder);

		} else {
			holder = (LogViewHolder) convertView.getTag();
		}
		
		// Date_time is split on hyphens, and parts 1 and 2 are shown as month and day. It needs at
		// least three parts, or the indexing throws ArrayIndexOutOfBoundsException.
		String arr[]=Date_time.split("-");
		String date =arr[1] + "月" + arr[2] + "日";
		holder.dateView.setText(date);
		holder.containerLayout
				.setBackgroundColor(this.context.getResources().getColor(
						R.color.activitycolor));
		holder.incomeView.setText(inviteNum);
		holder.payView.setText(income
				+ NumberFormatUtils.formatDecimal(totalReward));
		holder.incomeView
				.setTextColor(this.context.getResources().getColor(
						R.color.Black));
		holder.payView
				.setTextColor(this.context.getResources().getColor(
						R.color.green));
		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		// Guards against a null children list and a group index past its end by reporting zero
		// children instead of throwing.
		if ((this.children != null) && (this.children.size() > groupPosition))
			return ((List) this.children.get(groupPosition)).size();
		return 0;
	}

	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	public int getGroupCount() {
		return this.groups.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String date = ((StudentParentCount) this.groups.get(groupPosition))
				.getDate();
		float studentMoney = ((StudentParentCount) this.groups
				.get(groupPosition)).getStudent_money();
		String studentNum = ((StudentParentCount) this.groups.get(groupPosition))
				.getStudent_num();
		// convertView is ignored and a fresh row is inflated on every call, so group rows never go
		// through a view holder.
		convertView = LayoutInflater.from(this.context).inflate(
				R.layout.item_log, null);
		TextView dateView = ((TextView) convertView
				.findViewById(R.id.Log_DateID));
		TextView incomeView = ((TextView) convertView
				.findViewById(R.id.Log_InComeID));
		TextView payView = ((TextView) convertView.findViewById(R.id.Log_PayID));
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.Up_And_DownID);
		// The arrow follows the expanded state the list passes in.
		if (isExpanded) {
			imageView.setImageResource(R.drawable.navigation_title_up);
		} else {
			imageView.setImageResource(R.drawable.navigation_title_down);
		}
		// date must have at least four characters. The first four are shown as the year and
		// everything after them as the month.
		String year = date.substring(0,4);
		String month = date.substring(4);
		dateView.setText(year + "年" + month + "月");
		incomeView.setText(studentNum);
		incomeView.setTextColor(this.context.getResources().getColor(
				R.color.Black));
		// studentMoney is a float, so it is turned into a string before formatDecimal.
		payView.setText("+"+NumberFormatUtils.formatDecimal(studentMoney + ""));
		payView.setTextColor(this.context.getResources().getColor(R.color.green));
		return convertView;
	}

	/**
	 * Ids are positions, which shift when the data changes, so stable ids are reported as false.
	 */
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	/**
	 * Caches the child-row views from item_log.
	 */
	class LogViewHolder {
		TextView dateView;
		LinearLayout containerLayout;
		TextView incomeView;
		TextView payView;

		LogViewHolder() {
		}
	}
}
