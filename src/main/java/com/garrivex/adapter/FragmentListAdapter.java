/*
 * Feeds a view pager from a held list: the page count is the list's size, and each page is the
 * element at that position, which must be a Fragment.
 */
package com.garrivex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
	private List fragments;
	public FragmentListAdapter(FragmentManager fm, Context context,
			List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// The element is returned as it is, with no copy or creation, so the list must already
		// hold the fragment instances.
		return (Fragment) this.fragments.get(position);
	}

}
