/*
 * Opens BankAndCityActivity with TAG "City". Unlike the branch listener, it needs no earlier
 * choice and sends no bank data, so the city can be picked at any time.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CityClickListener implements View.OnClickListener {
	final BindBankCodeActivity activity;

	CityClickListener(BindBankCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent mainIntent = new Intent(activity, BankAndCityActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("TAG", "City");
		mainIntent.putExtras(bundle);
		activity.startActivity(mainIntent);
	}
}
