/*
 * Adds only resizeWindow to MenuDialog, which passes the given dialog and activity to
 * DialogHelper.configure.
 */
package com.example.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.garrivex.util2.DialogHelper;

/**
 * 启动页的加载对话框（即 MenuDialog）
 */
public class LoadingDialog extends MenuDialog {

	public LoadingDialog(Activity activity) {
		super(activity);
	}

	/** 显示前调整窗口大小 */
	public void resizeWindow(Dialog dialog, Activity activity) {
		DialogHelper.configure(activity, dialog);
	}
}
