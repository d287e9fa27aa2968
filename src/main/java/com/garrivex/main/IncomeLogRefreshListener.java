/*
 * Passes pull-to-refresh gestures on the income list to IncomeLogFragment.requestDetail, so each
 * pull re-runs the detail request.
 */
package com.garrivex.main;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IncomeLogRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final IncomeLogFragment fragment;

   

    IncomeLogRefreshListener(IncomeLogFragment incomelogfragment){
    	this.fragment=incomelogfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase pulltorefreshbase) {
        fragment.requestDetail();
    }
}
