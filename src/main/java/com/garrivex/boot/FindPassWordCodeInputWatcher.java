/*
 * Keeps the get-code and next buttons of FindPassWordActivity in step with the account, password,
 * confirm and code fields as the user types. For each edit, Android calls onTextChanged before
 * afterTextChanged. So onTextChanged first sets the buttons, and afterTextChanged may then turn
 * the get-code button back on. Both methods read the activity's fields directly and ignore the
 * text arguments they are given.
 */
package com.garrivex.boot;

import android.text.Editable;
import android.text.TextWatcher;

import com.garrivex.util2.PhoneRegex;

/**
 * 功能描述：输入变化时更新获取验证码和下一步按钮状态<br>
 */
class FindPassWordCodeInputWatcher implements TextWatcher {
	final FindPassWordActivity activity;
	
	
	FindPassWordCodeInputWatcher(FindPassWordActivity activity) {
		this.activity=activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

		// The get-code button comes back only for a non-empty account that matches one of the four
		// PhoneRegex patterns. Its label must also still read the default get-code text, so while
		// the label shows anything else the button stays as it is.
		if (!activity.accountEdit.getText().toString().equals("") &
				(activity.accountEdit.getText().toString()
				.matches(PhoneRegex.FIRST)
				|| activity.accountEdit.getText().toString()
						.matches(PhoneRegex.FOURTH)
				|| activity.accountEdit.getText().toString()
						.matches(PhoneRegex.SECOND)
				|| activity.accountEdit.getText().toString()
						.matches(PhoneRegex.THIRD))
				& activity.getCodeButton.getText().toString()
				.equals("获取验证码")) {
			activity.getCodeButton.setEnabled(true);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		if (!activity.accountEdit.getText().toString()
				.matches(PhoneRegex.FIRST)
				|| !activity.accountEdit.getText().toString()
						.matches(PhoneRegex.FOURTH)
				|| !activity.accountEdit.getText().toString()
						.matches(PhoneRegex.SECOND)
				|| !activity.accountEdit.getText().toString()
						.matches(PhoneRegex.THIRD)) {
			activity.nextButton.setEnabled(false);
			activity.getCodeButton.setEnabled(false);
		}

		// Next is enabled only when the account matches a pattern, both password fields hold at
		// least 6 characters and a code is entered. For example, a 5-character new password keeps
		// it off.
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

}
