/*
 * Parses the city list reply and shows it. On code 0000 each city_list entry's city name is
 * appended to the activity's cityList and a new adapter is set on the list view; other codes leave
 * the list unchanged.
 */
package com.garrivex.boot;

import android.util.Log;

import com.android.volley.Response;
import com.garrivex.adapter.BankListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

class CityResponseListener implements Response.Listener {

	final CityActivity activity;

	CityResponseListener(CityActivity cityActivity) {
		this.activity = cityActivity;
	}

	@Override
	public void onResponse(Object response) {
		handleCityResponse((String) response);
	}

	public void handleCityResponse(String response) {
		if (response == null)
			return;
		
		Log.i("info", response);
		try {
			JSONObject json = new JSONObject(response);
			String code = json.optString("code");
			if (code.equals("0000")) {
				JSONArray array = json.optJSONObject("data").optJSONArray(
						"city_list");
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.optJSONObject(i);
					String city = jsonObject.optString("city");
					// Entries are appended, not replaced, so a second successful reply adds its
					// cities after those already listed.
					activity.cityList.add(city);
				}
				activity.cityAdapter = new BankListAdapter(activity, activity.cityList, 2);
				activity.cityAdapter.notifyDataSetChanged();
				activity.cityListView.setAdapter(activity.cityAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
