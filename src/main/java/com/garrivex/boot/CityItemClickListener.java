/*
 * Handles a tap in the city list: it stores the chosen province and city in UserInfo and
 * BindBankCodeActivity, then closes the city picker screens.
 */
package com.garrivex.boot;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.garrivex.bean.UserInfo;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseApplication;

import java.util.Iterator;
import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener {
	
	final CityActivity activity;

	CityItemClickListener(CityActivity cityActivity) {
		this.activity = cityActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// cityName holds the province; picking the entry X under province X stores X as both
		// province and city, while picking Y under X stores province X, city Y and the joined name
		// XY.
		String city = (String) activity.cityList.get(position);
		if (activity.cityName.equals(city)) {
			// 选中项与省份同名
			BindBankCodeActivity.setCityName(city);
			UserInfo.setCity(activity.cityName);// 市
			UserInfo.setProvince(activity.cityName);// 省
		} else {
			// 选中项是省份下的城市
			BindBankCodeActivity.setCityName(activity.cityName+city);
			UserInfo.setProvince(activity.cityName);// 省
			UserInfo.setCity(city);// 市
		}
		
		// Every tracked activity whose toString contains CityActivity or BankAndCityActivity is
		// finished, so both picker screens close together.
		List activities = BaseApplication.getInstance().getActivities();
		Iterator iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity ac = (Activity) iterator.next();
			if (ac.toString().contains("CityActivity") | ac.toString().contains("BankAndCityActivity")) {
				ActivityTransitions.finishWithSlideOut(ac);
			}
		}
	}
	
}
