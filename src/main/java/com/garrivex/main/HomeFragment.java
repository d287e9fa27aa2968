/*
 * Home screen with the account summary, bound Taobao accounts, invite figures and an advert pager.
 * On each resume it requests the summary, and the adverts while the pager has no adapter. Both use
 * NetRequest.post on a background thread and parse the reply with fastjson on the UI thread. The
 * summary replaces the static accounts list in place, which BindAccountListFragment and
 * BindTaobaoFragment share. It stores balance, QQ, bank, info and the bound count in UserInfo, and
 * refreshes AccountFragment when that fragment has a view. Button clicks open other activities,
 * and the task list needs at least one bound account.
 */
package com.garrivex.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.example.dialog.MessageDialog;
import com.garrivex.adapter.BindAccountAdapter;
import com.garrivex.adapter.FragmentListAdapter;
import com.garrivex.bean.AccoutInfo;
import com.garrivex.bean.AdvertInfo;
import com.garrivex.bean.BankInfo;
import com.garrivex.bean.Bind_Taobao_Info;
import com.garrivex.bean.HomeInfo;
import com.garrivex.bean.Main_Account_data;
import com.garrivex.bean.UserInfo;
import com.garrivex.boot.InviteFriendActivity;
import com.garrivex.boot.MainActivity;
import com.garrivex.boot.R;
import com.garrivex.boot.ResettingLoginActivity;
import com.garrivex.boot.ShareInfoActivty;
import com.garrivex.boot.StudentCountActivity;
import com.garrivex.boot.TaskListActivity;
import com.garrivex.boot.WebActivity;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ApiParams;
import com.garrivex.util2.BitmapCache;
import com.garrivex.util2.DialogHelper;
import com.garrivex.util2.ListViewUtils;
import com.garrivex.util2.NetRequest;
import com.garrivex.util2.NumberFormatUtils;
import com.garrivex.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：账户概况、已绑定的淘宝账号、收徒数据、广告
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

	/** 已绑定的淘宝账号，与首页列表同序，TaskListActivity 按下标取用 */
	private static List accounts = new ArrayList();

	private TextView pointsText, todayMoneyText, monthMoneyText;
	private TextView todayStudentText, monthStudentText, todayRewardText, monthRewardText;
	private ListView accountListView;
	private ViewPager advertPager;
	private String userId;

	/**
	 * Returns the live list, not a copy, so changes by any holder are seen by all.
	 */
	public static List getSharedAccounts() {
		return accounts;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs arguments with a userid. The summary request uses UserInfo's user id instead, and
		// this one is only passed to ShareInfoActivty.
		userId = getArguments().getString("userid");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main, null);
		pointsText = (TextView) rootView.findViewById(R.id.userPoints);
		todayMoneyText = (TextView) rootView.findViewById(R.id.TodayMoenyID);
		monthMoneyText = (TextView) rootView.findViewById(R.id.MonthMoenyID);
		todayStudentText = (TextView) rootView.findViewById(R.id.today_student_textID);
		monthStudentText = (TextView) rootView.findViewById(R.id.month_student_textID);
		todayRewardText = (TextView) rootView.findViewById(R.id.today_money_textID);
		monthRewardText = (TextView) rootView.findViewById(R.id.month_money_textID);
		accountListView = (ListView) rootView.findViewById(R.id.main_bind_taobao_account_layoutID);
		advertPager = (ViewPager) rootView.findViewById(R.id.advertviewpageID);
		// Each of these five views sends its click to this fragment's onClick.
		int[] links = { R.id.Look_All_TaskID, R.id.to_shareID, R.id.to_shoutuID,
				R.id.get_student_infoID, R.id.welfare_ButtonID };
		for (int id : links) {
			rootView.findViewById(id).setOnClickListener(this);
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 每次回到首页都重新加载（绑定、做任务后数据会变）
		load(ApiUrls.queryAccountInfoUrl, ApiParams.buildLoginParams(UserInfo.getImei(), UserInfo.getUserInfo().getUserid()), true);
		// The pager keeps its adapter across resumes, so adverts load once per view. If a load
		// fails, the adapter stays null and the next resume tries again.
		if (advertPager.getAdapter() == null) {
			// The advert request sends an empty parameter list; its only parameter is in the URL.
			load(ApiUrls.loadAdUrl + "platform=android", new ArrayList(), false);
		}
	}

	/**
	 * account selects the handler for a "0000" reply: true shows the summary, false fills the
	 * advert pager.
	 */
	private void load(final String url, final ArrayList params, final boolean account) {
		final Activity activity = getActivity();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A null progress dialog is passed, since these loads run in the background
				// without one.
				final String result = NetRequest.post(activity, params, url, null);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Drops a null result, and any reply that arrives after the fragment was
						// removed, before touching its views.
						if (result == null || !isAdded()) {
							return;
						}
						JSONObject root = JSON.parseObject(result);
						String message = root.getString("message");
						// A missing code also counts as failure, because "0000".equals(null) is
						// false.
						if (!"0000".equals(root.getString("code"))) {
							if ("此账号已在别的设备登录".equals(message)) {
								startActivity(new Intent(activity, ResettingLoginActivity.class));
							} else {
								ToastUtils.show(activity, message);
							}
						} else if (account) {
							showAccount(root.getJSONObject("data"));
						} else {
							advertPager.setAdapter(new AdvertAdapter(JSON.parseArray(root.getString("data"), AdvertInfo.class)));
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 显示账户概况，并存入UserInfo供其他界面使用
	 */
	void showAccount(JSONObject data) {
		// The whole data object maps to HomeInfo, while taobao_info, bank and info are read from
		// the same object separately.
		HomeInfo home = JSON.parseObject(data.toJSONString(), HomeInfo.class);
		// Refilled in place with clear and addAll, so other holders of this list see the new
		// accounts without getting a new reference.
		accounts.clear();
		accounts.addAll(JSON.parseArray(data.getString("taobao_info"), Bind_Taobao_Info.class));
		UserInfo.setBalance(home.getBalance());
		UserInfo.setQq(home.getQq());
		UserInfo.setBank(data.getObject("bank", BankInfo.class));
		UserInfo.setInfo(data.getObject("info", AccoutInfo.class));
		// The count is taken after the refill, so it matches the list just loaded.
		UserInfo.setTaobao_lenght(accounts.size());

		Main_Account_data figures = home.getAccountData();
		pointsText.setText(NumberFormatUtils.formatDecimal(home.getBalance()));
		todayMoneyText.setText(NumberFormatUtils.formatDecimal(figures.getCur_day_income()));
		monthMoneyText.setText(NumberFormatUtils.formatDecimal(figures.getCur_month_income()));
		todayStudentText.setText(figures.getCur_day_invite() + "人");
		monthStudentText.setText(figures.getCur_month_invite() + "人");
		todayRewardText.setText(NumberFormatUtils.formatDecimal(figures.getCur_day_reward()));
		monthRewardText.setText(NumberFormatUtils.formatDecimal(figures.getCur_month_reward()));

		// can_bind_num arrives as a string and is parsed to an int for the adapter; a non-numeric
		// value throws.
		accountListView.setAdapter(new BindAccountAdapter(accounts, getActivity(), Integer.parseInt(home.getCan_bind_num())));
		ListViewUtils.setListViewHeightBasedOnChildren(accountListView);

		// “我的”页已建好时，刷新其中的余额与绑定状态
		AccountFragment accountFragment = (AccountFragment) ((FragmentListAdapter) MainActivity.mainPager.getAdapter()).getItem(3);
		if (accountFragment.getView() != null) {
			accountFragment.bindClickListeners();
			accountFragment.refreshBindStatus();
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent serves every case; each case sets its target class before the shared
		// startActivity.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.Look_All_TaskID:
			// With no bound account, a MessageDialog is shown and the method returns before
			// startActivity.
			if (accounts.size() == 0) {
				// 还没有绑定淘宝账号
				MessageDialog dialog = new MessageDialog(getActivity(), 1);
				DialogHelper.prepare(getActivity(), dialog);
				dialog.show();
				return;
			}
			intent.setClass(getActivity(), TaskListActivity.class);
			break;
		case R.id.to_shareID:
			intent.setClass(getActivity(), ShareInfoActivty.class);
			intent.putExtra("userid", userId);
			break;
		case R.id.to_shoutuID:
			intent.setClass(getActivity(), InviteFriendActivity.class);
			break;
		case R.id.get_student_infoID:
			intent.setClass(getActivity(), StudentCountActivity.class);
			break;
		case R.id.welfare_ButtonID:
			intent.setClass(getActivity(), WebActivity.class);
			intent.putExtra("TAG", 38);
			break;
		}
		startActivity(intent);
	}

	/**
	 * 广告页：图片由ImageLoader加载，点击打开链接（open_type "1" 在应用内打开，否则用浏览器）
	 */
	class AdvertAdapter extends PagerAdapter implements View.OnClickListener {
		private List adverts;
		/**
		 * Each adapter creates its own Volley request queue, and bitmaps are cached through
		 * BitmapCache.getInstance.
		 */
		private ImageLoader imageLoader = new ImageLoader(Volley.newRequestQueue(getActivity()),
				BitmapCache.getInstance(getActivity()));

		AdvertAdapter(List adverts) {
			this.adverts = adverts;
		}

		@Override
		public int getCount() {
			return adverts.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			AdvertInfo advert = (AdvertInfo) adverts.get(position);
			ImageView image = new ImageView(getActivity());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The tag carries the advert so the shared onClick knows which one was tapped.
			image.setTag(advert);
			image.setOnClickListener(this);
			// group_image_default is shown both while loading and when the image fails.
			imageLoader.get(advert.getAd_pic(), ImageLoader.getImageListener(image,
					R.drawable.group_image_default, R.drawable.group_image_default));
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public void onClick(View v) {
			AdvertInfo advert = (AdvertInfo) v.getTag();
			Intent intent;
			// "1".equals also handles a null open_type, which takes the browser path.
			if ("1".equals(advert.getOpen_type())) {
				intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("url", advert.getAd_url());
			} else {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(advert.getAd_url()));
			}
			startActivity(intent);
		}
	}
}
