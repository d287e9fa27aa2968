/*
 * Opens BankAndCityActivity with TAG "BankName" and no other extras, so the bank can be picked
 * without any earlier choice. The account-branch listener, by contrast, first checks that a bank
 * and city are set.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 开户行点击事件监听类
 */
class OpenBankNameClickListener implements View.OnClickListener {
	final BindBankCodeActivity activity;

	OpenBankNameClickListener(BindBankCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent mainIntent = new Intent(activity, BankAndCityActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("TAG", "BankName");
		mainIntent.putExtras(bundle);
		activity.startActivity(mainIntent);
	}
}
