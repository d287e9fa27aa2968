/*
 * Renders cash-out records as list rows, each showing an amount net of a fee, a creation time and
 * a status label. getView reuses a recycled row through the view holder kept in its tag, so
 * findViewById runs only when a row is first inflated. Each element of the list must be a
 * CashNotes, or the cast in getView fails.
 */
package com.garrivex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrivex.bean.CashNotes;
import com.garrivex.boot.R;

import java.util.List;

public class CashNotesAdapter extends BaseAdapter{
	/**
	 * Kept by reference, so changes to the caller's list show up on the next redraw.
	 */
	private List notes;
	private Context context;
	public CashNotesAdapter(List ns,Context con){
		notes=ns;
		context=con;
	}
	
	@Override
	public int getCount() {
		return notes.size();
	}

	@Override
	public Object getItem(int position) {
		return notes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CashNotes note = (CashNotes)notes.get(position);
		CashNotesViewHolder holder;
		if( convertView == null)
		{
			convertView =  LayoutInflater.from(context).inflate(R.layout.item_cashnotes, null);
			holder = new CashNotesViewHolder();
			holder.moneyView = (TextView) convertView.findViewById(R.id.cash_notes_money);
			holder.timeView = (TextView) convertView.findViewById(R.id.cash_notes_time);
			holder.stateView = (TextView) convertView.findViewById(R.id.cash_notes_state);
			convertView.setTag(holder);
		}
		else
		{
			holder = (CashNotesViewHolder) convertView.getTag();
		}
		// getMoney must parse as a float, or Float.parseFloat throws NumberFormatException and the
		// row is not drawn.
		float shouxufei = Float.parseFloat(note.getMoney());
		Log.i("info", shouxufei+"");
		// fee is 1/21 of the amount
		shouxufei=(float) (shouxufei*0.04761904762);
		Log.i("info", shouxufei+"");
		// The int cast truncates rather than rounds. "21" gives a fee of 1.0 and shows 20, while
		// "100" gives a fee of about 4.76 and shows 95, not 95.24.
		int money = (int) (Float.parseFloat(note.getMoney()) - shouxufei);
		// Type "2" labels the row as a phone top-up and type "1" as a bank-card withdrawal.
		if(note.getType().equals("2")) 
		{
			holder.moneyView.setText("充值话费" + money +"元");
		}
		else if (note.getType().equals("1"))
		{
			holder.moneyView.setText("提现到银行卡" + money+"元");
		}
		holder.timeView.setText(note.getCreate_time());
		Log.i("info", note.getState());
		// Each status code from "0" to "4" maps to a fixed label.
		if (note.getState().equals("0"))
		{
			holder.stateView.setText("待审核");
		}
		else if(note.getState().equals("1"))
		{
			holder.stateView.setText("审核中");
		}
		else if(note.getState().equals("2"))
		{
			holder.stateView.setText("审核中");
		}
		else if (note.getState().equals("3"))
		{
			holder.stateView.setText("提现成功");
		}
		else if (note.getState().equals("4"))
		{
			holder.stateView.setText("审核不通过");
		}
		return convertView;
	}
	
	/**
	 * Holds the three text views of one inflated row so that recycled rows skip the lookups.
	 */
	class CashNotesViewHolder {
		public TextView moneyView;
		public TextView timeView;
		public TextView stateView;
	}
}
