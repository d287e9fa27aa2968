package com.example.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;

import com.garrivex.boot.R;
import com.garrivex.util2.DialogHelper;

/**
 * 启动页的加载对话框（与 MenuDialog 同一布局和样式）
 */
public class LoadingDialog extends Dialog {
	Activity activity;

	public LoadingDialog(Activity activity) {
		super(activity, R.style.MyDiaglog);
		this.activity = activity;
		setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_menu, null));
		setCanceledOnTouchOutside(false);
	}

	/** 显示前调整窗口大小 */
	public void resizeWindow(Dialog dialog, Activity activity) {
		DialogHelper.configure(activity, dialog);
	}
}
