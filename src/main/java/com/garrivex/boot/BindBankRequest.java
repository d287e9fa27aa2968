package com.garrivex.boot;

import com.a.a.a.p;
import com.a.a.a_2;
import com.a.a.r;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the chosen card details. Unlike the other requests here, it adds no sign_pwd, userid or
 * phone_id.
 */
class BindBankRequest extends p {
	final BankAndCityActivity activity;
	private final String bankNum;
	private final String bankName;
	private final String province;
	private final String city;

	BindBankRequest(final BankAndCityActivity activty, final int method, final String url, final r.b<String> listener, final r.a_2 errorListener,
			final String bankNum, final String bankName, final String province, final String city) {
		super(method, url, listener, errorListener);
		this.activity = activty;
		this.bankNum = bankNum;
		this.bankName = bankName;
		this.province = province;
		this.city = city;
	}

	@Override
	protected Map<String,String> l() throws a_2 {
		final Map<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("bank_num", this.bankNum);
		hashMap.put("bank_name", this.bankName);
		hashMap.put("province", this.province);
		hashMap.put("city", this.city);
		return hashMap;
	}
}
