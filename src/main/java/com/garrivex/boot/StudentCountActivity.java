/*
 * Shows a member's invite rewards as an expandable list grouped by month, with total invites and
 * total reward above it. onCreate finds the views, creates a Volley queue and POSTs the request.
 * handleResponse takes the response JSON, fills both totals, parses the list into studentCounts
 * and calls groupByDate. groupByDate builds one child list and one header per year-month. The
 * header at index i then gets the summed invites and rewards of child list i, so both lists must
 * end in the same month order before the adapter is built.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.dialog.MenuDialog;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.garrivex.adapter.IncomeLogAdapter;
import com.garrivex.bean.StudentCount;
import com.garrivex.bean.StudentParentCount;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.NumberFormatUtils;
import com.garrivex.util2.SortUtils;
import com.garrivex.view.StudentBottomView;
import com.garrivex.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentCountActivity extends NewIntentFragmentActivity {

	PullToRefreshExpandableListView refreshList;
	MenuDialog loadingDialog;
	private LinearLayout container;
	private RequestQueue requestQueue;
	private TextView emptyText,totalRewardText,totalInviteText;
	/**
	 * Child rows for the adapter: one List of StudentCount per year-month group, in the order
	 * groupByDate closes the groups.
	 */
	List childLists = new ArrayList();
	/**
	 * Group headers for the adapter: one StudentParentCount per distinct year-month after
	 * groupByDate removes duplicates, later given its group's invite count and reward sum.
	 */
	List parentCounts = new ArrayList();
	private IncomeLogAdapter adapter;
	private List studentCounts;
	private ExpandableListView listView;

	/**
	 * Success is signalled by code "0000". Any other code toasts the server message, except the
	 * message saying the account is logged in on another device, which opens the re-login screen
	 * instead.
	 */
	void handleResponse(String response) {
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.optString("code").equals("0000")) {
				JSONObject json = jsonObject.optJSONObject("data");
				if(json != null){
					JSONArray jsonArray = json.optJSONArray("list");
					String total_invite_num = json.optString("total_invite_num");
					String total_invite_reward = json.optString("total_invite_reward");
					totalInviteText.setText(total_invite_num+"人");
					// optString returns a JSON null as the text "null", so that case is shown as a
					// formatted 0.
					if(total_invite_reward.equals("null")){
						String nullStr = "0";
						totalRewardText.setText(NumberFormatUtils.formatDecimal(nullStr)+"金币");
					}else{
						totalRewardText.setText(NumberFormatUtils.formatDecimal(total_invite_reward)+"金币");
					}
						
						if (jsonArray != null) {
							if (jsonArray.length() != 0) {
								emptyText.setVisibility(View.GONE);
								refreshList.setVisibility(View.VISIBLE);
								studentCounts = JSON.parseArray(
										jsonArray.toString(),
										StudentCount.class);
								groupByDate();
								for (int i = 0; i < childLists.size(); i++) {
									float studentMoney = 0;
									int studentInfo = 0;
									String inviteNum;
									String totalReward;
									// Sums one month. For example, rows with invite_num "2" and
									// "3" and total_reward "1.5" and "0.5" give "5" and 2.0. A
									// value that does not parse as a number throws into the catch
									// below, which skips the rest of this update.
									for (int j = 0; j < ((List)childLists.get(i)).size(); j++) {
										inviteNum =((StudentCount)((List) childLists.get(i)).get(j)).getInvite_num();
										totalReward = ((StudentCount)((List) childLists.get(i)).get(j)).getTotal_reward();
										int tempStudentInfo = Integer.parseInt(inviteNum);
										float tempStudentMoney = Float.parseFloat(totalReward);
										studentInfo += tempStudentInfo;
										studentMoney += tempStudentMoney;
									}
									((StudentParentCount) parentCounts.get(i)).setStudent_num(studentInfo + "");
									((StudentParentCount) parentCounts.get(i)).setStudent_money(studentMoney);
									((StudentParentCount) parentCounts.get(i)).getStudent_money();
								}
								adapter = new IncomeLogAdapter(StudentCountActivity.this, parentCounts,childLists);
								adapter.notifyDataSetChanged();
								listView.setAdapter(adapter);
								refreshList.onRefreshComplete();
							} else {
								emptyText.setVisibility(View.VISIBLE);
								refreshList.setVisibility(View.GONE);
								StudentBottomView headerView = new StudentBottomView(StudentCountActivity.this);
								container.addView(headerView);
								refreshList.onRefreshComplete();
							}
						}
				}
			} else {
				String string = jsonObject.optString("message");
				if (string.equals("此账号已在别的设备登录")) {
					startActivity(new Intent(StudentCountActivity.this,
							ResettingLoginActivity.class));
				} else {
					ToastUtils.show(this, string);
				}
				refreshList.onRefreshComplete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 刷新监听
	 */
	private void setRefreshListener() {
		refreshList
				.setOnRefreshListener(new StudentCountRefreshListener(this));
	}
	/**
	 * Builds a month key by joining the first two '-'-separated fields of date_time, so YYYY-MM-DD
	 * text becomes YYYYMM. Text with no '-' throws ArrayIndexOutOfBoundsException.
	 */
	public String getYearMonth(int position) {
		StringBuffer sb = new StringBuffer();
		String yearMonth = ((StudentCount) studentCounts.get(position)).getDate_time();
		String[] yearMonths = yearMonth.split("-");
		sb.append(yearMonths[0] + yearMonths[1]);
		return sb.toString();
	}

	public void requestStudentCount() {
		StudentCountRequest coinRequest = new StudentCountRequest(this,Request.Method.POST,
				ApiUrls.inviteRewardDetailUrl,
				new StudentCountSuccessListener(this),
				new StudentCountErrorListener(this));
		requestQueue.add(coinRequest);
	}
	/**
	 * Sorts by time, then walks the records once, closing the current group when the month key
	 * changes and again at the last record. It adds one header per record, sorts the headers by
	 * date and removes repeats, leaving one header per month. For example, sorted keys 201603,
	 * 201603, 201602 give child lists [r0, r1] and [r2] and two headers.
	 */
	public void groupByDate() {
		String preDate = null;
		List<StudentCount> childList = new ArrayList<StudentCount>();
		int size = studentCounts.size();
		SortUtils.sortByTime(studentCounts);// 首先按时间排序
		if (size > 0) {
			preDate = getYearMonth(0);
		}
		for (int i = 0; i < size; i++) {
			if (!TextUtils.isEmpty(preDate)) {
				if (preDate.equals(getYearMonth(i))) {
					if (childList == null) {
						childList = new ArrayList<StudentCount>();
					}
					childList.add((StudentCount) studentCounts.get(i));
					if (i == size - 1)// 最后一条
					{
						childLists.add(childList);
					}
				} else {
					// The key changed, so the finished group is stored before a new group starts
					// with this record.
					childLists.add(childList);
					childList = new ArrayList<StudentCount>();
					childList.add((StudentCount) studentCounts.get(i));
					if (i == size - 1) {
						childLists.add(childList);
					}
				}
			}
			preDate = getYearMonth(i);
			StudentParentCount parentCount = new StudentParentCount();
			parentCount.setDate(getYearMonth(i));
			parentCounts.add(parentCount);
		}

		SortUtils.sortByDate(parentCounts);
		String preMonth = null;
		// Walking from the end means remove(i) shifts only indices already visited. After a
		// removal, get(i) is the kept neighbour with the same date, so preMonth stays correct.
		for (int i = parentCounts.size() - 1; i >= 0; i--) {
			if (!TextUtils.isEmpty(preMonth)
					&& preMonth.equals(((StudentParentCount) parentCounts.get(i))
							.getDate())) {
				parentCounts.remove(i);
			}
			preMonth = ((StudentParentCount) parentCounts.get(i)).getDate();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_count);
		TitleBarHelper.attachTitleBar(this, 18);
		container = (LinearLayout) findViewById(R.id.Student_LinearLayoutID);
		emptyText = (TextView) findViewById(R.id.Student_CountText1ID);
		totalRewardText = (TextView) findViewById(R.id.leijishouruId);
		totalInviteText = (TextView) findViewById(R.id.leijishoutuId);
		refreshList = (PullToRefreshExpandableListView) findViewById(R.id.student_refreshId);
		listView = refreshList.getRefreshableView();
		listView.setGroupIndicator(null);		
		StudentBottomView headerView = new StudentBottomView(this);
		listView.addFooterView(headerView);
		// The queue must exist before requestStudentCount adds the request to it.
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog = new MenuDialog(this);
		loadingDialog.show();
		requestStudentCount();
		setRefreshListener();
	}
	/**
	 * Returns false for every key, so the event is reported as not handled. Back and home also
	 * close the screen with the slide-out transition.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				|| (KeyEvent.KEYCODE_HOME == keyCode)) {// 返回键
			ActivityTransitions.finishWithSlideOut(this);
		}
		return false;
	}

}
