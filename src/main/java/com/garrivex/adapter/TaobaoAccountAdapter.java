/*
 * Lists bound accounts from Bind_Taobao_Info elements, each with a status label chosen by state
 * and use flag, a numbered list of reasons for states "2" and "3", and a delete control. The
 * items, activity, list view and empty view fields are package-visible because DeleteTask removes
 * elements from items and RefreshRunnable rebuilds the list. getView stores the delete view in a
 * field and bindDeleteListener attaches to that field, so it is called right after the field is
 * set.
 */
package com.garrivex.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garrivex.bean.Bind_Taobao_Info;
import com.garrivex.boot.R;

import java.util.List;

public class TaobaoAccountAdapter extends BaseAdapter {

	List items;
	Activity activity;
	ListView listView;
	TextView emptyView;
	private TextView deleteView;

	public TaobaoAccountAdapter(List items, Activity activity,
	                            TextView emptyView, ListView listView) {
		super();
		this.items = items;
		this.activity = activity;
		this.emptyView = emptyView;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(activity).inflate(
				R.layout.view_main_taobao_task_add_account_item, null);
		TextView tb_name = (TextView) convertView
				.findViewById(R.id.Bind_taobao_Account_NameID);
		TextView tb_state = (TextView) convertView
				.findViewById(R.id.Bind_taobao_Account_StatusID);
		deleteView = (TextView) convertView
				.findViewById(R.id.Bind_taobao_Account_DELID);
		TextView tb_reason = (TextView) convertView
				.findViewById(R.id.Bind_taobao_Account_ReasonID);
		Bind_Taobao_Info bti = (Bind_Taobao_Info) items.get(position);
		tb_name.setText(bti.getTaobao_account());

		// getState is compared without a null check, so every element needs a state; values other
		// than "0" to "3" leave the label as inflated.
		if (bti.getState().equals("0")) {
			if (bti.getUse_flag() != null && bti.getUse_flag().equals("1")) {
				tb_state.setText("审核中(可接任务)");
			} else {
				tb_state.setText("审核中(不可接任务)");
			}

		} else if (bti.getState().equals("1")) {
			tb_state.setText("审核通过(可接任务)");

		} else if (bti.getState().equals("2")) {
			tb_state.setText("审核不通过(不可接任务)");
			// Only state "2" makes the delete control visible; other rows keep the layout's
			// visibility.
			deleteView.setVisibility(View.VISIBLE);
			Log.i("info",
					"-----------------" + bti.getReasons());

			if (bti.getReasons() != null && !bti.getReasons().equals("")) {
				tb_reason.setVisibility(View.VISIBLE);
				// Reasons are split on ';' and numbered from 1, one per line with no trailing
				// newline, so "a;b" becomes "1.a\n2.b".
				String[] r = bti.getReasons().split(";");
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < r.length; i++) {
					if (i != r.length - 1) {
						sb.append((i + 1) + "." + r[i] + "\n");
					} else {
						sb.append((i + 1) + "." + r[i]);
					}

				}

				tb_reason.setText("审核不通过原因:\n" + sb.toString());
			}
		} else if (bti.getState().equals("3")) {
			tb_state.setText("账号冻结(不可接手任务)");
			if (bti.getReasons() != null && !bti.getReasons().equals("")) {
				tb_reason.setVisibility(View.VISIBLE);
				String[] r = bti.getReasons().split(";");
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < r.length; i++) {
					if (i != r.length - 1) {
						sb.append((i + 1) + "." + r[i] + "\n");
					} else {
						sb.append((i + 1) + "." + r[i]);
					}

				}
				tb_reason.setText("审核不通过原因:\n" + sb.toString());
			}
		}
		bindDeleteListener(position);
		return convertView;
	}

	public void bindDeleteListener(int position){
		deleteView.setOnClickListener(new DeleteClickListener(this, position));
	}

}
