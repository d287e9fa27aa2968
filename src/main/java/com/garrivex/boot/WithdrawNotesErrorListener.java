/*
 * On a failed withdrawal-notes request, closes the loading dialog and shows a network-error toast.
 * The error itself is not inspected.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.view.ToastUtils;

/**
 * 提现明细失败监听类
 */
class WithdrawNotesErrorListener implements Response.ErrorListener {
	final WithdrawNotes notes;

	WithdrawNotesErrorListener(WithdrawNotes notes) {
		this.notes = notes;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		notes.loadingDialog.dismiss();
		ToastUtils.show(notes, "网络连接错误");
	}
}
