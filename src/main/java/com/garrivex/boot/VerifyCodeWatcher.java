/*
 * Watches the phone field and switches the get-code and register buttons, reading every field from
 * RegistActivity rather than the text passed in. onTextChanged turns both buttons off unless the
 * phone matches all four PhoneRegex patterns, then may turn the register button back on.
 * afterTextChanged enables the get-code button only for a non-empty number that matches a pattern.
 */
package com.garrivex.boot;

import android.text.Editable;
import android.text.TextWatcher;

import com.garrivex.util2.PhoneRegex;

// 手机号输入监听，控制获取验证码和注册按钮是否可用
class VerifyCodeWatcher implements TextWatcher {
	final RegistActivity	activity;

	VerifyCodeWatcher(RegistActivity registActivity) {
		activity = registActivity;
	}

	@Override
	public void afterTextChanged(Editable editable)
	{
		if (!activity.phoneEdit.getText().toString().equals(""))
			if ((activity.phoneEdit.getText().toString().matches(PhoneRegex.MOBILE))
					|| (activity.phoneEdit.getText().toString().matches(PhoneRegex.PHONE))
					|| (activity.phoneEdit.getText().toString().matches(PhoneRegex.UNICOM))
					|| (activity.phoneEdit.getText().toString().matches(PhoneRegex.TELECOM)))
				if (activity.getCodeButton.getText().toString().equals("获取验证码"))
					activity.getCodeButton.setEnabled(true);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if ((!activity.phoneEdit.getText().toString().matches(PhoneRegex.MOBILE))
				|| (!activity.phoneEdit.getText().toString().matches(PhoneRegex.PHONE))
				|| (!activity.phoneEdit.getText().toString().matches(PhoneRegex.UNICOM))
				|| (!activity.phoneEdit.getText().toString().matches(PhoneRegex.TELECOM))) {
			activity.registButton.setEnabled(false);
			activity.getCodeButton.setEnabled(false);
		}
		if ((activity.phoneEdit.getText().toString().matches(PhoneRegex.MOBILE))
				|| (activity.phoneEdit.getText().toString().matches(PhoneRegex.PHONE))
				|| (activity.phoneEdit.getText().toString().matches(PhoneRegex.UNICOM))
				|| (activity.phoneEdit.getText().toString().matches(PhoneRegex.TELECOM))) {
			// Unlike RegistFormWatcher, this check does not look at confirmPwdEdit, so
			// registration can be enabled here while that field is empty.
			boolean codeLongEnough = activity.codeEdit.getText().toString().length() >= 6;
			boolean longEnough = (activity.inviteEdit.getText().toString().length() >= 6) & codeLongEnough;
			if ((!activity.passwordEdit.getText().toString().equals("") & longEnough)
					&& (!activity.codeEdit.getText().toString().equals("请输入密码,6-20字符")
							& !activity.inviteEdit.getText().toString().equals("请再输入密码,6-20字符")
							& !activity.passwordEdit.getText().toString().equals("邀请码")))
				activity.registButton.setEnabled(true);
		}
	}
}
