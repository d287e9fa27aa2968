/*
 * A Volley POST-style StringRequest whose form body is four values given at construction:
 * bank_num, bank_name, province and city. Volley calls getParams when it builds the body, and the
 * reply goes to the listener passed in.
 */
package com.garrivex.boot;


import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the chosen card details. Unlike the other requests here, it adds no sign_pwd, userid or
 * phone_id.
 */
class BankBranchRequest extends StringRequest {
	final BankAndCityActivity activity;
	private final String bankNum;
	private final String bankName;
	private final String province;
	private final String city;

	BankBranchRequest(final BankAndCityActivity activity, final int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener,
			final String bankNum, final String bankName, final String province, final String city) {
		super(method, url, listener, errorListener);
		this.activity = activity;
		this.bankNum = bankNum;
		this.bankName = bankName;
		this.province = province;
		this.city = city;
	}

	@Override
	protected Map<String,String> getParams() throws AuthFailureError {
		// Builds a new map on each call with the four constructor values as given, keyed by the
		// server's field names.
		final Map<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("bank_num", this.bankNum);
		hashMap.put("bank_name", this.bankName);
		hashMap.put("province", this.province);
		hashMap.put("city", this.city);
		return hashMap;
	}
}
