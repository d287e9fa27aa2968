/*
 * Task-completion summary screen. It reads the expected review time, payout time and reward amount
 * from the static TaskFinishInfo data, formats both times and shows them. The "TAG" extra chooses
 * the return button's text and title bar. Back or Home closes every tracked GoTask screen, and
 * when opened from a notification it also restarts InitActivity and cancels that notification.
 */
package com.garrivex.boot;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.garrivex.bean.TaskFinishInfo;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;
import com.garrivex.util2.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**任务完成---可返回任务，也可退出去做别的*/
public class GoTaskFinish extends NewIntentFragmentActivity{
	private TextView preCheckTimeView,payTimeView,priceView;
	private Button backButton;
	String source;
	
	private void showTaskInfo(){
		//格式化时间
		SimpleDateFormat formatter=new SimpleDateFormat("MM月dd日HH时mm分ss秒");
		// The value is a string of seconds and is multiplied by 1000 to get milliseconds. For
		// example, "1000" becomes 1,000,000 ms. Long.valueOf throws NumberFormatException on a
		// non-numeric string.
		long preCheckTime=Long.valueOf(TaskFinishInfo.getDatas().getPre_check_time());
		String preCheckTimes=formatter.format(new Date(preCheckTime*1000l));
		preCheckTimeView.setText("预计审核时间:"+preCheckTimes);
		long payTime=Long.valueOf(TaskFinishInfo.getDatas().getPay_time());
		String payTimes=formatter.format(new Date(payTime*1000l));
		payTimeView.setText("预计发放佣金时间:"+payTimes);
		priceView.setText("佣金金额:"+TaskFinishInfo.getDatas().getUser_price()+"金币");
	}
	
	/** 寻找控件*/
	public void findViews(){
		preCheckTimeView=(TextView) findViewById(R.id.goTask_Finish_text1ID);
		payTimeView=(TextView) findViewById(R.id.goTask_Finish_text2ID);
		priceView=(TextView) findViewById(R.id.goTask_Finish_text3ID);
		backButton= (Button) findViewById(R.id.goTask_Finish_ButtonID);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gotask_finish);
		findViews();
		// Fills the text views from static data before the source tag is read.
		showTaskInfo();
		source=getIntent().getStringExtra("TAG");
		// Any "TAG" value other than the three below leaves the layout's default button text and
		// attaches no title bar.
		if(source.equals("TaskManage")){
			backButton.setText("返回任务进展");
			TitleBarHelper.attachTitleBar(this, 23);
		}else if(source.equals("TaskList")){
			backButton.setText("返回任务列表,继续做任务");
			TitleBarHelper.attachTitleBar(this, 23);
		}else if(source.equals("notice")){
			backButton.setText("返回人气宝盒");
			TitleBarHelper.attachTitleBar(this, 29);
		}
		backButton.setOnClickListener(new GoTaskFinishClickListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode|| KeyEvent.KEYCODE_HOME == keyCode) {
			// Matches on toString, which includes the class name, so this screen and any other
			// tracked activity whose name contains "GoTask" are finished.
			List<Activity> list=BaseApplication.getInstance().getActivities();
			for(Activity activity:list){
				if(activity.toString().contains("GoTask")|activity.toString().contains("GoTaskFinish")){
					ActivityTransitions.finishWithSlideOut(activity);}
			}
			// When opened from a notification, returns through InitActivity and cancels
			// notification 101.
			if(source.equals("notice")){
				startActivity(new Intent(this,InitActivity.class));
				NotificationManager m = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
				m.cancel(101);
			}
		}
		// Every key returns false.
		return false;
	}
}
