/*
 * Shows the user's income and expense log as date groups in a pull-to-refresh expandable list.
 * Each time the fragment is marked visible, or the user pulls down through
 * IncomeLogRefreshListener, requestDetail sends the device id and user id while a loading dialog
 * shows. onResponse passes the reply to parseResponse, which fills parentList with one ParentData
 * per date, childGroups with the entry lists in matching order, the header totals, responseCode
 * and errorMessage. onResponse then either builds a new adapter or reports the error, so
 * parseResponse must run before these fields are read.
 */
package com.garrivex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.example.dialog.MenuDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.garrivex.adapter.LogExpandableAdapter;
import com.garrivex.bean.ChildData;
import com.garrivex.bean.ParentData;
import com.garrivex.bean.UserInfo;
import com.garrivex.boot.R;
import com.garrivex.boot.ResettingLoginActivity;
import com.garrivex.util2.CollectionSorter;
import com.garrivex.view.IncomeExpenseView;
import com.garrivex.view.ToastUtils;
import com.sanz.netconnections.HttpRequest;
import com.sanz.netconnections.NetCallback;
import com.sanz.netconnections.ParamsBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IncomeLogFragment extends Fragment implements NetCallback {

	private PullToRefreshExpandableListView pullRefreshList;
	
	private LogExpandableAdapter adapter;
	
	/**
	 * Set on each parse: the server's code, or "" when parsing failed; "0000" means success.
	 */
	private String responseCode;
	private String errorMessage;
	private ExpandableListView expandableList;
	
	/**
	 * Rebuilt on each parse; index i of parentList and of childGroups must describe the same date.
	 */
	private List parentList;
	private List childGroups;
	private MenuDialog loadingDialog;
	/**
	 * Maps each date key to that day's ChildData list; it is used only to build childGroups in key
	 * order.
	 */
	private HashMap childMap;
	
	private IncomeExpenseView headerView;
	
	private void initRefresh() {
		pullRefreshList.setOnRefreshListener(new IncomeLogRefreshListener(this));
	}

	/**
	 * Package-visible so IncomeLogRefreshListener can call it; the request is given loadingDialog,
	 * which setUserVisibleHint creates before the first call.
	 */
	final void requestDetail() {
		HashMap<String, String> details = new ParamsBuilder().buildParams(
				new String[]{"phone_id","userid"},
				new String[]{UserInfo.getImei(),UserInfo.getUserInfo().getUserid()},
				"=",
				100);
		HttpRequest request = new HttpRequest(getActivity(),
				details, 100,
				"https://app.finance.example/finance/show_detail", loadingDialog);
		request.setCallback(this);
		request.execute();
	}
	
	/**
	 * The totals reach the header before the code is checked, so a failing reply still updates
	 * them, to "" when the keys are absent, since optString returns "".
	 */
	public void parseResponse(String json) {
		Log.i("info", "---------LogAdapter121121-----------" + json);
		try {
			// New lists on every call, so a refresh replaces the old data rather than adding to
			// it.
			parentList = new ArrayList();
			childGroups = new ArrayList();
			JSONObject root = new JSONObject(json);
			responseCode = root.optString("code");
			String expend = root.optString("total_expend");
			headerView.setExpend(expend);
			String income = root.optString("total_income");
			Log.i("info", "---------LogAdapter121121-----------"+income);
			headerView.setIncome(income);
			if (responseCode.equals("0000")) {
				JSONObject dataObject = root.optJSONObject("data");
				
				if (dataObject != null) {
					
					// Each key of data is a date whose value is an array of that day's entries.
					Iterator<String> ii = dataObject.keys();
					
					childMap = new HashMap();
					
					while (ii.hasNext()) {
						String key = ii.next().toString();
						Log.i("info", "---------LogAdapter121121-----------"+key);
						ParentData pd = new ParentData();
						pd.setDate(key);
						parentList.add(pd);
						JSONArray arrays = dataObject.optJSONArray(key);
						if (arrays != null) {
							// fastjson maps each entry to ChildData; the reverse flips the day's
							// server order, so entries [a, b, c] become [c, b, a].
							List<ChildData> cList = JSON.parseArray(arrays.toString(), ChildData.class);
							Collections.reverse(cList);
							
							childMap.put(key, cList);
						}
					}
					
					// Both sorts order by the date keys, so parentList.get(i) and
					// childGroups.get(i) refer to the same day; the totals loop below relies on
					// this.
					CollectionSorter.sortParentDataByDate(parentList);
					childGroups = CollectionSorter.sortedValuesByKeyDesc(childMap);
					
					
					// 汇总每一天的收入与支出
					float pay,pay0;
					float income0,income1;
					ParentData pp;
					// Sums td_expend and td_income for each day and writes the running totals into
					// that day's ParentData after each entry, so the last write is the day's
					// total; for example, incomes "3" and "0.5" give 3.5. A null or non-numeric
					// amount makes parseFloat throw, and the catch treats the whole reply as
					// failed. A day with no entries gets no totals set.
					for (int i = 0;i<childGroups.size();i++) {
						pay0 = 0f;
						income1 = 0f;
						
						for (int a=0;a<((List)childGroups.get(i)).size();a++) {
							String payString = ((ChildData)((List)childGroups.get(i)).get(a)).getTd_expend();
							String income0String = ((ChildData)((List)childGroups.get(i)).get(a)).getTd_income();
							
							pay = Float.parseFloat(payString);
							income0 = Float.parseFloat(income0String);
						
							pp=((ParentData)parentList.get(i));
							income1+=income0;
							pp.setIncome(income1);
							
							pp=((ParentData)parentList.get(i));
							pay0+=pay;
							pp.setPay(pay0);
						
							
						}
					}
					
					
				}
			} else {
				errorMessage = root.optString("message");
			}
		} catch (Exception e) {
			// Any JSON or number error ends here; responseCode "" sends onResponse to its error
			// branches with a connection-failure message.
			e.printStackTrace();
			responseCode = "";
			errorMessage = "服务器连接失败";
		}
	}

	/**
	 * Dismisses the dialog shown by setUserVisibleHint, then branches on what parseResponse left.
	 * Each success builds a new adapter, and every branch calls onRefreshComplete to end the pull
	 * animation.
	 */
	@Override
	public void onResponse(String response, int id,int count) {
		loadingDialog.dismiss();
		Log.i("TAG",response);
		parseResponse(response);
		if (responseCode.equals("0000")) {
			adapter = new LogExpandableAdapter(getActivity(),parentList,childGroups);
			expandableList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			pullRefreshList.onRefreshComplete();
		}else if (errorMessage.equals("此账号已在别的设备登录")) {
			pullRefreshList.onRefreshComplete();
			startActivity(new Intent(getActivity(),ResettingLoginActivity.class));
		}else {
			pullRefreshList.onRefreshComplete();
			ToastUtils.showToast(getActivity(), errorMessage);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initRefresh();
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.log_fragement, null);
		FrameLayout  frameLayout =(FrameLayout)rootView.findViewById(R.id.LogFragment_HeadID);
		
		pullRefreshList = (PullToRefreshExpandableListView) rootView.findViewById(R.id.refreshId);
		// Refresh is allowed only by pulling from the top; the three labels cover the pull,
		// release and loading states.
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullRefreshList.getLoadingLayoutProxy(true, false).setPullLabel("下拉刷新...");
		pullRefreshList.getLoadingLayoutProxy(true, false).setReleaseLabel("放开刷新...");
		pullRefreshList.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在加载...");
		
		expandableList = pullRefreshList.getRefreshableView();
		// A null indicator hides the default group expand arrow.
		expandableList.setGroupIndicator(null);
		// The header sits in the LogFragment_HeadID frame and receives its totals in
		// parseResponse.
		headerView = new IncomeExpenseView(getActivity());
		frameLayout.addView(headerView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Closes any loading dialog still showing when the fragment resumes.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			loadingDialog = new MenuDialog(getActivity());
			loadingDialog.show();
			requestDetail();
		}
	}
}
