/*
 * Compares codeEdit with inviteEdit. When they are equal it shows a MenuDialog and hands it to
 * activity.registerUser; otherwise it toasts "passwords differ".
 */
package com.garrivex.boot;

import android.view.View;

import com.example.dialog.MenuDialog;
import com.garrivex.view.ToastUtils;

// "注册"按钮的点击事件监听器
class RegistSubmitListener implements View.OnClickListener {
	final RegistActivity	activity;

	RegistSubmitListener(RegistActivity registActivity) {
		activity = registActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.codeEdit.getText().toString().equals(activity.inviteEdit.getText().toString())) {
			MenuDialog dialog = new MenuDialog(activity);
			dialog.show();
			activity.registerUser(dialog);
		} else if (!activity.codeEdit.getText().toString()
				.equals(activity.inviteEdit.getText().toString())) {
			ToastUtils.show(activity, "密码不一致");
		}
	}
}
