/*
 * Footer view that inflates view_student_bottom into itself once in its constructor; it has no
 * state and no setters.
 */
package com.garrivex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.garrivex.boot.R;

/**
 * 收徒明细底部的说明
 */
public class StudentBottomView extends LinearLayout {

	public StudentBottomView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_student_bottom, this);
	}
}
