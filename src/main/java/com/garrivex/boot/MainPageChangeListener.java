/*
 * Keeps MainActivity's RadioButton tab bar in step with its ViewPager. Scroll callbacks record the
 * current page, the drag and settle states tint that page's tab, and selecting a page sets the
 * title and checks only the matching tab.
 */
package com.garrivex.boot;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager's dragging state; the tab at currentPage is marked checked and
        // pink.
        if (state == 1) {
            RadioButton rb = (RadioButton) activity.tabGroup.getChildAt(activity.currentPage);
            rb.setChecked(true);
            rb.setTextColor(activity.getResources().getColor(R.color.pink));
        }

        // State 2 is the settling state; the same tab is unchecked and turned black.
        if (state == 2) {
            RadioButton rb = (RadioButton) activity.tabGroup.getChildAt(activity.currentPage);
            rb.setChecked(false);
            rb.setTextColor(activity.getResources().getColor(R.color.Black));
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.homeTitle.setHomeTitle(position);
        int size = activity.tabGroup.getChildCount();
        // Tab i is matched to page i. For example, with three tabs and position 1, tab 1 becomes
        // pink and tabs 0 and 2 become black.
        for (int i = 0; i < size; i++) {
            RadioButton rb2 = (RadioButton) activity.tabGroup.getChildAt(i);
            if (i == position) {
                rb2.setChecked(true);
                rb2.setTextColor(activity.getResources().getColor(R.color.pink));
            } else {
                rb2.setChecked(false);
                rb2.setTextColor(activity.getResources().getColor(R.color.Black));
            }
        }
    }

}
