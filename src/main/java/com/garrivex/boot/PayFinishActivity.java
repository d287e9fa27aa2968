/*
 * Confirmation page shown after a withdrawal or recharge request, filled from the "TAG", "MONEY"
 * and "TIME" extras. It registers itself in BaseApplication's activity list. On Back or Home, it
 * finishes every listed activity whose toString lacks "MainActivity" and then switches the main
 * pager to its first page.
 */
package com.garrivex.boot;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseApplication;
import com.garrivex.util2.StatusBarUtil;

import java.util.List;

public class PayFinishActivity extends NewIntentFragmentActivity {

	private TextView titleText; // 标题文本
	private TextView amountText;
	private TextView timeText; // 申请时间文本
	private Button finishButton; // 完成按钮
	private ImageButton homeButton; // 主页图标按钮

	// 初始化视图对象
	public void initViews() {
		// Called last in onCreate, after the text views have been filled.
		finishButton = (Button) findViewById(R.id.Pay_Finish_ButtonID);
		homeButton = (ImageButton) findViewById(R.id.toHome);
		// finishButton gets the "home" listener and homeButton gets the "back" listener.
		finishButton.setOnClickListener(new PayFinishHomeClickListener(this));
		homeButton.setOnClickListener(new PayFinishBackClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_finish);
		ActivityTransitions.slideInFromLeft(this);
		BaseApplication.getInstance().registerActivity(this); // 注册Activity
		StatusBarUtil.applyTranslucentStatusBar(this);

		// 获取传递过来的数据
		String payType = this.getIntent().getExtras().getString("TAG");
		// getExtras() must not be null, so the launching intent needs at least one extra; "TAG"
		// must be present for the equals call below.
		String money = this.getIntent().getExtras().getString("MONEY");
		String time = this.getIntent().getExtras().getString("TIME");

		titleText = (TextView) findViewById(R.id.Pay_Finish_Title);
		amountText = (TextView) findViewById(R.id.Pay_Finish_text2ID);
		timeText = (TextView) findViewById(R.id.Pay_Finish_text3ID);

		// 设置标题
		if (payType.equals("Bank")) {
			// A TAG other than "Bank" or "Phone" leaves the title with its layout text.
			titleText.setText("提现到银行卡");
		} else if (payType.equals("Phone")) {
			titleText.setText("充值手机话费");
		}

		// The amount line uses the withdrawal wording in both modes.
		amountText.setText("提现金额：" + money + "元");
		timeText.setText("申请时间：" + time);
		initViews();
	}

	/****
	 * 关闭除MainActivity以外所有已打开的Activity，并切换到主页
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				|| KeyEvent.KEYCODE_HOME == keyCode) {

			List<Activity> activityList = BaseApplication.getInstance()
					.getActivities();
			// Activities are matched by their toString text, so any activity whose string contains
			// "MainActivity" stays open.
			for (Activity activity : activityList) {
				if (!activity.toString().contains("MainActivity")) {
					ActivityTransitions.finishWithSlideOut(activity); // 从MainActivity子页面退出后切换到MainActivity
				}
			}

			// 切换到主页面
			MainActivity.mainPager.setCurrentItem(0);
		}

		// Returns false whether or not the key was handled.
		return false;
	}
}
