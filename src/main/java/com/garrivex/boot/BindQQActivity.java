/*
 * QQ-number binding form. onCreate builds the queue and finds the views. A stored QQ with state
 * "2" shows the refused panel with numbered reasons, and state "3" shows the frozen panel.
 * setupViews then fills in the stored number, sets bindState, and wires the button listener and
 * text watcher. submitQq posts the number with listeners bound to this activity.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;

public class BindQQActivity extends NewIntentFragmentActivity {

	EditText qqEdit;

	Button bindButton;

	private RequestQueue requestQueue;

	LinearLayout restartLayout1;
	LinearLayout restartLayout2;
	private TextView restartStatusView;

	private TextView restartNameView;
	private TextView restartReasonView;

	String bindState;

	/**
	 * Any exception while building or queueing the request is swallowed, and in that case nothing
	 * is sent.
	 */
	final void submitQq(String qq) {
		try {
			BindQQRequest bindQQRequest = new BindQQRequest(this,Request.Method.POST, ApiUrls.bindQqUrl,
					new BindQQResponseListener(this), new BindQQErrorListener(this), qq);
			requestQueue.add(bindQQRequest);
		} catch (Exception e) {
		}
	}

	/**
	 * A stored number is shown with the rebind label and sets bindState to "2"; otherwise
	 * bindState is "1". The watcher is added after setText, so filling in the stored number does
	 * not trigger it.
	 */
	public void setupViews() {

		if (UserInfo.getQq() != null) {
			if (UserInfo.getQq().getQq() != null) {
				qqEdit.setText(UserInfo.getQq().getQq());
				bindButton.setText("重新绑定");
				bindButton.setEnabled(true);
				bindState = "2";
			}else{
				bindState = "1";
			}
		}else{
			bindState = "1";
		}
		
		bindButton.setOnClickListener(new BindQQClickListener(this));
		
		BindQQTextWatcher watcher = new BindQQTextWatcher(this);
		qqEdit.addTextChangedListener(watcher);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_qq);

		// 对标题栏渲染
		TitleBarHelper.attachTitleBar(this, 5);
		requestQueue = Volley.newRequestQueue(this);
		qqEdit = (EditText) findViewById(R.id.Bind_QQ_Edit1_ID);
		bindButton = (Button) findViewById(R.id.Bind_QQ_Button_ID);

		restartLayout1 = (LinearLayout) findViewById(R.id.restartQQ_layout1ID);
		restartLayout2 = (LinearLayout) findViewById(R.id.restartQQ_layout2ID);

		restartStatusView = (TextView) findViewById(R.id.restartQQ_StatusID);
		
		restartNameView  = (TextView) findViewById(R.id.restartQQ_NameID);
		restartReasonView = (TextView) findViewById(R.id.restartQQ_ReasonID);
		
		if (UserInfo.getQq() != null) {
			// State "2" means refused and "3" means frozen; any other state leaves the status
			// panel hidden.
			if (UserInfo.getQq().getState().equals("2")) {
				
				restartLayout2.setVisibility(View.GONE);
				restartLayout1.setVisibility(View.VISIBLE);
				restartStatusView.setText("审核不通过");
				    
				restartNameView.setText("QQ：" + UserInfo.getQq().getQq());
				if (UserInfo.getQq().getReasons() != null
						&& !UserInfo.getQq().getReasons().equals("")) {

					restartReasonView.setVisibility(View.VISIBLE);

					// Reasons use the same format as the bank screen: split on ";", numbered, with
					// a newline between them. For example, "a;b" becomes "1.a\n2.b".
					String[] reasons = UserInfo.getQq().getReasons().split(";");
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < reasons.length; i++) {
						if (i != reasons.length - 1) {
							sb.append((i + 1) + "." + reasons[i] + "\n");
						} else {
							sb.append((i + 1) + "." + reasons[i]);
						}
					}

					restartReasonView.setText("审核不通过原因:\n" + sb.toString());
				}
			}else if(UserInfo.getQq().getState().equals("3")){
				restartStatusView.setText("账号冻结");
				
				restartNameView.setText("QQ：" + UserInfo.getQq().getQq());
				restartLayout2.setVisibility(View.GONE);
				restartLayout1.setVisibility(View.VISIBLE);
			}
		}
		
		setupViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}
		return false;
	}

}
