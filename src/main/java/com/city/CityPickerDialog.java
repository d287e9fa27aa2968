/*
 * Shows a province, city and county picker in a dialog, built from the xml/citys_weather resource.
 * The constructor parses that XML into a tree of Province, City and Region objects in provinces.
 * It fills the province picker, then calls onValueChange once so the city and county pickers and
 * the preview text match the first province. Each picker change refills the pickers below it and
 * redraws the preview. Confirming writes the chosen address into the TextView given to showFor,
 * posts it on a background thread, and handles the JSON reply back on the UI thread.
 */
package com.city;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.dialog.MenuDialog;
import com.garrivex.bean.AccoutInfo;
import com.garrivex.bean.City;
import com.garrivex.bean.Province;
import com.garrivex.bean.Region;
import com.garrivex.bean.UserInfo;
import com.garrivex.boot.R;
import com.garrivex.boot.ResettingLoginActivity;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ApiParams;
import com.garrivex.util2.NetRequest;
import com.garrivex.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 省市县三级选择框，数据来自 xml/citys_weather；确定后填入目标TextView并上传地址
 */
public class CityPickerDialog extends Dialog implements View.OnClickListener,
		NumberPicker.OnValueChangeListener {

	/**
	 * Cast from the constructor's Context, so the dialog must be built with an Activity; it is
	 * also used for the progress dialog, toasts, runOnUiThread and starting the login screen.
	 */
	private Activity activity;
	/**
	 * Set only by showFor; onClick writes to it, so showFor must run on this instance before the
	 * confirm button is pressed.
	 */
	private TextView target;
	private TextView cityText;
	private NumberPicker provincePicker, cityPicker, countyPicker;
	/**
	 * Holds Province objects in XML order; picker index i maps to provinces.get(i), and the same
	 * index rule holds one level down for cities and regions.
	 */
	private List provinces = new ArrayList();

	public CityPickerDialog(Context context) {
		super(context, R.style.MyDiaglog1);
		activity = (Activity) context;
		setContentView(R.layout.city_dialog);
		cityText = (TextView) findViewById(R.id.city_textID);
		provincePicker = (NumberPicker) findViewById(R.id.province);
		cityPicker = (NumberPicker) findViewById(R.id.city);
		countyPicker = (NumberPicker) findViewById(R.id.couny);
		findViewById(R.id.city_buttonID).setOnClickListener(this);
		provincePicker.setOnValueChangedListener(this);
		cityPicker.setOnValueChangedListener(this);
		countyPicker.setOnValueChangedListener(this);
		// Parsing must come before fill, because the province names come from the list it builds.
		parseCityXml();
		fill(provincePicker, Province.getNames(provinces));
		// Passing provincePicker takes the full cascade, so the city and county pickers are filled
		// for province 0 and the preview shows its address.
		onValueChange(provincePicker, 0, 0);
	}

	/** p/pn 省，c/cn 市，d 县区（名称为其文本） */
	private void parseCityXml() {
		// Relies on tag order: a pn or c tag attaches to the last p seen, and a cn or d tag
		// attaches to the last c seen; a c or d before any p or c would find null.
		XmlResourceParser parser = getContext().getResources().getXml(R.xml.citys_weather);
		Province province = null;
		City city = null;
		try {
			int eventType = parser.getEventType();
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				if (eventType == XmlResourceParser.START_TAG) {
					String tag = parser.getName();
					if ("p".equals(tag)) {
						province = new Province();
						// The first attribute of p, c and d is taken as the id, whatever its name.
						province.setId(parser.getAttributeValue(0));
						province.setCities(new ArrayList());
						provinces.add(province);
					} else if ("pn".equals(tag)) {
						province.setName(parser.nextText());
					} else if ("c".equals(tag)) {
						city = new City();
						city.setId(parser.getAttributeValue(0));
						city.setRegions(new ArrayList());
						province.getCities().add(city);
					} else if ("cn".equals(tag)) {
						city.setName(parser.nextText());
					} else if ("d".equals(tag)) {
						Region region = new Region();
						region.setId(parser.getAttributeValue(0));
						region.setName(parser.nextText());
						city.getRegions().add(region);
					}
				}
				// On any exception the loop stops; provinces keeps the entries parsed so far, and
				// the trace is only printed.
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void fill(NumberPicker picker, List names) {
		// Clears the old names before the range changes, so the picker never indexes the previous
		// array while the new max is set. For example, with three names the max becomes 2.
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(Math.max(names.size() - 1, 0));
		// An empty list still gets one blank entry to match max 0, and the picker is then hidden
		// with GONE.
		picker.setDisplayedValues(names.isEmpty() ? new String[] { "" }
				: (String[]) names.toArray(new String[names.size()]));
		picker.setValue(0);
		picker.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Reads the province from provincePicker's current value rather than newVal, so the same
		// code serves changes from all three pickers and the initial call.
		Province province = (Province) provinces.get(provincePicker.getValue());
		if (picker == provincePicker) {
			fill(cityPicker, City.getNames(province.getCities()));
		}
		// A province change refills the city picker, whose fill resets it to 0. The county picker
		// is then refilled from city 0, and a city change refills it from the selected city. A
		// county change only refreshes the text.
		if (picker != countyPicker) {
			List cities = province.getCities();
			fill(countyPicker, cities.isEmpty() ? new ArrayList()
					: Region.getNames(((City) cities.get(cityPicker.getValue())).getRegions()));
		}
		cityText.setText(getAddress());
	}

	/** "省 市 [县]" */
	private String getAddress() {
		Province province = (Province) provinces.get(provincePicker.getValue());
		// Yields "P C D", or "P C" when the city has no regions, or "P" alone when the province
		// has no cities. The picker values must stay within each list's size.
		StringBuilder sb = new StringBuilder(province.getName());
		if (!province.getCities().isEmpty()) {
			City city = (City) province.getCities().get(cityPicker.getValue());
			sb.append(" ").append(city.getName());
			if (!city.getRegions().isEmpty()) {
				sb.append(" ").append(((Region) city.getRegions().get(countyPicker.getValue())).getName());
			}
		}
		return sb.toString();
	}

	public void showFor(TextView target, CityPickerDialog dialog) {
		this.target = target;
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// The address is read before dismiss, while the pickers still hold the choice.
		final String address = getAddress();
		target.setText(address);
		dismiss();
		final MenuDialog progressDialog = new MenuDialog(activity);
		progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Only the address argument is filled; the other two profile fields are passed as
				// null.
				ArrayList params = ApiParams.buildProfileParams(null, address, null);
				final String result = NetRequest.post(activity, params, ApiUrls.updateUserInfoUrl, progressDialog);
				// When post returns null, nothing is posted to the UI thread from here.
				if (result != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							showResult(result);
						}
					});
				}
			}
		}).start();
	}

	private void showResult(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// On code "0000", a non-empty data.userinfo_new object is parsed with fastjson into
			// AccoutInfo and replaces UserInfo's info. A missing data or userinfo_new just skips
			// that update.
			if (json.optString("code").equals("0000")) {
				ToastUtils.show(activity, "上传成功");
				JSONObject data = json.optJSONObject("data");
				JSONObject info = data == null ? null : data.optJSONObject("userinfo_new");
				if (info != null && info.length() != 0) {
					UserInfo.setInfo(JSON.parseObject(info.toString(), AccoutInfo.class));
				}
			} else {
				String message = json.optString("message");
				// This exact server message sends the user to ResettingLoginActivity instead of
				// showing a toast.
				if (message.equals("此账号已在别的设备登录")) {
					activity.startActivity(new Intent(activity, ResettingLoginActivity.class));
				} else {
					ToastUtils.show(activity, message);
				}
			}
		} catch (Exception e) {
			// A reply that is not JSON is only printed, with no toast.
			e.printStackTrace();
		}
	}
}
