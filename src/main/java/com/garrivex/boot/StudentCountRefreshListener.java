/*
 * Each pull on the list starts a new student-count request through
 * StudentCountActivity.requestStudentCount. On failure, the error listener ends the refresh.
 */
package com.garrivex.boot;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 学员数量刷新实现
 */
class StudentCountRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final StudentCountActivity activity;

	StudentCountRefreshListener(StudentCountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		activity.requestStudentCount();
	}
}
