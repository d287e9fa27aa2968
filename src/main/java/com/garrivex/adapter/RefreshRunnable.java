/*
 * Refreshes TaobaoAccountAdapter's list on the UI thread after a delete. It notifies the adapter,
 * sets it on the list view again, resizes the list to the height of its rows, and shows the empty
 * view once no items remain.
 */
package com.garrivex.adapter;

import android.view.View;

import com.garrivex.util2.ListViewUtils;

class RefreshRunnable implements Runnable {
    final DeleteTask task;

    RefreshRunnable(DeleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.adapter.notifyDataSetChanged();
        task.listener.adapter.listView.setAdapter(task.listener.adapter);

        ListViewUtils.setListViewHeightBasedOnChildren(task.listener.adapter.listView);

        if (task.listener.adapter.items.size() == 0) {
            task.listener.adapter.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
