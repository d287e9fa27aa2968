package com.garrivex.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.garrivex.adapter.TaskListAdapter;
import com.garrivex.bean.GO_Task_Info;
import com.garrivex.bean.TaskManage;
import com.garrivex.bean.UserInfo;
import com.garrivex.boot.R;
import com.garrivex.boot.ResettingLoginActivity;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ListViewUtils;
import com.garrivex.view.ToastUtils;
import com.sanz.netconnections.HttpRequest;
import com.sanz.netconnections.NetCallback;
import com.sanz.netconnections.ParamsBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务进展: doing / checking / awaiting pay / rejected, from taskManageUrl.
 */
public class TaskManageFragment extends Fragment implements NetCallback {
	/**
	 * The user's task summary. datas always holds a first entry, the task in progress (blank when
	 * there is none), which the task list records into and MessageDialog resumes from.
	 */
	public static TaskManage taskManage = new TaskManage();
	static {
		taskManage.setDatas(new ArrayList<GO_Task_Info>(Arrays.asList(new GO_Task_Info())));
	}
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_task_manage, null);
		listView = (ListView) view.findViewById(R.id.task_manage_listviewID);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		requestTaskManage();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isResumed()) {
			requestTaskManage();
		}
	}

	void requestTaskManage() {
		HashMap<String, String> params = new ParamsBuilder().buildParams(
				new String[]{"phone_id","userid","platform"},
				new String[]{UserInfo.getImei(),UserInfo.getUserInfo().getUserid(),"android"},
				"=",
				100);
		HttpRequest request = new HttpRequest(getActivity(), params, 100,
				ApiUrls.taskManageUrl, null);
		request.setCallback(this);
		request.execute();
	}

	@Override
	public void onResponse(String response, int id, int count) {
		if (getActivity() == null) {
			return;
		}
		try {
			JSONObject root = new JSONObject(response);
			String message = root.optString("message");
			if (root.optString("code").equals("0000")) {
				JSONObject data = root.optJSONObject("data");
				TaskManage manage = JSON.parseObject(data.toString(), TaskManage.class);
				List<GO_Task_Info> datas = JSON.parseArray(data.optString("datas", "[]"),
						GO_Task_Info.class);
				if (datas.isEmpty()) {
					datas.add(new GO_Task_Info());
				}
				manage.setDatas(datas);
				taskManage = manage;
				listView.setAdapter(new TaskListAdapter(getActivity(),
						Arrays.asList("1", "2", "3", "4"), taskManage));
				ListViewUtils.setListViewHeightBasedOnChildren(listView);
			} else if (message.equals("此账号已在别的设备登录")) {
				startActivity(new Intent(getActivity(), ResettingLoginActivity.class));
			} else {
				ToastUtils.show(getActivity(), message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
