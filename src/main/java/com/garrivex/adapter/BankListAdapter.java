/*
 * Adapts a list of one of three element kinds to rows of a single text view. The constructor's
 * type decides whether each element is cast to BankName, used as a String, or cast to BankOther,
 * and getView writes the matching name into R.id.address_ID.
 */
package com.garrivex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrivex.bean.BankName;
import com.garrivex.bean.BankOther;
import com.garrivex.boot.R;

import java.util.List;

public class BankListAdapter extends BaseAdapter{
	private Context context;
	private List data;
	/**
	 * Fixed for the adapter's life; any value other than 1, 2 or 3 leaves every row's text as
	 * inflated.
	 */
	private int type = 0; //type为1代表银行，为2代表字符串，为3代表分行
	
	public BankListAdapter(Context context,List data,int type) {
		this.context = context;
		this.data = data;
		this.type = type;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.address_item,null);
		TextView tv = (TextView) convertView.findViewById(R.id.address_ID);
		if (this.type == 1) {
			tv.setText(((BankName)data.get(position)).getBank_name());
		}else if (this.type == 2) {
			tv.setText((String)data.get(position));
		}else if (this.type == 3) {
			tv.setText(((BankOther)data.get(position)).getKid_bank_name());
		}
		return convertView;
	}

}
