/*
 * Adds the translucent-status window flag to an activity, but only on KitKat (API 19) or newer;
 * older versions are left unchanged.
 */
package com.garrivex.util2;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtil {
	public static void applyTranslucentStatusBar(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}
