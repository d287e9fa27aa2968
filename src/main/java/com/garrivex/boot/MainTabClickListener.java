/*
 * Switches the static main pager to the page index stored as an Integer tag on the clicked tab
 * view.
 */
package com.garrivex.boot;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MainActivity.mainPager.setCurrentItem(((Integer) view.getTag()).intValue());
    }
}
