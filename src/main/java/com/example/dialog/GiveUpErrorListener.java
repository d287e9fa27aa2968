/*
 * Handles a failed give-up request by closing its progress dialog and showing a fixed
 * network-error toast on the requesting dialog's activity.
 */
package com.example.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrivex.view.ToastUtils;

class GiveUpErrorListener implements Response.ErrorListener {
  
    final GiveUpDialog owner;
	
	private final MenuDialog progressDialog;

	GiveUpErrorListener(GiveUpDialog owner,MenuDialog progressDialog) {
		this.owner=owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		progressDialog.dismiss();
		ToastUtils.show(owner.activity, "网络错误");

	}
   

}
