/*
 * Supplies a list of Fragment objects to a view pager through FragmentStatePagerAdapter; the
 * Context argument is not stored.
 */
package com.garrivex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class PagerFragmentAdapter extends FragmentStatePagerAdapter {

	private List fragments;

	public PagerFragmentAdapter(FragmentManager fm, Context context,
			List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE marks every existing page as gone, so notifyDataSetChanged
		// recreates all pages from the current list.
		return POSITION_NONE;
	}

}
