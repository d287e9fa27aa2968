/*
 * Shows a full-screen one-button prompt whose button action is chosen by the exact title text. One
 * constructor shows a fixed bind-Taobao prompt and keeps bindType; the other shows any message and
 * relabels the button for three known texts. Both share the bind_dialog_item layout, turn off
 * outside-touch cancel, install MessageKeyListener and size the window to the display. onClick
 * compares the title with the same literals to open bank-card binding, open the download link,
 * simply close, open Taobao binding, or resume the first unfinished task.
 */
package com.example.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garrivex.boot.BindBankCodeActivity;
import com.garrivex.boot.BindTaoBaoInfoActivity;
import com.garrivex.boot.GoTask;
import com.garrivex.boot.R;
import com.garrivex.main.TaskManageFragment;
import com.garrivex.util.ApiUrls;

public class MessageDialog extends Dialog implements View.OnClickListener{
	Activity activity;
	/**
	 * Static, so each construction replaces the view held for all instances; each constructor sets
	 * it just before setContentView.
	 */
	private static View dialogView;
	private int bindType;
	/**
	 * Built during field initialisation, before either constructor body runs; it only keeps the
	 * reference, so titleView may still be null at that point.
	 */
	DialogInterface.OnKeyListener keyListener = new MessageKeyListener(this);
	public MessageDialog(Activity activity,int bindType) {
		super(activity, R.style.MyDiaglog1);
		this.activity=activity;
		this.bindType=bindType;
		setupView(activity,bindType);
		setContentView(dialogView);
		this.setCanceledOnTouchOutside(false);
		this.setOnKeyListener(keyListener);
		adjustWindowSize();
	}
	
	/**
	 * bindType stays at its default 0 here, so a click on an unknown title never takes the Taobao
	 * branch.
	 */
	public MessageDialog(Activity activity,String message) {
		super(activity, R.style.MyDiaglog1);
		this.activity=activity;
		setupViewWithMessage(activity,message);
		setContentView(dialogView);
		this.setCanceledOnTouchOutside(false);
		this.setOnKeyListener(keyListener);
		adjustWindowSize();
	}
	/**
	 * A Button used as the title; onClick and MessageKeyListener read its text to decide what to
	 * do.
	 */
	Button titleView;
	//绑定淘宝
	private void setupView(Activity activity,int bindType){
		dialogView = LayoutInflater.from(activity).inflate(R.layout.bind_dialog_item, null);
		Button positiveButton = (Button) dialogView.findViewById(R.id.text2);
		titleView=(Button) dialogView.findViewById(R.id.title);
		String text ="你还没绑定淘宝账号,请先去绑定淘宝账号";
		titleView.setText(text);
		positiveButton.setText("确定");
		positiveButton.setOnClickListener(this);
	}
	//绑定银行卡与有新版本
	private void setupViewWithMessage(Activity activity,String message){
		dialogView = LayoutInflater.from(activity).inflate(R.layout.bind_dialog_item, null);
		Button positiveButton = (Button) dialogView.findViewById(R.id.text2);
		titleView=(Button) dialogView.findViewById(R.id.title);
		String text =message;
		titleView.setText(text);
		// For any other message the button keeps the label from the layout.
		if(message.equals("您还未绑定银行卡!")){
			positiveButton.setText("前去绑定");
		}
		if(message.equals("有新版本，是否更新")){
			positiveButton.setText("确定");
		}
		if(message.equals("1分钟刷新不要超过20次,请稍后再试")){
			positiveButton.setText("确定");
		}
		positiveButton.setOnClickListener(this);		
	}
	
	public void adjustWindowSize(){
		Display d =activity.getWindowManager().getDefaultDisplay(); 
		android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes();
		// Width and height are the default display's pixel size, for example 1080 by 2340, so the
		// dialog window covers the whole display.
		p.height = d.getHeight();
		p.width= d.getWidth();
		this.getWindow().setAttributes(p);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text2:
			if (titleView.getText().toString().equals("您还未绑定银行卡!")) {
				this.dismiss();
				Intent intent = new Intent(activity, BindBankCodeActivity.class);
				activity.startActivity(intent);
				
			}else if (titleView.getText().toString().equals("有新版本，是否更新")) {
				Uri uri=Uri.parse(ApiUrls.androidDownloadLinkUrl);
				Intent intent=new Intent(Intent.ACTION_VIEW,uri);
				// The dialog is not dismissed here, so the prompt stays on screen after the
				// browser intent is sent.
				activity.startActivity(intent);

			}else if (titleView.getText().toString().equals("1分钟刷新不要超过20次,请稍后再试")){
				this.dismiss();
			}else{
				// bindType 1 closes this dialog and opens Taobao binding with position "0".
				if (bindType==1) {
					MessageDialog.this.dismiss();
					Intent intent = new Intent(activity,BindTaoBaoInfoActivity.class);
					String position = String.valueOf(0);
					intent.putExtra("position", position);
					activity.startActivity(intent);
				} else {
						MessageDialog.this.dismiss();
						if (titleView.getText().toString().equals("您还有未做完的任务，请做完后再接")) {
							// Needs the first task entry and its trade_sn to be non-null;
							// otherwise the dialog just closes.
							if(TaskManageFragment.taskManage.getDatas()!=null&&TaskManageFragment.taskManage.getDatas().get(0)!=null&&TaskManageFragment.taskManage.getDatas().get(0).getTrade_sn()!=null){
							Intent intent = new Intent(activity, GoTask.class);
							Bundle bundle = new Bundle();
							bundle.putString("task_id", TaskManageFragment.taskManage.getDatas().get(0).getTrade_sn());
							bundle.putString("task_type", TaskManageFragment.taskManage.getDatas().get(0).getTask_type());
							bundle.putString("orderid", TaskManageFragment.taskManage.getDatas().get(0).getOrder_id());
							bundle.putString("taobao_account_id",TaskManageFragment.taskManage.getDatas().get(0).getTaobao_bind_id());
							bundle.putString("height",TaskManageFragment.taskManage.getHeight());
							bundle.putString("taobao_account",TaskManageFragment.taskManage.getDatas().get(0).getTaobao_account());
							bundle.putString("task_classify",TaskManageFragment.taskManage.getDatas().get(0).getTask_classify());
							bundle.putString("TAG", "TaskList");
							intent.putExtras(bundle);
							activity.startActivity(intent);
							}
							
						}
				}
			}
			break;
		default:
			break;
		}	
	}
}
