/*
 * Opens the account-branch picker from the bind-bank-card screen, but only after a bank and a city
 * have been chosen. The choices made so far are read from UserInfo and passed along in the intent
 * bundle.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrivex.bean.UserInfo;
import com.garrivex.view.ToastUtils;

class AccountBranchClickListener implements View.OnClickListener {
	final BindBankCodeActivity activity;

	AccountBranchClickListener(BindBankCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Both checks read static text views of BindBankCodeActivity. An empty bank name is
		// reported first, so when both are empty only the bank prompt shows.
		if (BindBankCodeActivity.bankNameTextView.getText().toString().equals("")) {
			ToastUtils.show(activity, "请选择开户行");
		} else if (BindBankCodeActivity.cityTextView.getText().toString().equals("")) {
			ToastUtils.show(activity, "请选择开户行城市");
		} else {
			Intent mainIntent = new Intent(activity, BankAndCityActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("TAG", "Account branch");
			bundle.putString("BankNum", UserInfo.getBanknum());
			bundle.putString("Bank", UserInfo.getBankname());
			bundle.putString("Province", UserInfo.getProvince());
			bundle.putString("City", UserInfo.getCity());
			mainIntent.putExtras(bundle);
			activity.startActivity(mainIntent);
		}
	}
}
