package com.garrivex.boot;

import com.a.a.r;
import com.a.a.w;
import com.garrivex.view.ToastUtils;

/**
 * 提现明细失败监听类
 */
class WithdrawNotesErrorListener implements r.a_2 {
	final WithdrawNotes notes;

	WithdrawNotesErrorListener(WithdrawNotes notes) {
		this.notes = notes;
	}

	@Override
	public void a(w error) {
		// Errors close the loading dialog and show a fixed network message.
		notes.loadingDialog.dismiss();
		ToastUtils.show(notes, "网络连接错误");
	}
}
