/*
 * Lists the Taobao accounts in HomeFragment's shared list through a TaobaoAccountAdapter. The add
 * button asks the host activity to switch to the bind form by calling onActionSelected(1).
 */
package com.garrivex.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garrivex.adapter.TaobaoAccountAdapter;
import com.garrivex.boot.R;
import com.garrivex.util2.ListViewUtils;

import java.util.List;

/**
 * 已绑定的淘宝账号列表，底部按钮去绑定新账号
 */
public class BindAccountListFragment extends Fragment implements View.OnClickListener {

	/** 宿主Activity实现，点击添加账号时换成绑定表单 */
	public interface OnAccountActionListener {
		/**
		 * Called with 1 by this fragment's add button; no other value is sent in this file.
		 */
		void onActionSelected(int action);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bind_taobao_accout_listview, container, false);
		TextView emptyView = (TextView) rootView.findViewById(R.id.NoDataID);
		ListView listView = (ListView) rootView.findViewById(R.id.Bind_TaoBao_Accout_ListViewID);
		Button addButton = (Button) rootView.findViewById(R.id.New_TaoBao_ButtonID);
		addButton.setOnClickListener(this);

		// 与首页共用同一个列表，删除后首页也同步
		List accounts = HomeFragment.getSharedAccounts();
		// The adapter is given the empty view and the ListView as well as the shared list.
		listView.setAdapter(new TaobaoAccountAdapter(accounts, getActivity(), emptyView, listView));
		// Runs after setAdapter so the rows exist when the height is measured from them.
		ListViewUtils.setListViewHeightBasedOnChildren(listView);
		// The empty view's visibility is set here once, from the list size when the view is built.
		emptyView.setVisibility(accounts.size() == 0 ? View.VISIBLE : View.GONE);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		((OnAccountActionListener) getActivity()).onActionSelected(1);
	}
}
