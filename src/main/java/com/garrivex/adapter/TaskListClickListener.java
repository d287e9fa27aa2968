/*
 * Click handler for BindAccountAdapter rows whose use flag is "1". It starts TaskListActivity from
 * the adapter's activity and passes the row position as a decimal string extra named "position".
 */
package com.garrivex.adapter;

import android.content.Intent;
import android.view.View;

import com.garrivex.boot.TaskListActivity;

class TaskListClickListener implements View.OnClickListener {

    final BindAccountAdapter adapter;
    private final int position;

    TaskListClickListener(BindAccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.activity, TaskListActivity.class);
        intent.putExtra("position", position + "");

        adapter.activity.startActivity(intent);

    }
}
