package com.garrivex.util2;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class AppUtils {

	/** 已安装的版本名 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getVersion(Context context) {
		return getVersionName(context);
	}

	/** 服务器版本是否比已安装版本新（按"."分段比较数字） */
	public static boolean hasNewVersion(String installed, String server) {
		if (installed == null || server == null || server.equals("")) {
			return false;
		}
		String[] a = installed.split("\\.");
		String[] b = server.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? toInt(a[i]) : 0;
			int y = i < b.length ? toInt(b[i]) : 0;
			if (x != y) {
				return y > x;
			}
		}
		return false;
	}

	/** 已安装版本是否在服务器列出的历史（停用）版本里 */
	public static boolean isHistoryVersion(String installed, String historyVersion) {
		if (installed == null || historyVersion == null) {
			return false;
		}
		for (String version : historyVersion.split("[^0-9.]+")) {
			if (version.equals(installed)) {
				return true;
			}
		}
		return false;
	}

	private static int toInt(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
