/*
 * Starts WebActivity from the adapter's context with the integer extra "TAG" set to 36.
 * TaskListAdapter attaches it to the rejected-tasks row.
 */
package com.garrivex.adapter;

import android.content.Intent;
import android.view.View;

import com.garrivex.boot.WebActivity;

class WebOpenClickListener implements View.OnClickListener {
	WebOpenClickListener(TaskListAdapter adapter){
		this.adapter = adapter;
	}
	final TaskListAdapter adapter;
	
	@Override
	public void onClick(View v) {
		Intent localIntent = new Intent(adapter.context,
				WebActivity.class);
		localIntent.putExtra("TAG", 36);
		adapter.context.startActivity(localIntent);
	}
}
