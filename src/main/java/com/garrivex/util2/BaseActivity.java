package com.garrivex.util2;

/**
 * 标题栏所用的Activity登记入口，与 BaseApplication 是同一个登记表。
 */
public class BaseActivity {
	public static BaseApplication getInstance() {
		return BaseApplication.getInstance();
	}
}
