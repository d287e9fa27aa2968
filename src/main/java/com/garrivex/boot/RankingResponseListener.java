/*
 * Volley success callback for the ranking list. It dismisses the loading dialog, has
 * ResponseParser turn the reply into a list, and when that list is non-null sets a new
 * RankingAdapter on the ranking list view.
 */
package com.garrivex.boot;

import android.util.Log;

import com.android.volley.Response;
import com.garrivex.adapter.RankingAdapter;
import com.garrivex.util2.ResponseParser;

import java.util.List;

class RankingResponseListener implements Response.Listener {
	
	final AnRanking ranking;

	RankingResponseListener(AnRanking ranking) {
		this.ranking = ranking;
		
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}
	
	public void handleResponse(String response) {
		// A null reply returns before the dismiss, so the loading dialog stays shown.
		if (response == null) {
			return;
		}
		ranking.loadingDialog.dismiss();
		Log.i("info", response);
		List list = ResponseParser.parseRankings(response, ranking);
		if (list != null) {
			ranking.helper = new RankingAdapter(list, ranking);
			ranking.rankingListView.setAdapter(ranking.helper);
			ranking.helper.notifyDataSetChanged();
		}
	}
	
}
