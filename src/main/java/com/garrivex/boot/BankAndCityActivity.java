/*
 * One screen serves three pickers, chosen by the "TAG" extra. "BankName" fetches bank names with a
 * GET. "City" lists provinces parsed from a bundled XML resource. "Account branch" shows a search
 * box and posts a branch query built from the bank, card number, province and city extras. Each
 * mode attaches its own title bar, and all modes share one item click listener on the list. The
 * parsed provinces are kept in a static list, so the XML is parsed once per process and reused on
 * later visits.
 */
package com.garrivex.boot;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.dialog.MenuDialog;
import com.garrivex.adapter.BankListAdapter;
import com.garrivex.bean.City;
import com.garrivex.bean.Province;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;

import java.util.ArrayList;
import java.util.List;

public class BankAndCityActivity extends NewIntentFragmentActivity {

	MenuDialog loadingDialog;
	String type;
	private RequestQueue requestQueue;
	BankListAdapter adapter;
	ListView listView;
	List provinceNames = new ArrayList();
	List cityNames = new ArrayList();
	List bankNames;
	List branchNames;
	EditText searchEditText;
	
	/**
	 * Static, so it is shared by every instance. parseCityXml fills it on the first visit only.
	 */
	private static List provinces = new ArrayList();
	/**
	 * Reset to null at the start of each parse. After parsing it still holds the last province
	 * read.
	 */
	private static Province currentProvince;

	/**
	 * Walks the XML events. A "p" start tag opens a province whose id is its first attribute, and
	 * "pn" supplies its name. A "c" start tag opens a city, and "cn" supplies its name. A closing
	 * "c" appends the current city to the running list. A closing "p" attaches that list and adds
	 * the province to the static list. For example, a province with two c elements ends up with a
	 * two-city list, while a province with no c element keeps a null list, because the list is
	 * only created at the first closing c.
	 */
	private void parseCityXml() {
		XmlResourceParser parser = getResources().getXml(R.xml.citys_weather);
		currentProvince = null;

		try {
			int eventType = parser.getEventType();

			List cities = null;
			City currentCity = null;

			// Event codes follow XmlPullParser: 1 is END_DOCUMENT, 2 is START_TAG and 3 is
			// END_TAG.
			while (eventType != 1) {
				String tagName = parser.getName();

				switch (eventType) {
				case 2:
					if ("p".equals(tagName)) {
						currentProvince = new Province();
						currentProvince.setId(parser.getAttributeValue(0));
					} else {
						if ("pn".equals(tagName)) {
							currentProvince.setName(parser.nextText());
						} else {
							if ("c".equals(tagName)) {
								currentCity = new City();
								currentCity.setId(parser.getAttributeValue(0));
							} else {
								if ("cn".equals(tagName)) {
									currentCity.setName(parser.nextText());
								}
							}
						}
					}
					break;
				case 3:
					if ("p".equals(tagName)) {
						currentProvince.setCities(cities);
						provinces.add(currentProvince);
						// Cleared so the next province starts a fresh list instead of appending to
						// this one.
						cities = null;
					} else if ("c".equals(tagName)) {
						if (cities == null) {
							cities = new ArrayList();
						}

						cities.add(currentCity);
						Log.i("info", "---------ProvinceFragment-----------"
								+ cities.size());
					}

					break;
				default:
					break;
				}

				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		parser.close();
	}

	/**
	 * Shows a new loading dialog and queues a GET for the bank names. It relies on requestQueue,
	 * which onCreate creates only in the BankName branch.
	 */
	public void loadBankNames() {
		loadingDialog = new MenuDialog(BankAndCityActivity.this);
		loadingDialog.show();
		StringRequest bankNameRequest = new StringRequest(
				Request.Method.GET, ApiUrls.selBankInfoUrl,
				new BankNameResponseListener(this), new BankListErrorListener(
						this));
		requestQueue.add(bankNameRequest);
	}

	/**
	 * The request takes card, bank, province and city in a different order from this method's
	 * parameters.
	 */
	public void loadBranches(String bank, String city, String card,
			String province) {
		BankBranchRequest branchesRequest = new BankBranchRequest(this,
				Request.Method.POST, ApiUrls.selKidBankInfoUrl,
				new BankListResponseListener(this),
				new BankListErrorToastListener(this), card, bank, province, city);
		requestQueue.add(branchesRequest);
	}

	/**
	 * Needs searchEditText to be assigned first, which onCreate does just before calling this.
	 */
	public void setupSearch() {
		BankSearchTextWatcher bankSearchTextWatcher = new BankSearchTextWatcher(
				this);
		this.searchEditText.addTextChangedListener(bankSearchTextWatcher);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank);
		Bundle bundle = getIntent().getExtras();
		// A TAG value that matches none of the three modes leaves the list empty, but the list
		// still gets the click listener.
		type = bundle.getString("TAG");
		listView = (ListView) findViewById(R.id.bind_bank_listviewID);
		Log.i("info", type);

		if (type.equals("BankName")) {
			// 对标题栏渲染
			TitleBarHelper.attachTitleBar(this, 11);
			requestQueue = Volley.newRequestQueue(this);
			loadBankNames();
		} else if (type.equals("City")) {
			// 对标题栏渲染
			TitleBarHelper.attachTitleBar(this, 12);

			// Only the first visit parses. Each instance then copies the province names into its
			// own provinceNames list.
			if (provinces.isEmpty()) parseCityXml();
			provinceNames.addAll(Province.getNames(provinces));
			Log.i("info", "---------BankAndCityActivity-----------"
					+ provinceNames.size());
			adapter = new BankListAdapter(this, provinceNames,
					2);
			adapter.notifyDataSetChanged();
			listView.setAdapter(adapter);
		} else if (type.equals("Account branch")) {
			((FrameLayout) findViewById(R.id.SearchLayoutID))
					.setVisibility(View.VISIBLE);
			searchEditText = (EditText) findViewById(R.id.SearchEditID);
			setupSearch();

			// 对标题栏渲染
			TitleBarHelper.attachTitleBar(this, 13);

			requestQueue = Volley.newRequestQueue(this);
			String bank = getIntent().getExtras().getString("Bank");
			String card = getIntent().getExtras().getString("BankNum");
			String province = getIntent().getExtras().getString("Province");
			String city = getIntent().getExtras().getString("City");
			loadBranches(bank, city, card, province);
		}

		// A single listener serves all three modes, so it must tell them apart itself.
		listView.setOnItemClickListener(new BankItemClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}
		return false;
	}

}
