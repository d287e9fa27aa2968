/*
 * Keeps the register button's enabled state in step with the form, reading every field from
 * RegistActivity instead of the edited text passed in. onTextChanged disables the button whenever
 * one of four fields is too short or empty. afterTextChanged re-enables it only when the phone
 * matches one of the PhoneRegex patterns and the other fields pass length and literal-text checks.
 */
package com.garrivex.boot;

import android.text.Editable;
import android.text.TextWatcher;

import com.garrivex.util2.PhoneRegex;

// 注册表单输入监听，控制注册按钮是否可用
class RegistFormWatcher implements TextWatcher {
	final RegistActivity	activity;

	RegistFormWatcher(RegistActivity registActivity) {
		activity = registActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The button is switched off first unless the phone matches all four patterns; the next
		// block may switch it back on.
		if ((!activity.phoneEdit.getText().toString().matches(PhoneRegex.MOBILE))
				|| (!activity.phoneEdit.getText().toString().matches(PhoneRegex.PHONE))
				|| (!activity.phoneEdit.getText().toString().matches(PhoneRegex.UNICOM))
				|| (!activity.phoneEdit.getText().toString().matches(PhoneRegex.TELECOM))) {
			activity.registButton.setEnabled(false);
		}
		if ((activity.phoneEdit.getText().toString().matches(PhoneRegex.MOBILE))
				|| (activity.phoneEdit.getText().toString().matches(PhoneRegex.PHONE))
				|| (activity.phoneEdit.getText().toString().matches(PhoneRegex.UNICOM))
				|| (activity.phoneEdit.getText().toString().matches(PhoneRegex.TELECOM))) {
			// Example: with codeEdit and inviteEdit at 6 characters each, passwordEdit non-empty
			// and confirmPwdEdit at 4 or more characters, the button is enabled, provided none of
			// them equals the literal string it is compared with.
			boolean codeLongEnough = activity.codeEdit.getText().toString().length() >= 6;
			boolean filled = (activity.inviteEdit.getText().toString().length() >= 6) & codeLongEnough
					& !activity.passwordEdit.getText().toString().equals("");
			if (!activity.confirmPwdEdit.getText().toString().equals("") & filled) {
				boolean notCodeHint = !activity.codeEdit.getText().toString().equals("请输入密码,6-20字符");
				boolean notHint = !activity.inviteEdit.getText().toString().equals("请再输入密码,6-20字符")
						& notCodeHint;
				if (!activity.passwordEdit.getText().toString().equals("邀请码") & notHint
						& activity.confirmPwdEdit.getText().toString().length() > 3)
					activity.registButton.setEnabled(true);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The non-short-circuit | and & here and above evaluate both sides, but they give the same
		// results as || and &&.
		boolean codeEmpty = activity.codeEdit.getText().toString().equals("");
		if ((activity.codeEdit.getText().toString().length() < 6) | codeEmpty)
			activity.registButton.setEnabled(false);
		boolean inviteEmpty = activity.inviteEdit.getText().toString().equals("");
		if ((activity.inviteEdit.getText().toString().length() < 6) | inviteEmpty)
			activity.registButton.setEnabled(false);
		boolean confirmEmpty = activity.confirmPwdEdit.getText().toString().equals("");
		if ((activity.confirmPwdEdit.getText().toString().length() < 4) | confirmEmpty)
			activity.registButton.setEnabled(false);
		if (activity.passwordEdit.getText().toString().equals(""))
			activity.registButton.setEnabled(false);
	}
}
