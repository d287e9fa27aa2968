/*
 * Shows an invite-ranking list. onCreate takes the user id and device id from the saved-state
 * bundle when the activity is recreated, and from UserInfo otherwise. It then builds a Volley
 * queue, shows a loading dialog, binds the views and posts an AnRankingRequest to the
 * invite-order-list URL. The response and error listeners receive the activity itself. The button
 * opens InviteFriendActivity, and onDestroy closes the dialog if it is still open.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.dialog.MenuDialog;
import com.garrivex.adapter.RankingAdapter;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;

public class AnRanking extends NewIntentFragmentActivity implements  View.OnClickListener{
	
	/**
	 * Created in onCreate before loadRanking runs, so the ranking request is queued on this
	 * activity's own queue.
	 */
	private RequestQueue requestQueue;
	RankingAdapter	helper;
	ListView rankingListView;
	MenuDialog loadingDialog;//等比圈
	private Button rankingButton;//邀请好友  
	String userId;// 登录的用户Id
	String phoneId;// 手机设备号
	
	
	private String requestUrl=ApiUrls.inviteOrderListUrl;
	/**
	 * Builds a POST request for requestUrl with both listeners bound to this activity, then queues
	 * it. Any exception while building or queueing is swallowed, and in that case nothing is sent.
	 */
	private void loadRanking() {
       
		try {
			AnRankingRequest rankingRequest=new AnRankingRequest(this,Request.Method.POST, requestUrl, new RankingResponseListener(this),new RankingErrorListener(this));
			requestQueue.add(rankingRequest);
		} catch (Exception e) {
			
		}
		
		}
	
	/**
	 * findViewById searches the inflated layout, so this must run after setContentView, as
	 * onCreate does.
	 */
	public void initViews(){
		
		rankingButton = (Button) findViewById(R.id.Ranking_Button_ID);
		rankingListView = (ListView) findViewById(R.id.ranking_refreshId); 
		
		
		rankingButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {

		case R.id.Ranking_Button_ID:
			intent=new Intent(this, InviteFriendActivity.class);
			startActivity(intent);
			
			break;

		default:
			break;
		}
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);
		TitleBarHelper.attachTitleBar(this, 30);
		// A recreated activity reads the ids back under the same keys that onSaveInstanceState
		// writes.
		if (savedInstanceState != null) {
			userId = savedInstanceState.getString("userid");
			phoneId = savedInstanceState.getString("phone_id");
		} else {
			userId = UserInfo.getUserInfo().getUserid();
			phoneId = UserInfo.getImei();
		}
		Log.e("TAG", userId + phoneId);
		requestQueue = Volley.newRequestQueue(this);
		loadingDialog=new MenuDialog(this);
		// The dialog is shown before the request is queued, so it is already up while the answer
		// is awaited.
		loadingDialog.show();
		initViews();
		loadRanking();
		
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Dismissing a dialog that is still showing keeps its window from outliving the activity
		// when the user leaves mid-request.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false passes every key on to default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}
		return false;
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		userId = savedInstanceState.getString("userid");
		// The two-argument getString keeps the current phoneId when the key is missing. userId has
		// no default and becomes null in that case.
		phoneId = savedInstanceState.getString("phone_id", phoneId);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("userid", userId);
		outState.putString("phone_id",phoneId);
	}
	
}
