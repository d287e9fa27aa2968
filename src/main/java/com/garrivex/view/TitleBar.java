/*
 * Shared title bar that inflates i_title. From a page code it picks the title text and which
 * buttons show. setTitle stores the code so that onClick later knows whether the extra button
 * opens withdrawal records or registration. setHomeTitle serves the main tabs and hides both
 * buttons. The back button finishes the host activity with a slide-out transition.
 */
package com.garrivex.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrivex.boot.R;
import com.garrivex.boot.RegistActivity;
import com.garrivex.boot.WithdrawNotes;
import com.garrivex.util2.ActivityTransitions;

/**
 * 公共标题栏（布局 i_title）：返回按钮、标题文字；登录页另有"快速注册"按钮，提现页另有"提现记录"按钮。
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {
	private final Activity activity;
	private final ImageView backButton;
	private final TextView titleText;
	private final Button registButton;
	/**
	 * Last code given to setTitle. It stays 0 until then, so onClick opens RegistActivity.
	 */
	private int code;

	public TitleBar(Activity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.i_title, this, true);
		backButton = (ImageView) findViewById(R.id.toBack);
		titleText = (TextView) findViewById(R.id.titleText);
		registButton = (Button) findViewById(R.id.Login_toRegist_ID);
		backButton.setOnClickListener(this);
		registButton.setOnClickListener(this);
	}

	/** 按页面编号设置标题 */
	public void setTitle(int code) {
		this.code = code;
		titleText.setText(titleOf(code));
		// 登录页和重新登录页没有返回，登录页可以去注册，提现页可以查看提现记录
		backButton.setVisibility(code == 1 || code == 20 ? View.GONE : View.VISIBLE);
		// The extra button shows only for 1 (login) and 15 (withdraw). Its text is changed only
		// for 15; otherwise the layout's text is kept.
		registButton.setVisibility(code == 1 || code == 15 ? View.VISIBLE : View.GONE);
		if (code == 15) {
			registButton.setText("提现记录");
		}
	}

	/** 主页四个标签页的标题 */
	public void setHomeTitle(int page) {
		String[] titles = { "首页", "任务管理", "收入记录", "我的账户" };
		// An out-of-range page falls back to the first title. For example, page 4 or -1 shows 首页.
		titleText.setText(page >= 0 && page < titles.length ? titles[page] : titles[0]);
		backButton.setVisibility(View.GONE);
		registButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v == registButton) {
			// Code 15 opens WithdrawNotes; any other code, login's 1 included, opens
			// RegistActivity.
			activity.startActivity(new Intent(activity, code == 15 ? WithdrawNotes.class : RegistActivity.class));
		} else {
			ActivityTransitions.finishWithSlideOut(activity);
		}
	}

	/**
	 * A code without a case, such as 0 or 25, gives an empty title.
	 */
	private static String titleOf(int code) {
		switch (code) {
		case 1: return "登录";
		case 2: return "注册";
		case 3: return "找回密码";
		case 4: return "完善资料";
		case 5: return "绑定QQ";
		case 6: return "绑定淘宝";
		case 7: return "任务步骤";
		case 8: return "设置";
		case 9: return "修改密码";
		case 10: return "做任务";
		case 11: return "选择银行";
		case 12: return "选择城市";
		case 13: return "选择开户支行";
		case 14: return "绑定银行卡";
		case 15: return "提现";
		case 16: return "话费充值";
		case 17: return "银行卡提现";
		case 18: return "徒弟统计";
		case 19: return "帮助中心";
		case 20: return "重新登录";
		case 21: return "我的消息";
		case 22: return "新手教程";
		case 23: return "任务完成";
		case 24: return "绑定示例";
		case 26: return "关于我们";
		case 27: return "邀请好友";
		case 28: return "任务列表";
		case 29: return "任务通知";
		case 30: return "邀请排行";
		case 31: return "提现记录";
		case 32: return "提现详情";
		case 33: return "消息通知";
		case 34: return "绑定淘宝";
		case 35: return "意见反馈";
		case 36: return "未通过任务";
		case 37: return "截图示例";
		case 38: return "活动";
		case 39: return "我是商家";
		default: return "";
		}
	}
}
