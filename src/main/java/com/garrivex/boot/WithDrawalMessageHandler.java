/*
 * Writes the phone and bank counts from WithDrawalResponseListener's message into two text views.
 * Each line is built by StringUtils.joinStrings from a fixed prefix, the count string and a fixed
 * suffix. A missing key gives null as the count.
 */
package com.garrivex.boot;

import android.os.Handler;
import android.os.Message;

import com.garrivex.util2.StringUtils;

class WithDrawalMessageHandler extends Handler {
	final WithDrawalActivity activity;

	WithDrawalMessageHandler(WithDrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String phone = msg.getData().getString("PHONESUM");
		String bank = msg.getData().getString("BANKSUM");
		
		String[] s = {"50元起充,本月可充值", phone, "次"};
		String[] s1 = {"50元起充,本月可提现", bank, "次"};
		this.activity.phoneDocumentsText.setText(StringUtils.joinStrings(s));
		this.activity.bankDocumentsText.setText(StringUtils.joinStrings(s1));
	}
}
