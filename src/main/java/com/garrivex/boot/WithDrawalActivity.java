/*
 * Exchange screen that shows the withdrawable balance and routes to payout options. onCreate lays
 * out the views, wires the four option rows to onClick and posts one recharge-info request, whose
 * reply goes to WithDrawalResponseListener or WithDrawalErrorListener. onStart rebuilds the
 * balance line each time the screen shows. The request queue is created in initViews and stopped
 * in onDestroy.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.dialog.MessageDialog;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.DialogHelper;
import com.garrivex.util2.NumberFormatUtils;
import com.garrivex.util2.SpanUtils;

/**
 * 申请兑换界面
 */
public class WithDrawalActivity extends NewIntentFragmentActivity implements
		View.OnClickListener {
	Handler handler = new WithDrawalMessageHandler(this);

	private RelativeLayout mobileLayout;
	private RelativeLayout aliPayLayout;
	private RelativeLayout linglangLayout;
	private RelativeLayout renqifuLayout;

	private TextView exchangeAccountInfo;
	TextView phoneDocumentsText, bankDocumentsText;

	private RequestQueue requestQueue;

	private void initViews() {
		exchangeAccountInfo = (TextView) findViewById(R.id.exChangeAccountInfo);

		mobileLayout = (RelativeLayout) findViewById(R.id.toMobile);
		// 隐藏提现到手机(话费充值)入口
		mobileLayout.setVisibility(View.GONE);
		aliPayLayout = (RelativeLayout) findViewById(R.id.toAliapay);
		linglangLayout = (RelativeLayout) findViewById(R.id.toLinglang);
		renqifuLayout = (RelativeLayout) findViewById(R.id.toRenqifu);

		phoneDocumentsText = (TextView) this.findViewById(R.id.phonedocumentsID);
		bankDocumentsText = (TextView) this.findViewById(R.id.bankdocumentsID);

		// The queue is created here, so requestRechargeInfo must run after initViews.
		requestQueue = Volley.newRequestQueue(this);

	}

	private void setListeners() {
		// The mobile row is hidden in initViews but still gets the listener.
		mobileLayout.setOnClickListener(this);
		aliPayLayout.setOnClickListener(this);
		linglangLayout.setOnClickListener(this);
		renqifuLayout.setOnClickListener(this);
	}

	/** 发起兑换界面的网络请求 **/
	private void requestRechargeInfo() {
		WithDrawalRequest request = new WithDrawalRequest(this,
				Request.Method.POST, ApiUrls.getRechargeInfoUrl,
				new WithDrawalResponseListener(this), new WithDrawalErrorListener(this));
		requestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.toMobile:
			intent = new Intent(WithDrawalActivity.this, MobilepayActivity.class);
			intent.putExtra("TAG", "Phone");
			startActivity(intent);
			break;
		case R.id.toAliapay:
			// A missing bank record and a bank record without a card number both show the same
			// not-bound dialog; only a card number opens MobilepayActivity with TAG Bank.
			if (UserInfo.getBank() != null) {
				if (UserInfo.getBank().getBank_num() != null) {
					intent = new Intent(WithDrawalActivity.this, MobilepayActivity.class);
					intent.putExtra("TAG", "Bank");
					startActivity(intent);
				} else {
					MessageDialog dialog = new MessageDialog(this, "您还未绑定银行卡!");
					DialogHelper.prepareDialog(this, dialog);
					dialog.show();
				}
			} else {
				MessageDialog dialog = new MessageDialog(this, "您还未绑定银行卡!");
				DialogHelper.prepareDialog(this, dialog);
				dialog.show();
			}


			break;
		case R.id.toLinglang:
			// The two web rows differ only in the URL; both pass TAG 0 to WebActivity.
			intent = new Intent(this, WebActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", ApiUrls.loadShikeActivityUrl);
			bundle.putInt("TAG", 0);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.toRenqifu:
			intent = new Intent(this, WebActivity.class);
			Bundle bundle1 = new Bundle();
			bundle1.putString("url", ApiUrls.loadActivityUrl);
			bundle1.putInt("TAG", 0);
			intent.putExtras(bundle1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("人气宝盒>>>>>>>>>>MainActivity", "message:申请兑换界面启动");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdrawal_cash);
		TitleBarHelper.attachTitleBar(this, 15);
		initViews();
		setListeners();
		requestRechargeInfo();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back finishes with a right-slide animation and consumes the key; other keys go to the
		// default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
			overridePendingTransition(R.anim.anim_translate_right1, R.anim.anim_translate_right);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The formatted balance sits between the label and the unit; rebuilding it in onStart
		// shows a balance changed on another screen when the user returns.
		String[] info = {
				"可提现金额：",
				NumberFormatUtils.formatDecimal(UserInfo.getBalance()),
				"金币" };
		exchangeAccountInfo.setText(SpanUtils.colorSegments(info, 2));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers, so no queued request is processed after the screen
		// closes.
		requestQueue.stop();
	}
}
