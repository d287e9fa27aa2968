/*
 * Builds the main screen's four fragments in a fixed order, gives each the user id and phone
 * number as arguments, and hands the list to the ViewPager through FragmentListAdapter.
 */
package com.garrivex.util2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.garrivex.adapter.FragmentListAdapter;
import com.garrivex.main.AccountFragment;
import com.garrivex.main.HomeFragment;
import com.garrivex.main.IncomeLogFragment;
import com.garrivex.main.TaskManageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面的四个tab页：首页、任务进展、收支明细、我的
 */
public class TabPagerBinder {

	public static void setupPager(FragmentManager fm, Context context, ViewPager pager,
			String userId, String phoneNum) {
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new HomeFragment());
		fragments.add(new TaskManageFragment());
		fragments.add(new IncomeLogFragment());
		fragments.add(new AccountFragment());
		for (Fragment fragment : fragments) {
			// A new Bundle for each fragment, so no two pages share one arguments object.
			Bundle args = new Bundle();
			args.putString("userid", userId);
			args.putString("phone_num", phoneNum);
			fragment.setArguments(args);
		}
		// 四页都保留，TaskManageFragment.taskManage 与 AccountFragment.badgeView 一开始就有
		pager.setOffscreenPageLimit(3);
		// The adapter is set last, so every fragment already holds its arguments when the pager
		// first creates pages.
		pager.setAdapter(new FragmentListAdapter(fm, context, fragments));
	}
}
