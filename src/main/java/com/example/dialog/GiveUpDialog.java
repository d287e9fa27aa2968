package com.example.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.a.a.q;
import com.garrivex.boot.R;

/**
 * Confirms giving up a task: text2 confirms and sends the request, text1 only closes.
 */
public class GiveUpDialog extends Dialog implements View.OnClickListener {

Activity activity;
	private View dialogView;
	private q requestQueue;
	/**
	 * Reachable by SignPwdRequest, which is handed this dialog.
	 */
	String taskId;
	public GiveUpDialog(Activity activity,String taskId) {
		super(activity, R.style.MyDiaglog1);
		this.activity=activity;
		this.taskId=taskId;
		initView(activity);
		setContentView(dialogView);
		this.setCanceledOnTouchOutside(false);
		requestQueue = com.a.a.a.q.a(activity.getApplicationContext());
	}

	private void giveUpTask() {
		final MenuDialog progressDialog = new MenuDialog(activity);
		progressDialog.show();
		try {
			// 1 = POST
			SignPwdRequest request = new SignPwdRequest(this, 1,
					"https://app.example/task/giveup_task",
					new GiveUpResponseListener(this,progressDialog),
					new GiveUpErrorListener(this,progressDialog));		
			requestQueue.a(request);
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
			// Dismissed before the request so only the progress dialog remains shown.
			this.dismiss();
			giveUpTask();
			break;
		}
	}
}
