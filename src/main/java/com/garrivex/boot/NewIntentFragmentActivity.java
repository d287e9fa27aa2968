/*
 * Stores each intent delivered to a running instance, so getIntent returns the newest one.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

public class NewIntentFragmentActivity extends FragmentActivity {
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}
}
