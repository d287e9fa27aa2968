package com.garrivex.util;

import android.app.Activity;
import android.widget.FrameLayout;

import com.garrivex.boot.R;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseActivity;
import com.garrivex.util2.StatusBarUtil;
import com.garrivex.view.TitleBar;

/**
 * Title bar helper utility.
 *
 * Provides convenience methods for setting up the title bar in activities.
 */
public class TitleBarHelper
{
	/**
	 * Attach the title bar to the activity's layout.
	 *
	 * @param activity The activity to add the title bar to
	 * @param titleCode The page code that picks the title (see TitleBar.setTitle)
	 */
	public static void attachTitleBar(Activity activity, int titleCode)
	{
		FrameLayout titleLayout = (FrameLayout) activity.findViewById(R.id.TitleLayoutID);

		ActivityTransitions.slideInFromLeft(activity);
		BaseActivity.getInstance().registerActivity(activity);

		StatusBarUtil.applyTranslucentStatusBar(activity);

		TitleBar titleBar = new TitleBar(activity);
		titleBar.setTitle(titleCode);
		titleLayout.addView(titleBar);
	}
}
