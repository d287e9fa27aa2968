/*
 * A TextWatcher tied to BindQQActivity; only afterTextChanged acts, and the other two callbacks
 * are empty.
 */
package com.garrivex.boot;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the QQ bind button while the number field is not empty.
 */
class BindQQTextWatcher implements TextWatcher {
	private final BindQQActivity activity;

	BindQQTextWatcher(BindQQActivity context) {
		activity = context;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Reads qqEdit directly rather than the Editable passed in. Any text, even spaces alone,
		// enables bindButton.
		activity.bindButton.setEnabled(!activity.qqEdit.getText().toString().equals(""));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
