/*
 * Shows the result of binding a shopping account. The account name comes from the "NAME" extra and
 * the bind record from the serializable "bindInfo" extra. A use_flag of "0" relabels the screen as
 * pending review. The single button either opens the task list for that account or closes the
 * screen, depending on the same flag.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrivex.bean.Bind_Taobao_Info;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.main.HomeFragment;
import com.garrivex.util2.ActivityTransitions;

import java.util.List;

/**
 * 
 * 绑定淘宝---提交
 * 
 * */
public class BindTaobaoFinsih extends NewIntentFragmentActivity implements View.OnClickListener{
	private TextView nameView,stateView;
	private Button finishButton;
	private String taobaoAccount;
	private Bind_Taobao_Info bindInfo;
	
	/**审核中（use_flag 为 0）时不可用*/
	public void showPendingReview() {
		// Checks for null at each step, so a missing record or flag leaves the layout's default
		// state text and button label as they are.
		if(bindInfo!=null&&bindInfo.getUse_flag()!=null&&bindInfo.getUse_flag().equals("0")){
			stateView.setText("审核中(不可用)");
			finishButton.setText("返回");
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only a flag of "1" goes on to the task list. A missing record, a missing flag or any
		// other value, "0" included, just closes this screen.
		if(bindInfo!=null&&bindInfo.getUse_flag()!=null&&bindInfo.getUse_flag().equals("1")){
		List accountList=HomeFragment.getSharedAccounts();
	     int size =accountList.size();
		 // Finds where this account sits in the shared list by comparing names. For example, a
		 // match at index 2 is passed on as the string "2" under "position". If no entry matches,
		 // nothing starts and the screen stays open.
		 for (int i = 0; i < size; i++) {
			if(taobaoAccount.equals(((Bind_Taobao_Info) accountList.get(i)).getTaobao_account())){														
					Intent intent=new Intent(this,TaskListActivity.class);
					intent.putExtra("position", i+"");
					startActivity(intent);
					ActivityTransitions.finishWithSlideOut(BindTaobaoFinsih.this);
				}								
			}
		}else{
		finish();}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindtaobao_finish);
		TitleBarHelper.attachTitleBar(this, 34);
		taobaoAccount=getIntent().getStringExtra("NAME");//获取的是淘宝名字
		nameView=(TextView) findViewById(R.id.Bind_taobao_Account_Name_FinishID);
		stateView=(TextView) findViewById(R.id.Bind_taobao_Account_Status_FinishID);
		finishButton= (Button) findViewById(R.id.Bind_TaoBao_Finish_ButtonID);
		finishButton.setOnClickListener(this);
		nameView.setText(taobaoAccount);
		
		// Must be read before showPendingReview runs, because that method decides from this
		// record.
		bindInfo=(Bind_Taobao_Info) getIntent().getSerializableExtra("bindInfo");
		showPendingReview();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}
		// Back or Home closes the screen with the slide-out transition. Every key returns false,
		// so none is reported as handled.
		return false;
	}
}
