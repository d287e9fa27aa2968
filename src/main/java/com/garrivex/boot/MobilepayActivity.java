/*
 * Shows a phone-recharge or bank-withdrawal screen, chosen by the "TAG" intent extra. The screen
 * holds the account balance, a monthly usage message and a grid of amounts to pick from. onCreate
 * calls initViews before refreshView, because refreshView writes into the views and the grid that
 * initViews looks up. The grid and the pay button get their click listeners only after that.
 * postData sends a POST to a given URL through this activity's Volley queue and hands the chosen
 * amount to the response listener.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.dialog.MenuDialog;
import com.garrivex.bean.Recharge;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.AmountOptions;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.NumberFormatUtils;
import com.garrivex.util2.SpanUtils;
import com.garrivex.util2.StringUtils;
import com.garrivex.view.MyGridView;

import java.util.List;
import java.util.Map;

public class MobilepayActivity extends NewIntentFragmentActivity {

	private MyGridView grid_layout;
	private RequestQueue requestQueue;
	/**
	 * Amount list read from Recharge for the current mode, which AmountOptions turns into grid
	 * rows.
	 */
	private List sumMemoList;
	private TextView recharge_tv;
	TextView edit_phone;
	private TextView phone_price_title;
	TextView phone_price;
	private TextView phone_info;
	TextView realMoneyText;
	Button phone_bz;
	private SimpleAdapter gridAdapter;

	/**
	 * Set by refreshView from the "TAG" extra; only "Phone" and "Bank" fill the grid adapter.
	 */
	String payTypeTag; // 支付方式标签
	MenuDialog recordBean; // 对话框对象
	View tipView;
	Double amount; // 充值的金额
	String payType; //支付途径

	@SuppressWarnings({ "static-access", "unchecked" })
	private void initViews() {
		// One request queue per activity instance, created here so that postData can add requests
		// to it.
		requestQueue = Volley.newRequestQueue(this);
		grid_layout = (MyGridView)findViewById(R.id.phoneMoneyViewID);
		recharge_tv = (TextView)findViewById(R.id.phone_textID);
		edit_phone = (TextView)findViewById(R.id.phone_numID);
		phone_price_title = (TextView)findViewById(R.id.phone_money_titleID);
		phone_price = (TextView)findViewById(R.id.phone_moneyID);
		phone_info = (TextView)findViewById(R.id.phone_infoID);
		realMoneyText = (TextView) findViewById(R.id.realMoneyID);
		
		
		phone_bz = (Button)findViewById(R.id.buttonPhoneID);
	
		
	}

	// 刷新界面
	public void refreshView() {
		
		// SpanUtils joins three segments; the balance is passed through
		// NumberFormatUtils.formatDecimal first, and colorSegments is given 2 as its second
		// argument.
		String[] strings = new String[] { "账户余额", NumberFormatUtils.formatDecimal(UserInfo.getInfo().getBalance()), "金币" + "(1金币=1元)"};
		SpannableStringBuilder  content =	SpanUtils.colorSegments(strings, 2); // 设定颜色
		phone_price.setText(content);
		
		
		// The launching intent must carry a "TAG" extra, since equals is called directly on the
		// value read here.
		payTypeTag = this.getIntent().getStringExtra("TAG");
		if (payTypeTag.equals("Phone")) {
			// MN fills the "already recharged this month" slot of the message below and MY the
			// "still allowed" slot.
			String MY = Recharge.getInstance().getLatter_mobile_num();
			String MN = Recharge.getInstance().getUsed_mobile_num();
			// Phone mode uses title bar variant 16 and shows the user's own phone number in the
			// number field.
			TitleBarHelper.attachTitleBar(this, 16);
			edit_phone.setText(UserInfo.getInfo().getPhone_num());
			String[] string = new String[] { "充值操作平台将收取5%的手续费，本月已充值", MN, "次,本月还可充值",MY,"次;申请后,平台会在2个工作日内转账"};
			phone_info.setText(StringUtils.joinStrings(string));
			sumMemoList = Recharge.getInstance().getPhoneSumMemoy();
			List<Map<String, String>> gridList = AmountOptions.buildBasicAmountItems(sumMemoList);
			// Each grid row is a map whose "money" and "unit" keys bind to the two TextViews of a
			// recharge_gridview_item cell.
			gridAdapter = new SimpleAdapter(this, gridList,
					R.layout.recharge_gridview_item, new String[] {"money",
							"unit" }, new int[] { R.id.phoneMoneyNumID,
							R.id.phoneUnitID });
		} else if (payTypeTag.equals("Bank")) {
			
			// Bank mode reuses the same layout: it rewrites the labels and button text for
			// withdrawal and uses title variant 17.
			String MY = Recharge.getInstance().getLatter_bank_num();
			String MN = Recharge.getInstance().getUsed_bank_num();
			TitleBarHelper.attachTitleBar(this, 17);
			recharge_tv.setText("已绑定的银行卡:");
			phone_bz.setText("确认提现");
			String[] string = new String[] { "提现操作平台将收取5%的手续费，本月已提现", MN, "次,本月还可提现",MY,"次;申请后,平台会在2个工作日内转账"};
			phone_info.setText(StringUtils.joinStrings(string));
			String bankMumber = UserInfo.getBank().getCard_id(); // 获取银行卡号
			// Card numbers of 16 or more characters are masked to their first four and last three
			// characters, e.g. 1234567890123456 becomes 1234****456; shorter numbers are shown in
			// full.
			if(bankMumber.length() >= 16)
			{
				String pre_number = bankMumber.substring(0, 4);
				String suf_number = bankMumber.substring(bankMumber.length() - 3, bankMumber.length());
				String real_number = pre_number + "****" + suf_number;
				edit_phone.setText(UserInfo.getBank().getBank_name() + "(" + real_number + ")");
			}
			else
				edit_phone.setText(UserInfo.getBank().getBank_name() + "(" + bankMumber + ")");
			phone_price_title.setText("请选择提现金额：");
			sumMemoList = Recharge.getInstance().getBankSumMemoy();
			// Bank mode builds its rows with buildExtendedAmountItems instead of the basic builder
			// used for phone.
			List<Map<String, String>> gridList = AmountOptions.buildExtendedAmountItems(sumMemoList);
			gridAdapter = new SimpleAdapter(this, gridList,
					R.layout.recharge_gridview_item, new String[] { "money",
							"unit" }, new int[] { R.id.phoneMoneyNumID,
							R.id.phoneUnitID });

		}
		// Both calls rely on one of the two branches above having assigned gridAdapter.
		gridAdapter.notifyDataSetChanged();
		grid_layout.setAdapter(gridAdapter);
	}

	/****
	 * 向服务器发送提交携带的内容
	 * 
	 * @param str
	 *            要提交的URL
	 * @param money
	 *            提交的金额
	 */
	public void postData(String str, final String money) {
		// Logs the target URL, then queues a POST; PayResponseListener receives the activity and
		// the amount string, PayErrorListener only the activity.
		Log.i("info", str);
		PayRequest payRequest = new PayRequest(this, Request.Method.POST, str, new PayResponseListener(this, money), new PayErrorListener(this));
		requestQueue.add(payRequest);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i("DemoApp>>>>>>>>>>MainActivity", "message:话费充值界面启动");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobliepay);
		initViews();
		refreshView();
		// Amount clicks go to PhoneMoneyItemClickListener and the button to PayClickListener; both
		// hold this activity.
		grid_layout.setOnItemClickListener(new PhoneMoneyItemClickListener(this));
		phone_bz.setOnClickListener(new PayClickListener(this));
		
	}

	/****
	 * 回退方法：按返回键时关闭当前页面并播放滑出动画。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page with the slide-right animation and reports the key as handled;
		// every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.anim_translate_right1,
					R.anim.anim_translate_right); // 淡出-滑动动画
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

}
