package com.garrivex.boot;

import android.text.Editable;
import android.text.TextWatcher;

import com.garrivex.bean.UserInfo;

/**
 * Enables the bind button only while no card is cached (or a refused one is re-bound) and bank,
 * city, branch, name and card number are all non-empty.
 */
class BindBankCodeTextWatcher implements TextWatcher {
	private final BindBankCodeActivity activity;
	
	BindBankCodeTextWatcher(BindBankCodeActivity context) {
		activity = context;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		// With a card already cached, editing never enables the button, unless it is re-bound.
		if (UserInfo.getBank() != null && !"2".equals(activity.bindState)) {
			activity.bindButton.setEnabled(false);
		} else {
			boolean flag = true;
			flag = flag & (!BindBankCodeActivity.bankNameTextView.getText().toString().equals(""));
			flag = flag & (!BindBankCodeActivity.cityTextView.getText().toString().equals(""));
			flag = flag & (!BindBankCodeActivity.branchTextView.getText().toString().equals(""));
			flag = flag & (!activity.realNameEdit.getText().toString().equals(""));
			
			flag = flag & (!activity.cardNumberEdit.getText().toString().equals(""));
			if(flag == true)
				activity.bindButton.setEnabled(true);
			else
				activity.bindButton.setEnabled(false);
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}
	
	
}
