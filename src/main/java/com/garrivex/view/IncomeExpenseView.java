/*
 * Header view that inflates details_head_item into itself and keeps its two text views. setIncome
 * and setExpend prepend a fixed label and replace the shown text.
 */
package com.garrivex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrivex.boot.R;

/**
 * 收支明细的表头：总收入与总支出
 */
public class IncomeExpenseView extends LinearLayout {

	private TextView incomeText;
	private TextView expendText;

	public IncomeExpenseView(Context context) {
		super(context);
		// Inflating with this as root makes the layout's views children, so the findViewById calls
		// below can reach them.
		LayoutInflater.from(context).inflate(R.layout.details_head_item, this);
		incomeText = (TextView) findViewById(R.id.shouruId);
		expendText = (TextView) findViewById(R.id.zhichuId);
	}

	public void setIncome(String income) {
		incomeText.setText("总收入：" + income);
	}

	public void setExpend(String expend) {
		expendText.setText("总支出：" + expend);
	}
}
