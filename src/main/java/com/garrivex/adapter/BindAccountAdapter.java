/*
 * Lists Bind_Taobao_Info accounts, optionally followed by one extra row that invites binding more,
 * and wires each row's click to a listener in this package. getView inflates a fresh row each
 * call, stores its container in a field, and the bind methods attach to that field, so they must
 * run right after the field is set within the same getView call. Rows whose use flag is "1" open
 * the task list; other rows and the extra row open the binding screen.
 */
package com.garrivex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrivex.bean.Bind_Taobao_Info;
import com.garrivex.boot.R;
import com.garrivex.util2.SpanUtils;

import java.util.List;

public class BindAccountAdapter extends BaseAdapter {

	private List accounts;
	Activity activity;
	private TextView nameView;
	private TextView numView;
	private RelativeLayout container;
	/**
	 * When positive, getCount adds exactly one row after the accounts however large the value is,
	 * and that row's text shows the value.
	 */
	private int extraCount;

	public BindAccountAdapter(List params,
	                          Activity activity, int extraCount) {
		super();
		this.accounts = params;
		this.activity = activity;
		this.extraCount = extraCount;
	}

	public void bindTaskClick(int position) {
		container.setOnClickListener(new TaskListClickListener(this, position));
	}

	public void bindBindClick(int mode, int position) {
		container.setOnClickListener(new BindInfoClickListener(this, mode, position));
	}

	@Override
	public int getCount() {
		int count = accounts.size();
		if (this.extraCount > 0) {
			count++;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (position < this.accounts.size()) {
			return this.accounts.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(activity).inflate(R.layout.view_bind_taobao_info_item, null);
		container = (RelativeLayout) convertView.findViewById(R.id.main_bind_taobao_account_RelaytoutID);
		nameView = (TextView) convertView.findViewById(R.id.main_bind_taobao_account_textID);
		numView = (TextView) convertView.findViewById(R.id.main_bind_taobao_account_numID);
		if (position < this.accounts.size()) {
			Bind_Taobao_Info info = (Bind_Taobao_Info) accounts.get(position);
			nameView.setText(info.getTaobao_account());
			if ("1".equals(info.getUse_flag())) {
				String[] components = {"今日可接:", info.getCan_recevice_num(), "单"};
				numView.setText(SpanUtils.colorSegments(components, 2));
				this.bindTaskClick(position);

			} else {
				String taobao_state = info.getState();
				if ("0".equals(taobao_state)) {
					numView.setText(SpanUtils.colorText("审核中"));
				} else if ("2".equals(taobao_state)) {
					numView.setText(SpanUtils.colorText("审核不通过"));
				} else if ("3".equals(taobao_state)) {
					numView.setText(SpanUtils.colorText("账号冻结中"));
				}
				// Mode 1 opens the binding screen without a position extra; states other than "0",
				// "2" or "3" leave the count text as inflated.
				this.bindBindClick(1, position);
			}

		} else {
			nameView.setText("+再绑" + extraCount + "个淘宝账号");
			// Each extra account is counted as 30 more tasks a day, so an extraCount of 2 shows
			// 60.
			String desc = "每日可多做" + (extraCount * 30) + "单任务";
			numView.setText(SpanUtils.colorText(desc));
			this.bindBindClick(0, position);
		}

		return convertView;
	}

}
