/*
 * Shows a short toast whose view is replaced by view_mytoast, with the text put into its text
 * view. showToast only forwards to show.
 */
package com.garrivex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garrivex.boot.R;

/**
 * 自定义样式的提示（布局 view_mytoast）
 */
public class ToastUtils {

	public static void show(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		// Inflated with no parent because the toast owns the view, so the layout root's own params
		// are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.view_mytoast, null);
		((TextView) view.findViewById(R.id.mytoast_textID)).setText(text);
		toast.setView(view);
		toast.show();
	}

	public static void showToast(Context context, String text) {
		show(context, text);
	}
}
