/*
 * Shared click handler for menu rows: it maps the clicked view's id to the activity to open and
 * starts it from the stored context. Each listed id sets one target class, and startActivity is
 * called after the switch whatever the id was.
 */
package com.garrivex.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garrivex.boot.AnRanking;
import com.garrivex.boot.BindCodeActivity;
import com.garrivex.boot.BindQQActivity;
import com.garrivex.boot.InviteFriendActivity;
import com.garrivex.boot.R;
import com.garrivex.boot.StudentCountActivity;

public class MainMenuClickListener implements View.OnClickListener{
	private Context context;
	
	public MainMenuClickListener(Context context){
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		int vId = v.getId();
		// For an id not listed below, the intent gets no component but is still passed to
		// startActivity.
		Intent intent = new Intent();
		switch(vId){
			case R.id.my_PersonInfoID:
				intent.setClass(context, BindCodeActivity.class);
				break;
			case R.id.invite_friendsID:
				intent.setClass(context, InviteFriendActivity.class);
				break;
			case R.id.my_promotionID:
				intent.setClass(context, StudentCountActivity.class);
				break;
			case R.id.an_apprenticeRankingID:
				intent.setClass(context, AnRanking.class);
				break;
			case R.id.my_bind_QQ_StatusID:
				intent.setClass(context, BindQQActivity.class);
				break;
		}
		context.startActivity(intent);
	}
	
}
