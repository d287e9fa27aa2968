package com.garrivex.util2;

import android.app.Activity;

import com.garrivex.boot.R;

/**
 * 页面切换动画
 */
public class ActivityTransitions {

	/** 关闭页面，向右滑出 */
	public static void finishWithSlideOut(Activity activity) {
		activity.finish();
		activity.overridePendingTransition(R.anim.anim_translate_right1, R.anim.anim_translate_right);
	}

	/** 打开页面时从左滑入 */
	public static void slideInFromLeft(Activity activity) {
		activity.overridePendingTransition(R.anim.anim_translate_left1, R.anim.anim_translate_left2);
	}
}
