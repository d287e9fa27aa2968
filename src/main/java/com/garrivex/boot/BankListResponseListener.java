/*
 * Turns a branch-list reply into BankOther items and shows them in the activity's list. The stored
 * branchNames is also the list that BankSearchTextWatcher filters. The flow is: parse the JSON,
 * check the code, build an adapter in mode 3, then bind it.
 */
package com.garrivex.boot;

import android.util.Log;

import com.android.volley.Response;
import com.garrivex.adapter.BankListAdapter;
import com.garrivex.bean.BankOther;

import org.json.JSONArray;
import org.json.JSONObject;

class BankListResponseListener implements Response.Listener<String> {
	final BankAndCityActivity activity;

	BankListResponseListener(BankAndCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	
	public void handleResponse(String response){
		if (response != null) {
			Log.i("info", response);
			try {
				JSONObject j = new JSONObject(response);
				String code = j.optString("code");
				// Only "0000" fills the list. A reply without data or bank_info, or with any other
				// code, leaves the list as it was.
				if (code.equals("0000")) {
					JSONObject o = j.optJSONObject("data");
					JSONArray array = o == null ? null : o.optJSONArray("bank_info");
					if (o != null && array != null) {
						activity.branchNames = com.alibaba.fastjson.JSON.parseArray(array.toString(), BankOther.class);
						activity.adapter = new BankListAdapter(activity, activity.branchNames, 3);
						activity.adapter.notifyDataSetChanged();
						activity.listView.setAdapter(activity.adapter);
					}
				} else if(code.equals("2003")) {
				}
			} catch (Exception e) {
				// JSON and parse failures are printed and told to the user.
				e.printStackTrace();
				com.garrivex.view.ToastUtils.show(activity, "服务器连接失败");
			}
		}
		
	}
}
