/*
 * Handles taps on the QQ bind button. An empty number only raises a prompt; otherwise the label
 * picks the action: 保存 submits the number, and any other label clears the field, relabels the
 * button to 保存 and swaps the two layouts so a new number can be entered.
 */
package com.garrivex.boot;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garrivex.view.ToastUtils;

class BindQQClickListener implements View.OnClickListener {
	private final BindQQActivity activity;
	
	BindQQClickListener(BindQQActivity context) {
		activity = context;
	}
	
	@Override
	public void onClick(View view) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		imm.hideSoftInputFromWindow(activity.qqEdit.getWindowToken(), 0);
		
		String qqNO = activity.qqEdit.getText().toString();
		if(qqNO.equals("")) {
			ToastUtils.showToast(activity, "请输入QQ号");
		} else {
			if(activity.bindButton.getText().toString().equals("保存")) {
				activity.submitQq(qqNO);
			} else {
				activity.bindButton.setText("保存");
				activity.qqEdit.setText("");
				activity.restartLayout1.setVisibility(View.GONE);
				activity.restartLayout2.setVisibility(View.VISIBLE);
			}
			
		}
	}
	
}
