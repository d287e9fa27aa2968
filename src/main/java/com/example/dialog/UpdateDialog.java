/*
 * Shows an update prompt whose buttons and Back handling depend on the type string: "update",
 * "update2" or anything else. The constructor stores the type and the user details before
 * inflating, because initView reads type. It then installs the key listener, which reads type,
 * userId, phoneNum, imei and lastBackTime from this dialog. text2 opens the download link for
 * either update type and exits the app for any other type. text1 closes the dialog for "update",
 * "update2" or an empty type, and for "update" also opens MainActivity.
 */
package com.example.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garrivex.boot.MainActivity;
import com.garrivex.boot.R;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseApplication;

public class UpdateDialog extends Dialog implements View.OnClickListener {
	Activity activity;
	String type;
	/**
	 * Time of the last Back event seen by the key listener, in milliseconds; it stays 0 until the
	 * first one.
	 */
	long lastBackTime;
	private static View dialogView;
	String userId;
	String phoneNum;
	String imei;

	public UpdateDialog(Activity activity, String type, String userId, String phoneNum, String imei) {
		super(activity, R.style.MyDiaglog1);
		this.type = type;
		this.activity = activity;
		this.userId = userId;
		this.phoneNum = phoneNum;
		this.imei = imei;
		initView(activity);
		this.setContentView(dialogView);
		this.setCanceledOnTouchOutside(false);
		this.setOnKeyListener(keyListener);
	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor calls setOnKeyListener.
	 */
	DialogInterface.OnKeyListener keyListener = new UpdateDialogKeyListener(UpdateDialog.this);

	private void initView(Context context) {
		dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_my_item, null);
		TextView tv_item1 = (TextView) dialogView.findViewById(R.id.text1);
		TextView tv_item2 = (TextView) dialogView.findViewById(R.id.text2);
		TextView tv_item3 = (TextView) dialogView.findViewById(R.id.title1);

		// type must be non-null here; any other type keeps the title text from the layout.
		if (type.equals("update")) {
			tv_item3.setText("有新版本，是否更新");
		} else if (type.equals("update2")) {
			tv_item3.setText("有新版本，是否更新");
		}
		tv_item1.setOnClickListener(this);
		tv_item2.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text2:
			if (type.equals("update")) {
				Uri uri = Uri.parse(ApiUrls.androidDownloadLinkUrl);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(it);
			} else if (type.equals("update2")) {
				Uri uri = Uri.parse(ApiUrls.androidDownloadLinkUrl);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(it);
			} else {
				Log.i("info", "------exit()----------1");
				BaseApplication.getInstance().exitApp();
			}
			break;
		case R.id.text1:
			// The user details go to MainActivity as the extras userid, phone_num and imei, and
			// the current activity is finished; the Back key does the same for this type.
			if (type.equals("update")) {
				this.dismiss();
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("userid", userId);
				bundle.putString("phone_num", phoneNum);
				bundle.putString("imei", imei);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				ActivityTransitions.finishWithSlideOut(activity);
			} else if (type.equals("update2")) {
				this.dismiss();

			} else if (type.equals("")) {
				this.dismiss();
			}
			break;
		}
	}
}
