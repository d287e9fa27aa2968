/*
 * Each pull on the notes list reissues the request through WithdrawNotes.requestNotes. The
 * response listener ends the refresh.
 */
package com.garrivex.boot;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 提现明细刷新实现类
 */
class WithdrawNotesRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final WithdrawNotes notes;

	WithdrawNotesRefreshListener(WithdrawNotes notes) {
		this.notes = notes;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		notes.requestNotes();
	}
}
