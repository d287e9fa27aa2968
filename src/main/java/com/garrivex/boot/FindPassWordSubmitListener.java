/*
 * Handles the next button. When the two password fields match exactly, it shows a new MenuDialog
 * and passes it to submitFindRequest; the response and error listeners each take a MenuDialog and
 * dismiss it. Otherwise it shows a mismatch toast and sends nothing.
 */
package com.garrivex.boot;

import android.view.View;
import android.view.View.OnClickListener;

import com.example.dialog.MenuDialog;
import com.garrivex.view.ToastUtils;

/**
 * 功能描述：点击下一步<br>
 */
class FindPassWordSubmitListener implements OnClickListener {

	final FindPassWordActivity activity;

	FindPassWordSubmitListener(FindPassWordActivity findPassWordActivity) {
		this.activity = findPassWordActivity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.newPasswordEdit.getText().toString()
				.equals(activity.confirmPasswordEdit.getText().toString())) {
			MenuDialog menuDialog = new MenuDialog(
					activity);
			menuDialog.show();
			activity.submitFindRequest(menuDialog);
		}else {
			ToastUtils.show(activity, "密码不一致");
		}
	}
}
