package com.garrivex.boot;

import com.a.a.r;
import com.a.a.w;
import com.garrivex.view.ToastUtils;

/**
 * 功能描述：错误监听<br>
 */
class RankingErrorListener implements r.a_2 {
	final AnRanking ranking;

	 RankingErrorListener(AnRanking ranking) {
		this.ranking = ranking;
	}

	/**
	 * Any failure closes the loading dialog before the network error is shown.
	 */
	@Override
	public void a(w arg0) {
		ranking.loadingDialog.dismiss();
		ToastUtils.show(ranking, "网络连接错误");
	}
}
