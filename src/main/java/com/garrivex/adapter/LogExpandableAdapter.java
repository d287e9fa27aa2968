/*
 * Backs an expandable list of monthly totals with their daily entries. groups holds ParentData,
 * and children holds one inner List of ChildData per group, matched by index, so children needs an
 * entry for every group index. Group rows show the month, the income and pay totals, and an arrow
 * for the expanded state. Child rows show the day and that day's income and expense. Both kinds of
 * row use the item_log layout and format amounts with NumberFormatUtils.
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

import com.garrivex.bean.ChildData;
import com.garrivex.bean.ParentData;
import com.garrivex.boot.R;
import com.garrivex.util2.NumberFormatUtils;

import java.util.List;

public class LogExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List groups;
	/**
	 * Outer list indexed by group position; each element is itself a List and is cast on every
	 * access.
	 */
	private List children;

	public LogExpandableAdapter(Context context, List groups,
			List children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return ((List) children.get(groupPosition))
				.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		LogViewHolder holder = null;
		// Child rows reuse convertView through LogViewHolder, while group rows inflate a new view
		// on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_log, null);
			holder = new LogViewHolder();
			holder.childLayout = (LinearLayout) convertView
					.findViewById(R.id.ChildID);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.Log_DateID);
			holder.incomeView = (TextView) convertView
					.findViewById(R.id.Log_InComeID);
			holder.payView = (TextView) convertView
					.findViewById(R.id.Log_PayID);

			convertView.setTag(holder);
		} else {
			holder = (LogViewHolder) convertView.getTag();
		}

		if (children.size() != 0) {
			String td_date = ((ChildData) ((List) children.get(
					groupPosition)).get(childPosition)).getTd_date();
			String td_expend = ((ChildData) ((List) children.get(
					groupPosition)).get(childPosition)).getTd_expend();
			String td_income = ((ChildData) ((List) children.get(
					groupPosition)).get(childPosition)).getTd_income();
			// td_date must have at least three '-'-separated parts; the second and third become
			// month and day, so "x-03-15" shows "03月15日".
			String[] arr = td_date.split("-");
			String regex = arr[1] + "月" + arr[2] + "日";
			holder.dateView.setText(regex);
			holder.childLayout.setBackgroundColor(this.context.getResources().getColor(R.color.activitycolor));
			holder.incomeView.setText("+" + NumberFormatUtils.formatDecimal(td_income));
			holder.payView.setText("-" + NumberFormatUtils.formatDecimal(td_expend));
		}

		return convertView;
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		return ((List) children.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		View view = LayoutInflater.from(this.context).inflate(R.layout.item_log,
				null);
		TextView dateView = (TextView) view.findViewById(R.id.Log_DateID);
		TextView incomeView = (TextView) view.findViewById(R.id.Log_InComeID);
		TextView payView = (TextView) view.findViewById(R.id.Log_PayID);

		ImageView upAndDownView = (ImageView) view
				.findViewById(R.id.Up_And_DownID);
		if (isExpanded) {
			upAndDownView.setImageResource(R.drawable.navigation_title_up);
		} else {
			upAndDownView.setImageResource(R.drawable.navigation_title_down);
		}
		if (groups.size() != 0) {
			String date = ((ParentData) groups.get(groupPosition)).getDate();
			float income = ((ParentData) groups.get(groupPosition)).getIncome();
			float pay = ((ParentData) groups.get(groupPosition)).getPay();

			// The first four characters are taken as the year and the rest as the month, so a
			// six-character value splits 4+2, and a value shorter than four characters throws.
			String year = date.substring(0, 4);
			String month = date.substring(4);
			String dateString = year + "年" + month + "月";

			dateView.setText(dateString);
			// The float totals are turned into strings by concatenation before they are formatted.
			incomeView.setText("+" + NumberFormatUtils
					.formatDecimal(income + ""));
			payView.setText("-" + NumberFormatUtils.formatDecimal(pay + ""));
		}
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	/**
	 * Keeps a child row's views in the row's tag so that a recycled row skips the lookups.
	 */
	class LogViewHolder {
		TextView dateView, incomeView, payView;
		LinearLayout childLayout;
	}

}
