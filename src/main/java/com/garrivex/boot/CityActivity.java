/*
 * Lists the entries returned for the city name passed in the "City" extra. onCreate URL-encodes
 * that name as UTF-8, creates a Volley queue and posts a request to the province-selection URL.
 * The response, error and item-click listeners are separate classes that are handed this activity.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garrivex.adapter.BankListAdapter;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CityActivity extends NewIntentFragmentActivity {
	String cityName;
	ListView cityListView;
	BankListAdapter cityAdapter;
	List cityList=new ArrayList();
	private RequestQueue requestQueue;
	private String encodedCityName;
	
	/**
	 * requestQueue must already exist, which is why onCreate creates it before calling this
	 * method.
	 */
	public void loadCityList(){
		CityRequest request=new CityRequest(this, Request.Method.POST, ApiUrls.selProvinceUrl,
				new CityResponseListener(this), new CityErrorListener(this));
		requestQueue.add(request);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_taobao_accout);
		requestQueue = Volley.newRequestQueue(this);
		this.cityListView = (ListView) this.findViewById(R.id.city_listviewID);
		TitleBarHelper.attachTitleBar(this, 12);
		cityName = getIntent().getStringExtra("City");
		try {
			// If UTF-8 encoding fails, the exception is only printed and encodedCityName stays
			// null.
			encodedCityName = URLEncoder.encode(cityName, "utf-8");//编码
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		loadCityList();
		// The click listener is attached after the request is queued. The list only shows rows
		// once the response listener has filled it.
		this.cityListView.setOnItemClickListener(new CityItemClickListener(this));
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}
		
		// Back or Home starts the slide-out finish, and false is returned for every key.
		return false;
	}
}
