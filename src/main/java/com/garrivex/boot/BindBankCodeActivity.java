/*
 * Form for binding a bank account. The name and card number are typed in, while the bank name,
 * city and branch are set through static setters. onCreate shows a status panel when the stored
 * bank has state "2" (refused) or "3" (frozen). It then wires the row listeners, fills the fields
 * from UserInfo.getBank() and sets up the bind button. onStart enables the button only when all
 * five fields are filled, and submitBind posts the name and card number.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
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

public class BindBankCodeActivity extends FragmentActivity {

	EditText realNameEdit;
	EditText cardNumberEdit;
	/**
	 * Static so the setters below can be called without an instance. fillBankInfo points them at
	 * the views of the most recently created screen, so the setters must not run before that.
	 */
	static TextView bankNameTextView;
	static TextView cityTextView;
	static TextView branchTextView;

	Button bindButton;

	private RequestQueue requestQueue;

	View bankNameRow;
	View cityRow;
	View branchRow;

	LinearLayout restartLayout1;
	LinearLayout restartLayout2;
	private TextView restartStatusView;

	private TextView restartNameView;
	private TextView restartReasonView;

	/**
	 * Shown in the status panel: the last four characters of a card number longer than 16
	 * characters, otherwise the whole number.
	 */
	private String cardTail;

	/**
	 * "2" when a refused binding is offered for rebinding, and "1" when there is no bank or no
	 * state. It stays null when a bank has any other state. onStart reads it.
	 */
	String bindState;

	// set bank name and clear city and branch
	public static void setBankName(String bankName) {
		bankNameTextView.setText(bankName);
		cityTextView.setText("");
		branchTextView.setText("");
	}

	// change city name
	public static void setCityName(String cityName) {
		cityTextView.setText(cityName);
	}

	// change Branch name
	public static void setBranchName(String branchName) {
		branchTextView.setText(branchName);
	}

	/**
	 * The three rows share one row layout, so the same ids are looked up inside each row. Each
	 * stored value that is not null is shown, and its row is made unclickable or its edit made
	 * unfocusable so it cannot be changed.
	 */
	public void fillBankInfo() {
		// make titles of sub views

		TextView cityTitle = (TextView) cityRow.findViewById(R.id.kaihuanghangID);
		TextView branchTitle = (TextView) branchRow
				.findViewById(R.id.kaihuanghangID);

		bankNameTextView = (TextView) bankNameRow.findViewById(R.id.bank_nameID);
		cityTextView = (TextView) cityRow.findViewById(R.id.bank_nameID);
		branchTextView = (TextView) branchRow.findViewById(R.id.bank_nameID);

		cityTitle.setText("开户行城市");
		branchTitle.setText("开户行支行");

		if (UserInfo.getBank() != null) {
			if (UserInfo.getBank().getBank_name() != null) {
				bankNameTextView.setText(UserInfo.getBank().getBank_name());
				bankNameRow.setClickable(false);
			}
			if (UserInfo.getBank().getCity() != null) {
				cityTextView.setText(UserInfo.getBank().getCity());
				cityRow.setClickable(false);
			}
			if (UserInfo.getBank().getKid_bank_name() != null) {
				branchTextView.setText(UserInfo.getBank().getKid_bank_name());
				branchRow.setClickable(false);
			}
			if (UserInfo.getBank().getRealname() != null) {
				realNameEdit.setText(UserInfo.getBank().getRealname());
				realNameEdit.setFocusable(false);
			}
			if (UserInfo.getBank().getCard_id() != null) {
				cardNumberEdit.setText(UserInfo.getBank().getCard_id());
				cardNumberEdit.setFocusable(false);
			}
		}

	}

	public void submitBind(String realName, String cardNumber) {
		BindBankRequest bindBankRequest = new BindBankRequest(this,
				Request.Method.POST, ApiUrls.bindBankUrl,
				new BindBankResponseListener(this), new BindBankErrorListener(
						this), realName, cardNumber);
		requestQueue.add(bindBankRequest);
	}

	public void setClickListeners() {
		bankNameRow.setOnClickListener(new OpenBankNameClickListener(this));
		cityRow.setOnClickListener(new CityClickListener(this));
		branchRow.setOnClickListener(new AccountBranchClickListener(this));
	}

	/**
	 * One watcher is attached to both edits, so typing in either one reaches the same callback.
	 */
	public void setupBindButton() {
		BindBankCodeTextWatcher bindBankTextWatcher = new BindBankCodeTextWatcher(
				this);
		realNameEdit.addTextChangedListener(bindBankTextWatcher);
		cardNumberEdit.addTextChangedListener(bindBankTextWatcher);

		if (UserInfo.getBank() != null) {
			if (UserInfo.getBank().getState() != null) {
				// A refused binding ("2") relabels the button for rebinding and enables it.
				if (UserInfo.getBank().getState().equals("2")) {
					bindButton.setText("重新绑定");
					bindButton.setEnabled(true);
					bindState = "2";

				}
			} else {
				bindState = "1";
			}
		} else {
			bindState = "1";
		}

		bindButton.setOnClickListener(new BindBankSubmitClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_bank_code);
		Log.i("info", "------onCreate--------");

		// 对标题栏渲染
		TitleBarHelper.attachTitleBar(this, 14);
		requestQueue = Volley.newRequestQueue(this);

		bankNameRow = findViewById(R.id.bind_bank_nameID);
		cityRow = findViewById(R.id.bind_bank_cityID);
		branchRow = findViewById(R.id.bind_bank_branchID);

		realNameEdit = (EditText) findViewById(R.id.bank_code_name_etID);// 收款人姓名
		cardNumberEdit = (EditText) findViewById(R.id.bank_code_numetID);// 卡号
		bindButton = (Button) findViewById(R.id.Bind_paypaly_Button_ID);// 确定按钮

		restartLayout1 = (LinearLayout) findViewById(R.id.restartBank_layout1ID);
		restartLayout2 = (LinearLayout) findViewById(R.id.restartBank_layout2ID);

		restartNameView = (TextView) findViewById(R.id.restartBank_NameID);
		restartReasonView = (TextView) findViewById(R.id.restartBank_ReasonID);
		restartStatusView = (TextView) findViewById(R.id.restartBank_StatusID);

		// A bank with state "2" gets the status, card tail and reasons; a bank with state "3" gets
		// the status and card tail only.
		if (UserInfo.getBank() != null) {
			// A bank with no state shows neither the refused nor the frozen status.
			if ("2".equals(UserInfo.getBank().getState())) {

				restartLayout2.setVisibility(View.GONE);
				restartLayout1.setVisibility(View.VISIBLE);
				restartStatusView.setText("审核不通过");

				Log.i("info", UserInfo.getBank().getCard_id());

				// For example, a 19-character card gives substring(15, 19), which is the last four
				// characters. A 16-character card is shown in full.
				if (UserInfo.getBank().getCard_id().length() > 16) {
					cardTail = UserInfo
							.getBank()
							.getCard_id()
							.substring(
									UserInfo.getBank().getCard_id().length() - 4,
									UserInfo.getBank().getCard_id().length());
				} else {
					cardTail = UserInfo.getBank().getCard_id();
				}

				String nameStr = UserInfo.getBank().getRealname() + "("
						+ UserInfo.getBank().getBank_name() + "：" + "尾号"
						+ cardTail + ")";
				restartNameView.setText(nameStr);

				if (UserInfo.getBank().getReasons() != null
						&& !UserInfo.getBank().getReasons().equals("")) {

					restartReasonView.setVisibility(View.VISIBLE);

					// Reasons are separated by ";" and numbered, with a newline between them. For
					// example, "a;b" becomes "1.a\n2.b".
					String[] reasons = UserInfo.getBank().getReasons()
							.split(";");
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
			} else if ("3".equals(UserInfo.getBank().getState())) {
				restartStatusView.setText("账号冻结");

				if (UserInfo.getBank().getCard_id().length() > 16) {
					cardTail = UserInfo
							.getBank()
							.getCard_id()
							.substring(
									UserInfo.getBank().getCard_id().length() - 4,
									UserInfo.getBank().getCard_id().length());
				} else {
					cardTail = UserInfo.getBank().getCard_id();
				}

				String nameStr = UserInfo.getBank().getRealname() + "("
						+ UserInfo.getBank().getBank_name() + "：" + "尾号"
						+ cardTail + ")";
				restartNameView.setText(nameStr);
				restartLayout2.setVisibility(View.GONE);
				restartLayout1.setVisibility(View.VISIBLE);
			}
		}

		// setOnClickListener makes a view clickable again. That is why the listeners are set
		// before fillBankInfo turns clickability off for filled rows; reversing the order would
		// unlock those rows.
		setClickListeners();
		fillBankInfo();
		setupBindButton();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}
		return false;
	}
	
	// enable the bind button only when no bank is bound yet (or a refused one is re-bound) and all fields are filled
	@Override
	protected void onStart() {
		super.onStart();
		// A stored bank whose bindState is not "2" keeps the button disabled, whatever has been
		// typed.
		if (UserInfo.getBank() != null && !"2".equals(bindState)) {
			bindButton.setEnabled(false);
		}else{
			// Each flag is 1 when its field is non-empty. The bitwise AND of all five is 1 only
			// when every field is filled; for example, an empty branch gives 0 and the button is
			// disabled.
			int bankNameVali=bankNameTextView.getText().toString().equals("")?0:1;
			int cityVali=cityTextView.getText().toString().equals("")?0:1;
			int branchVali=branchTextView.getText().toString().equals("")?0:1;
			int realNameVali=realNameEdit.getText().toString().equals("")?0:1;
			int cardVali = cardNumberEdit.getText().toString().equals("")?0:1;
			int validate=bankNameVali&cityVali&branchVali&realNameVali&cardVali;
			
			if (validate==0) {
				bindButton.setEnabled(false);
			} else {
				bindButton.setEnabled(true);
				}
		}
	}
		
}
