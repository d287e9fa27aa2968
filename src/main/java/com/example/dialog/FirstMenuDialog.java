/*
 * Builds a dialog from the dialog_first_menu layout that touching outside does not close, and
 * offers resizeWindow to make a given FirstMenuDialog's window a square sized from the screen
 * width and density.
 */
package com.example.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.garrivex.boot.R;

public class FirstMenuDialog extends Dialog {
	/**
	 * Static, so every construction replaces the view held for all instances; the constructor must
	 * run initView before setContentView reads it.
	 */
	private static View dialogView;

	public FirstMenuDialog(Context context) {
		super(context, R.style.MyDiaglog3);
		initView(context);
		setContentView(dialogView);
		this.setCanceledOnTouchOutside(false);
	}

	private void initView(Context context) {
		dialogView = LayoutInflater.from(context).inflate(
				R.layout.dialog_first_menu, null);
	}

	public void resizeWindow(FirstMenuDialog menuDialog, Activity activity) {
		DisplayMetrics display = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(display);
		int screenDpi = display.densityDpi;
		DisplayMetrics dm_new = activity.getApplicationContext().getResources()
				.getDisplayMetrics();
		int screenWidth = dm_new.widthPixels;// 手机的分辨率范围
		// Integer division truncates before the multiply: width 1080 at 480 dpi gives 1080/480 =
		// 2, times 5 = 10, so the square side below is 1080/10 = 108 pixels.
		int imageWidthDp = screenWidth / screenDpi * 5;
		int imageWidth_new = screenWidth / imageWidthDp;
		android.view.WindowManager.LayoutParams p = menuDialog.getWindow()
				.getAttributes();
		p.width = imageWidth_new;
		p.height = imageWidth_new;
		menuDialog.getWindow().setAttributes(p);
	}
}
