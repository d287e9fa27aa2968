package com.garrivex.util2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的Activity登记表（全局唯一），用于退出登录和退出程序时统一关闭。
 */
public class BaseApplication {
	private static final BaseApplication instance = new BaseApplication();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static BaseApplication getInstance() {
		return instance;
	}

	/** 已登记的Activity，调用者可直接从中移除 */
	public List<Activity> getActivities() {
		return activities;
	}

	public void registerActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/** 退出程序：关闭所有已登记的Activity */
	public void exitApp() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			activities.get(i).finish();
		}
		activities.clear();
	}
}
