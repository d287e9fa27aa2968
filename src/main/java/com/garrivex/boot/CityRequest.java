/*
 * Volley request for the cities of one province. getParams posts only the activity's cityName as
 * the province field, read at send time, so cityName must be set before queueing.
 */
package com.garrivex.boot;


import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import java.util.HashMap;
import java.util.Map;

class CityRequest extends StringRequest {
	
	final CityActivity activity;

	CityRequest(CityActivity cityActivity, int method, String url, Response.Listener listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = cityActivity;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("province", activity.cityName);
		return params;
	}
	
}
