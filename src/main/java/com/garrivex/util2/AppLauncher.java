package com.garrivex.util2;

import android.content.Context;
import android.content.Intent;

/**
 * 打开已安装的应用
 */
public class AppLauncher {
	public static void launch(String packageName, Context context) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
