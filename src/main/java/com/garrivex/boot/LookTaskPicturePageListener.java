/*
 * Keeps LookTaskPicture.currentIndex in step with the ViewPager by writing the scroll position on
 * every scroll callback and logging it; the selection and state callbacks do nothing.
 */
package com.garrivex.boot;

import android.support.v4.view.ViewPager;
import android.util.Log;

class LookTaskPicturePageListener implements ViewPager.OnPageChangeListener {
    final LookTaskPicture picture;

    LookTaskPicturePageListener(LookTaskPicture picture) {
        this.picture = picture;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the first page currently displayed, so the index follows the
        // left-hand page.
        picture.currentIndex = position;
        Log.i("info", "=================LookPicture2=====111111======" + position);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
