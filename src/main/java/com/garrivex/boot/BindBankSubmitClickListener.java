/*
 * Handles taps on the bank bind button, whose label picks one of two roles. After hiding the
 * keyboard for both edit fields, it checks the card number's length against the cached bank
 * number. When the label reads 保存 it submits the name and card number through the activity;
 * otherwise it clears every field, makes the picker rows and edits usable again, swaps the layouts
 * and relabels the button so the next valid tap submits.
 */
package com.garrivex.boot;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garrivex.bean.UserInfo;
import com.garrivex.util.BankCardValidator;
import com.garrivex.view.ToastUtils;

class BindBankSubmitClickListener implements View.OnClickListener {
	private final BindBankCodeActivity activity;
	
	BindBankSubmitClickListener(BindBankCodeActivity context) {
		activity = context;
	}
	
	@Override
	public void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(activity.realNameEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(activity.cardNumberEdit.getWindowToken(), 0);
		
		String realNameString = activity.realNameEdit.getText().toString();
		String idString = activity.cardNumberEdit.getText().toString();
		
		String bankID = UserInfo.getBanknum();
		// The length check runs before either branch, so even switching into edit mode needs a
		// card number that passes it.
		boolean isValid = BankCardValidator.getInstance().isValidCardLength(idString, bankID);
		if(isValid) {
			if(activity.bindButton.getText().toString().equals("保存")) {
				activity.submitBind(realNameString, idString);
			} else {
				activity.bindButton.setText("保存");
				
				activity.realNameEdit.setText("");
				activity.cardNumberEdit.setText("");
				BindBankCodeActivity.bankNameTextView.setText("");
				BindBankCodeActivity.cityTextView.setText("");
				BindBankCodeActivity.branchTextView.setText("");
				
				// Rows become tappable again so bank, city and branch can be picked anew.
				activity.bankNameRow.setClickable(true);
				activity.cityRow.setClickable(true);
				activity.branchRow.setClickable(true);
				
				// Without focusable-in-touch-mode the cleared name and card fields could not take
				// input.
				activity.realNameEdit.setFocusableInTouchMode(true);
				activity.cardNumberEdit.setFocusableInTouchMode(true);
				
				activity.restartLayout1.setVisibility(View.GONE);
				activity.restartLayout2.setVisibility(View.VISIBLE);
			}
		} else {
			ToastUtils.showToast(activity, "请输入正确的银行卡号");
		}
	}
	
}
