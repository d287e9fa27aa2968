package com.example.dialog;

import com.a.a.r;
import com.a.a.w;
import com.garrivex.view.ToastUtils;

/**
 * Request failure path: closes the progress dialog and shows a generic network error toast.
 */
class GiveUpErrorListener implements r.a_2 {
  
    final GiveUpDialog owner;
	
	private final MenuDialog progressDialog;

	GiveUpErrorListener(GiveUpDialog owner,MenuDialog progressDialog) {
		this.owner=owner;
		this.progressDialog = progressDialog;
	}

	@Override
	public void a(w error) {
		progressDialog.dismiss();
		ToastUtils.show(owner.activity, "网络错误");

	}
   

}
