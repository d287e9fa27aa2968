/*
 * Password-reset screen with fields for the account, an SMS code, a new password and its
 * confirmation. Helper listener classes, each holding this activity, handle the get-code and next
 * buttons and watch the inputs. Two Volley requests exist: one sends the SMS code and one submits
 * the reset, each with its own response and error listeners. CountdownThread works with
 * countdownHandler for the code countdown, and countingDown is reset to false before each thread
 * starts.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.dialog.MenuDialog;
import com.garrivex.util.ApiUrls;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;

public class FindPassWordActivity extends NewIntentFragmentActivity {
	EditText accountEdit, codeEdit, newPasswordEdit, confirmPasswordEdit;
	Button nextButton, getCodeButton;
	/**
	 * Cleared by startCountdown before each countdown thread starts.
	 */
	boolean countingDown;
	private RequestQueue requestQueue;
	Handler countdownHandler = new CountdownHandler(this);
	Handler resetHandler = new FindPassWordExitHandler(this);

	/**
	 * The progress dialog goes to both the success and the error listener of the reset request.
	 * Any exception while building or queuing the request is caught and ignored.
	 */
	final void submitFindRequest(final MenuDialog progressDialog) {
		try {
			FindPassWordResetRequest request = new FindPassWordResetRequest(
					this, Request.Method.POST,
					ApiUrls.findPasswordUrl, new FindPassWordResponseListener(
							this, progressDialog),
					new FindPassWordSubmitErrorListener(this, progressDialog));
			requestQueue.add(request);
		} catch (Exception e) {

		}
	}

	/**
	 * Posts to the send-message URL. The response listener gets this activity, and any exception
	 * while building or queuing is ignored.
	 */
	final void requestSmsCode() {
		try {
			FindPassWordSendCodeRequest request = new FindPassWordSendCodeRequest(
					this, Request.Method.POST,
					ApiUrls.sendMessageUrl, new FindPassWordSendCodeResponseListener(
							FindPassWordActivity.this),
					new FindPassWordErrorListener(this));
			requestQueue.add(request);
		} catch (Exception e) {

		}
	}

	/**
	 * One watcher is shared by the code, new-password and confirm fields, while the account field
	 * has its own. Must run after onCreate has found these views, and it also attaches the
	 * get-code button's click listener.
	 */
	public void bindTextWatchers() {
		FindPassWordInputWatcher watcher = new FindPassWordInputWatcher(this);
		getCodeButton.setOnClickListener(new FindPassWordResetClickListener(this));
		codeEdit.addTextChangedListener(watcher);
		newPasswordEdit.addTextChangedListener(watcher);
		confirmPasswordEdit.addTextChangedListener(watcher);

		FindPassWordCodeInputWatcher codeWatcher = new FindPassWordCodeInputWatcher(
				this);
		accountEdit.addTextChangedListener(codeWatcher);
	}

	/**
	 * Resets countingDown before the new thread runs, so each countdown begins from the
	 * not-running state.
	 */
	public void startCountdown() {
		countingDown = false;
		Thread t = new CountdownThread(this);
		t.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pass);
		TitleBarHelper.attachTitleBar(this, 3);
		// The queue is created before any button can fire a request.
		requestQueue = Volley.newRequestQueue(this);
		nextButton = (Button) this.findViewById(R.id.Find_Next_ID);

		accountEdit = (EditText) this.findViewById(R.id.Find_Edit1_ID);
		codeEdit = (EditText) this.findViewById(R.id.Find_Edit2_ID);
		newPasswordEdit = (EditText) this.findViewById(R.id.Reset_Edit1_ID);
		confirmPasswordEdit = (EditText) this.findViewById(R.id.Reset_Edit2_ID);
		getCodeButton = (Button) this.findViewById(R.id.Find_Get_ID);

		nextButton.setOnClickListener(new FindPassWordSubmitListener(this));
		bindTextWatchers();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode
				|| KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}
		// Back or Home starts the slide-out finish, and every key returns false.
		return false;
	}
}
