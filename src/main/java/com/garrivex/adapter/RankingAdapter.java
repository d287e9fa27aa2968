/*
 * Shows a ranking as rows of place, invite count and reward. Each row is filled from the Ranking
 * at its position, and the row's views are cached in a RankingViewHolder kept in its tag.
 */
package com.garrivex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrivex.bean.Ranking;
import com.garrivex.boot.R;

import java.util.List;

public class RankingAdapter extends BaseAdapter {
	private List rankings;
	private Context context;

	public RankingAdapter(List rankings, Context context) {
		super();
		this.rankings = rankings;
		this.context = context;
	}

	@Override
	public int getCount() {
		return rankings.size();
	}

	@Override
	public Object getItem(int position) {

		return rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Ranking ranking = (Ranking) rankings.get(position);

		RankingViewHolder holder;
		// Only a new row is inflated and has its three text views looked up; a recycled row takes
		// its holder from the tag, so every row must first have been built here.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.item_ranking, null);
			holder = new RankingViewHolder();
			holder.noView = (TextView) convertView
					.findViewById(R.id.text_noID);
			holder.numView = (TextView) convertView
					.findViewById(R.id.text_numID);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.text_moneyID);
			convertView.setTag(holder);

		} else {
			holder = (RankingViewHolder) convertView.getTag();
		}
		// Place is one-based: position 0 shows "第1名".
		String noString = "第" + (position + 1) + "名";
		holder.noView.setText(noString);
		holder.numView.setText(ranking.getInvite_num());
		holder.moneyView.setText(ranking.getInvite_reward());

		return convertView;
	}

	class RankingViewHolder {
		public TextView noView;
		public TextView numView;
		public TextView moneyView;

	}

}
