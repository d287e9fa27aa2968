/*
 * Asks the user to confirm giving up a task, using the dialog_my_item layout with a title and two
 * text buttons. text1 only closes the dialog; text2 closes it, shows a MenuDialog and queues a
 * Volley POST to the give-up endpoint, whose success and error listeners dismiss that progress
 * dialog and report the outcome through the stored activity.
 */
package com.example.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garrivex.boot.R;

public class GiveUpDialog extends Dialog implements View.OnClickListener {

/**
 * Package-visible so the two listeners can reach the activity.
 */
Activity activity;
	private View dialogView;
	private RequestQueue requestQueue;
	String taskId;
	public GiveUpDialog(Activity activity,String taskId) {
		super(activity, R.style.MyDiaglog1);
		this.activity=activity;
		this.taskId=taskId;
		initView(activity);
		setContentView(dialogView);
		this.setCanceledOnTouchOutside(false);
		// Each dialog builds its own Volley queue from the application context.
		requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
	}

	private void giveUpTask() {
		final MenuDialog progressDialog = new MenuDialog(activity);
		progressDialog.show();
		try {
			SignPwdRequest request = new SignPwdRequest(this, Request.Method.POST,
					"https://app.example/task/giveup_task",
					new GiveUpResponseListener(this,progressDialog),
					new GiveUpErrorListener(this,progressDialog));		
			requestQueue.add(request);
		} catch (Exception e) {
		}
	}
	
	private void initView(Context context) {
		dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_my_item,
				null);
		TextView textView1 = (TextView) dialogView.findViewById(R.id.text1);
		TextView textView2 = (TextView) dialogView.findViewById(R.id.text2);
		TextView titleView = (TextView) dialogView.findViewById(R.id.title1);
		titleView.setText("确认放弃此任务吗?");
		textView1.setOnClickListener(this);
		textView2.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.text1:
			this.dismiss();
			break;
		case R.id.text2:
			// The confirm dialog is dismissed before the request is queued, so only the progress
			// dialog stays visible while it runs.
			this.dismiss();
			giveUpTask();
			break;
		}
	}
}
