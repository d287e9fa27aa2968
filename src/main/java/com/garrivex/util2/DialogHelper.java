package com.garrivex.util2;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.WindowManager;

/**
 * 对话框显示前调整窗口大小：铺满整个屏幕。各个名称做的是同一件事。
 */
public class DialogHelper {

	public static void configure(Activity activity, Dialog dialog) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = display.getWidth();
		params.height = display.getHeight();
		dialog.getWindow().setAttributes(params);
	}

	public static void prepare(Activity activity, Dialog dialog) {
		configure(activity, dialog);
	}

	public static void prepareDialog(Activity activity, Dialog dialog) {
		configure(activity, dialog);
	}

	public static void setupDialog(Activity activity, Dialog dialog) {
		configure(activity, dialog);
	}

	public static void showDialog(Activity activity, Dialog dialog) {
		configure(activity, dialog);
	}

	public static void adjustDialogWindow(Activity activity, Dialog dialog) {
		configure(activity, dialog);
	}
}
