/*
 * Shows the dialog_menu layout in a dialog styled with R.style.MyDiaglog that a touch outside does
 * not close. Construction inflates the layout into a static view and then sets it as the content.
 */
package com.example.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.garrivex.boot.R;

public class MenuDialog extends Dialog {
	Activity activity;
	/**
	 * Static, so it holds the view inflated by whichever instance was constructed most recently.
	 */
	private static View menuView;

	public MenuDialog(Activity activity) {
		super(activity, R.style.MyDiaglog);
		this.activity = activity;
		initView(activity);
		this.setContentView(menuView);
		this.setCanceledOnTouchOutside(false);
	}

	DialogInterface.OnKeyListener keyListener = new MenuDialogKeyListener(MenuDialog.this);

	private void initView(Context context) {
		menuView = LayoutInflater.from(context).inflate(R.layout.dialog_menu, null);

	}
}
