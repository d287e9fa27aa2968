/*
 * Shows a two-row gender picker over a caller-supplied TextView, pre-checking the row whose label
 * matches that view's current text. Tapping a row checks it, unchecks the other, copies its label
 * into the TextView, closes the picker and then calls uploadGender. uploadGender shows a
 * MenuDialog and passes the chosen text, with two null values, to a GenderUploadTask on a new
 * thread, which reports back through the stored activity.
 */
package com.example.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrivex.boot.R;

public class GenderDialog extends Dialog implements View.OnClickListener {
/**
 * Package-visible because GenderUploadTask and UploadResultHandler read it to post the request,
 * switch to the UI thread and show toasts.
 */
Activity activity;
	private TextView genderText;
	private static View dialogView;
	private TextView nanText, nvText;
	private CheckBox nanCheck, nvCheck;
	private RelativeLayout nanLayout, nvLayout;

	public GenderDialog(Activity activity, TextView genderText) {
		super(activity, R.style.MyDiaglog1);
		// Must be stored before initViews, which reads it to pre-check a box.
		this.genderText = genderText;
		initViews(activity);
		this.activity=activity;
		setContentView(dialogView);
		this.setCanceledOnTouchOutside(false);
	}

	private void initViews(Context context) {
		dialogView = LayoutInflater.from(context).inflate(
				R.layout.dialog_sex_check_item, null);
		nanText = (TextView) dialogView.findViewById(R.id.nanID);
		nvText = (TextView) dialogView.findViewById(R.id.nvID);
		nanCheck = (CheckBox) dialogView.findViewById(R.id.checknanID);
		nvCheck = (CheckBox) dialogView.findViewById(R.id.checknvID);
		nanLayout = (RelativeLayout) dialogView.findViewById(R.id.nan);
		nvLayout = (RelativeLayout) dialogView.findViewById(R.id.nv);
		nanLayout.setOnClickListener(this);
		nvLayout.setOnClickListener(this);
		// Text matching neither literal leaves both boxes unchecked.
		if (genderText.getText().toString().equals("男")) {
			nanCheck.setChecked(true);
		} else if (genderText.getText().toString().equals("女")) {
			nvCheck.setChecked(true);
		}
	}

	public void uploadGender(final String gender, final String secondValue, final String thirdValue) {
		final MenuDialog progressDialog = new MenuDialog(activity);
		progressDialog.show();
		new Thread(new GenderUploadTask(this, gender, secondValue, thirdValue, progressDialog)).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.nan:
			nvCheck.setChecked(false);
			nanCheck.setChecked(true);
			// The TextView is updated before the upload starts, so it shows the new choice
			// whatever the upload returns.
			genderText.setText(nanText.getText().toString());
			GenderDialog.this.dismiss();		
			uploadGender(genderText.getText().toString(), null, null);
			break;
		case R.id.nv:
			nvCheck.setChecked(true);
			nanCheck.setChecked(false);
			genderText.setText(nvText.getText().toString());
			GenderDialog.this.dismiss();
			uploadGender(genderText.getText().toString(), null, null);
			break;
		}
	}

}
