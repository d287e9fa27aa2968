/*
 * On any Volley error for AnRanking, dismisses its loading dialog and shows a network-error toast;
 * the error details are not used.
 */
package com.garrivex.boot;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.view.ToastUtils;

/**
 * 功能描述：错误监听<br>
 */
class RankingErrorListener implements Response.ErrorListener {
	final AnRanking ranking;

	 RankingErrorListener(AnRanking ranking) {
		this.ranking = ranking;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		ranking.loadingDialog.dismiss();
		ToastUtils.show(ranking, "网络连接错误");
	}
}
