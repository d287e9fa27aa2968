/*
 * Keeps LookTaoBaoPicture.currentIndex in step with the ViewPager by writing the scroll position
 * on every scroll callback; the selection and state callbacks do nothing.
 */
package com.garrivex.boot;

import android.support.v4.view.ViewPager;

class LookTaoBaoPagePageListener implements ViewPager.OnPageChangeListener {
    final LookTaoBaoPicture picture;

    LookTaoBaoPagePageListener(LookTaoBaoPicture picture) {
        this.picture = picture;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        picture.currentIndex = position;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
