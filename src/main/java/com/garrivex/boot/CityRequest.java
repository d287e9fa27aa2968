package com.garrivex.boot;

import com.a.a.r;

import java.util.HashMap;
import java.util.Map;

class CityRequest extends com.a.a.a.p {
	
	final CityActivity activity;

	CityRequest(CityActivity cityActivity, int method, String url, r.b listener,
			r.a_2 errorListener) {
		super(method, url, listener, errorListener);
		this.activity = cityActivity;
	}

	@Override
	protected Map<String, String> l() throws com.a.a.a_2 {
		HashMap<String, String> params = new HashMap<String, String>();
		// The province name is the only parameter posted.
		params.put("province", activity.cityName);
		return params;
	}
	
}
