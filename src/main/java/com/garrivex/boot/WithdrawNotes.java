/*
 * Withdrawal history screen. onCreate shows a loading dialog, creates a request queue, finds the
 * pull-to-refresh list and posts the finance operate list request, whose replies go to
 * WithdrawNotesResponseListener and WithdrawNotesErrorListener. Tapping a row opens WithDrawDetail
 * with that row's position, and WithDrawDetail reads its record from the static notes list. userId
 * and phoneId come from the saved bundle when recreated and from UserInfo on a fresh start.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.dialog.MenuDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garrivex.adapter.CashNotesAdapter;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;

import java.util.List;

/**
 * 提现记录
 **/
public class WithdrawNotes extends NewIntentFragmentActivity implements AdapterView.OnItemClickListener {

	private RequestQueue requestQueue;
	String userId, phoneId;

	PullToRefreshListView listView;
	TextView stateText;

	CashNotesAdapter notesAdapter;

	MenuDialog loadingDialog;

	/**
	 * Static so WithDrawDetail can pick a record from it by the tapped position; entries are read
	 * there as CashNotes.
	 */
	public static List notes;

	/** 请求提现记录 **/
	final void requestNotes() {
		// Exceptions while building or queueing the request are ignored, so the screen then keeps
		// only the loading dialog shown in onCreate.
		try {
			WithdrawNotesRequest request = new WithdrawNotesRequest(
					this,
					Request.Method.POST,
					ApiUrls.financeOperateListUrl,
					new WithdrawNotesResponseListener(this),
					new WithdrawNotesErrorListener(this));
			requestQueue.add(request);
		} catch (Exception e) {
		}
	}

	/** 初始化控件 */
	public void initViews() {
		listView = (PullToRefreshListView) this.findViewById(R.id.cash_listviewID);
		stateText = (TextView) this.findViewById(R.id.notes_stateID);
		listView.setOnItemClickListener(this);
	}

	/** 绑定刷新监听 */
	public void setListeners() {
		listView.setOnRefreshListener(new WithdrawNotesRefreshListener(this));
		
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.activity_withdrawnotes);
		TitleBarHelper.attachTitleBar(this, 31);

		if (arg0 != null) {
			userId = arg0.getString("userid");
			phoneId = arg0.getString("phone_id");
		} else {
			userId = UserInfo.getUserInfo().getUserid();
			phoneId = UserInfo.getImei();
		}

		loadingDialog = new MenuDialog(this);
		loadingDialog.show();
		// The queue must exist before requestNotes and the list view before setListeners, which
		// fixes the order of these calls.
		requestQueue = Volley.newRequestQueue(this);
		initViews();
		requestNotes();
		setListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
			long arg3) {
		Intent intent = new Intent(this, WithDrawDetail.class);
		// The raw list position is sent; WithDrawDetail subtracts one when it reads notes.
		intent.putExtra("POSITION", position);
		
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}
		return false;
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		userId = state.getString("userid");
		// A missing phone_id keeps the value set in onCreate, while a missing userid becomes null.
		phoneId = state.getString("phone_id", phoneId);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("userid", userId);
		outState.putString("phone_id", phoneId);
	}

}
