/*
 * Controls only the next button of FindPassWordActivity, using the phone, new password, confirm
 * and code fields. On each edit onTextChanged runs first and turns the button off when any rule
 * fails. Then afterTextChanged turns it on when every rule holds.
 */
package com.garrivex.boot;

import android.text.Editable;
import android.text.TextWatcher;

import com.garrivex.util2.PhoneRegex;

/**
 * 功能描述：输入变化时更新下一步按钮状态<br>
 */
class FindPassWordInputWatcher implements TextWatcher {
	final FindPassWordActivity activity;

	FindPassWordInputWatcher(FindPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		//手机号格式验证、新密码长度验证和验证码非空验证
		if ((activity.accountEdit.getText().toString()
				.matches(PhoneRegex.FIRST)
				|| activity.accountEdit.getText().toString()
						.matches(PhoneRegex.FOURTH)
				|| activity.accountEdit.getText().toString()
						.matches(PhoneRegex.SECOND)
				|| activity.accountEdit.getText().toString()
						.matches(PhoneRegex.THIRD))
				& activity.newPasswordEdit.getText().toString().length() >= 6
				& activity.confirmPasswordEdit.getText().toString().length() >= 6
				& !activity.codeEdit.getText().toString().equals("")) {
			activity.nextButton.setEnabled(true);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.codeEdit.getText().toString().equals("")) {
			activity.nextButton.setEnabled(false);
		}
		boolean isEmpty= activity.newPasswordEdit.getText().toString()
				.equals("");

		// A length below 6 already covers the empty case. For example, a new password of "abc12"
		// has 5 characters and keeps next disabled.
		if (isEmpty
				| (activity.newPasswordEdit.getText().toString().length() < 6)) {
			activity.nextButton.setEnabled(false);
		}

		boolean is = activity.confirmPasswordEdit.getText().toString()
				.equals("");
		if (is
				| (activity.confirmPasswordEdit.getText().toString().length() < 6)) {
			activity.nextButton.setEnabled(false);
		}

	}

}
