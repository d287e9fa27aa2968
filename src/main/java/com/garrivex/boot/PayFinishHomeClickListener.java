/*
 * Returns to the main screen after payment. Every tracked activity whose toString text lacks the
 * MainActivity class name is finished with a slide-out, then the static main pager is set to page
 * 0.
 */
package com.garrivex.boot;

import android.app.Activity;
import android.view.View;

import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseApplication;

import java.util.List;

class PayFinishHomeClickListener implements View.OnClickListener {
    final PayFinishActivity activity;

    PayFinishHomeClickListener(PayFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (Activity openActivity : (List<Activity>) BaseApplication.getInstance().getActivities()) {
            if (!openActivity.toString().contains(MainActivity.class.getSimpleName())) {
                ActivityTransitions.finishWithSlideOut(openActivity);
            }
        }
        MainActivity.mainPager.setCurrentItem(0);
    }
}
