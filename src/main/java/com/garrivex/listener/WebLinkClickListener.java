/*
 * Click handler for links that all open WebActivity, passing an integer TAG extra chosen by the
 * clicked view's id for WebActivity to read.
 */
package com.garrivex.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garrivex.boot.R;
import com.garrivex.boot.WebActivity;

public class WebLinkClickListener implements View.OnClickListener{
	private Context context;

	public WebLinkClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		Intent intent = new Intent();
		intent.setClass(context, WebActivity.class);
		// An unlisted id still starts WebActivity, just without any TAG extra.
		switch(vId){
			case R.id.i_am_businesses:
				intent.putExtra("TAG", 39);
				break;
			case R.id.my_newCourseID:
				intent.putExtra("TAG", 22);
				break;
			case R.id.my_infoID:
				intent.putExtra("TAG", 21);
				break;
			case R.id.my_helpID:
				intent.putExtra("TAG", 19);
				break;
			case R.id.bind_taobao_example_ButtonID:
				intent.putExtra("TAG", 24);
				break;
			case R.id.to_AboutID:
				intent.putExtra("TAG", 26);
				break;
		}
		context.startActivity(intent);
	}
	
}
