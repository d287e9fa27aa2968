/*
 * Shows one withdrawal record as three steps: application, platform review and result. onCreate
 * picks the record from the static WithdrawNotes.notes list by position, then calls bindViews,
 * fillTypeInfo, fillReviewInfo and fillResultInfo in that order. The order matters because the
 * fill methods use the step views found in bindViews. Type "1" gets bank-card texts and type "2"
 * phone top-up texts. When window focus changes, the step image is resized to span the step rows.
 */
package com.garrivex.boot;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrivex.bean.CashDetail;
import com.garrivex.bean.CashNotes;
import com.garrivex.util.TitleBarHelper;
import com.garrivex.util2.ActivityTransitions;

import java.util.List;

/**
 * 提现流程
 */
public class WithDrawDetail extends NewIntentFragmentActivity {

	private TextView moneyText, orderNumText;
	private ImageView stepImage;

	private View stepOneView, stepTwoView, stepThreeView;
	private TextView typeText, reviewText, resultText;

	/**
	 * The record being shown, taken from WithdrawNotes.notes in onCreate; every fill method reads
	 * it.
	 */
	private CashNotes cashNotes;

	private String cashType;
	/**
	 * Detail entries of the record: index 0 gives the application time, index 2 the review state
	 * and the last entry the result.
	 */
	private List cashDetails;
	/**
	 * Position from the notes list, saved and restored across recreation; the record used is the
	 * notes entry at position - 1.
	 */
	private int position;

	/** 绑定控件 **/
	private void bindViews() {
		moneyText = (TextView) this.findViewById(R.id.cash_details_money);
		orderNumText = (TextView) this
				.findViewById(R.id.cash_details_oddNum);
		stepImage = (ImageView) this.findViewById(R.id.step_imgID);

		stepOneView = this.findViewById(R.id.step1ID);
		stepTwoView = this.findViewById(R.id.step2ID);
		stepThreeView = this.findViewById(R.id.step3ID);

		// Any other type leaves the amount text as laid out.
		if (cashType != null && cashType.equals("1")) {
			moneyText.setText("提现到银行卡" + calculateFee() + "元");
		} else if (cashType != null && cashType.equals("2")) {
			moneyText.setText("充值手机话费" + calculateFee() + "元");
		}
		orderNumText.setText("提现单号：" + cashNotes.getOrdersn());
	}
	
	/**费率计算，去除费率后的到账金额**/
	private int calculateFee() {
		// The money string must parse as a float or this throws. The fee is money times
		// 0.04761904762 and the rest is truncated toward zero; for example, 10 gives a fee of
		// about 0.48 and 9 is shown.
		float found = Float.parseFloat(cashNotes.getMoney());
		Log.i("info", found+"");
		float fee = (float) (found * 0.04761904762);
		Log.i("info", fee+"");
		float realFound = found - fee;
		return (int) realFound;
	}

	/** 填充提现申请 **/
	public void fillTypeInfo() {
		typeText = (TextView) stepOneView.findViewById(R.id.details_type);
		TextView bankNum = (TextView) stepOneView
				.findViewById(R.id.details_banknum);
		TextView time = (TextView) stepOneView.findViewById(R.id.details_time);

		if (cashType != null && cashType.equals("1")) {
			typeText.setText("申请提现到银行卡");
			// The last four characters of the account are shown as the card tail; an account
			// shorter than four characters makes substring throw.
			String bankId = cashNotes.getAccount().substring(
					cashNotes.getAccount().length() - 4,
					cashNotes.getAccount().length());
			bankNum.setText(cashNotes.getBank_name() + "(尾号" + bankId + ")");
		} else if (cashType != null && cashType.equals("2")) {
			typeText.setText("申请充值手机话费");
			bankNum.setText("充值到手机" + cashNotes.getAccount());
		} 

		// The time comes from the first detail entry, so the list must hold at least one entry
		// here.
		if (cashDetails != null && cashDetails.get(0) != null) {
			time.setText(((CashDetail) cashDetails.get(0)).getOperate_time());
		}
	}

	/** 填充处理阶段 **/
	public void fillReviewInfo() {
		reviewText = (TextView) stepTwoView.findViewById(R.id.details_type);
		TextView bankNum = (TextView) stepTwoView
				.findViewById(R.id.details_banknum);
		TextView time = (TextView) stepTwoView.findViewById(R.id.details_time);

		String state = null;
		// Review counts as reached only when a third entry exists with a non-null state; both
		// types then get the same pink label and the step_2 image.
		if (cashDetails.size() > 2) {
			state = ((CashDetail) cashDetails.get(2)).getState();
		}

		if (state == null) {
			// With no third entry the label is gray and the step image stays as laid out.
			reviewText.setTextColor(getResources().getColor(R.color.gray1));
			reviewText.setText("平台审核");
		} else if (state != null && cashType.equals("2")) {
			reviewText.setText("平台审核");
			reviewText.setTextColor(getResources().getColor(R.color.pink));
			stepImage.setImageResource(R.drawable.step_2);
		} else if (state != null && cashType.equals("1")) {
			reviewText.setText("平台审核");
			reviewText.setTextColor(getResources().getColor(R.color.pink));
			stepImage.setImageResource(R.drawable.step_2);
		}

		bankNum.setText("平台会在提交申请后48小时内审核完成");
		
		if (state != null) {
			time.setText(((CashDetail) cashDetails.get(2)).getOperate_time());
		}
	}

	/** 填充完成阶段 **/
	public void fillResultInfo() {
		resultText = (TextView) stepThreeView.findViewById(R.id.details_type);
		TextView bankNum = (TextView) stepThreeView
				.findViewById(R.id.details_banknum);
		TextView time = (TextView) stepThreeView.findViewById(R.id.details_time);
		
		if (cashType != null && cashType.equals("1")) {
			bankNum.setText("提现到银行卡预计在审核通过后1-2个工作日到账，请耐心等待");
		} else if (cashType != null && cashType.equals("2")) {
			bankNum.setText("充值手机话费预计在审核通过后2小时内到账，请耐心等待");
		}

		String state = null;
		// The result state comes from the last entry once there are three or more; with exactly
		// three, that is the entry the review step also uses.
		if (cashDetails.size() >= 3) {
			state = ((CashDetail) cashDetails.get(cashDetails.size() - 1))
					.getState();
		}

		if (state == null) {
			resultText.setTextColor(getResources().getColor(R.color.gray1));
			resultText.setText("提现完成");
		} else if (state != null && state.equals("3")) {
			resultText.setText("提现完成");
			resultText.setTextColor(getResources().getColor(R.color.pink));
			stepImage.setImageResource(R.drawable.step_3);

			if (cashType != null && cashType.equals("1")) {
				bankNum.setText("提现到银行卡已完成，交易流水号" + cashNotes.getOrdersn()
						+ "预计1-2个工作日到账，请耐心等待");
			} else if (cashType != null && cashType.equals("2")) {
				bankNum.setText("充值手机话费已完成，预计2小时内到账，请耐心等待");
			} 

		} else if (state != null && state.equals("4")) {
			resultText.setTextColor(getResources().getColor(R.color.gray1));
			bankNum.setTextColor(getResources().getColor(R.color.pink));
			stepImage.setImageResource(R.drawable.step_2);
			resultText.setText("提现失败");
			if (cashNotes.getReason() != null) {
				bankNum.setText("原因：" + cashNotes.getReason());
			}
		}
		
		if (state != null) {
			time.setText(((CashDetail) cashDetails.get(cashDetails.size() - 1))
					.getOperate_time());
		}
	}

	/** 调整步骤图片高度 **/
	public void adjustStepImageHeight() {
		// 计算ImageView的高度
		float imageViewHeight = this.stepOneView.getHeight() * 2;
		Log.i("info", imageViewHeight + "==================");

		// Height is twice the first step row plus the label height plus twice the label's top
		// offset; a 100px row and a 20px label at top 10 give 200 + 20 + 20 = 240px.
		int stepImageHeight = (int) (imageViewHeight + typeText.getHeight()
				+ typeText.getTop() * 2);
		Log.i("info", stepImageHeight + "==========");

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, stepImageHeight);
		stepImage.setLayoutParams(params);

	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		this.setContentView(R.layout.activity_withdrawdetail);
		TitleBarHelper.attachTitleBar(this, 32);

		// A recreated screen takes the saved position; a fresh start reads the POSITION extra,
		// which defaults to 0.
		if (arg0 != null) {
			position = arg0.getInt("position");
		} else {
			position = this.getIntent().getIntExtra("POSITION", 0);
			Log.i("info", position + "");
		}
		// This screen needs the static list that WithdrawNotes holds to be loaded already.
		cashNotes = (CashNotes) WithdrawNotes.notes.get(position - 1);
		cashType = cashNotes.getType();
		cashDetails = cashNotes.getDatas();
		Log.i("info", cashDetails.size() + "");
		bindViews();
		fillTypeInfo();
		fillReviewInfo();
		fillResultInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home finish with the slide-out animation; the method returns false for every
		// key, so it reports no key as consumed.
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode) {
			ActivityTransitions.finishWithSlideOut(this);
		}
		return false;
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		// Only the position is restored; the record was already chosen in onCreate from the same
		// saved bundle.
		position = state.getInt("position");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", position);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Measured heights are non-zero only after layout, so the resize runs here rather than in
		// onCreate, and it runs again on each focus change.
		adjustStepImageHeight();
	}

}
