/*
 * Handles a delete tap on a TaobaoAccountAdapter row by showing a MenuDialog and then starting a
 * background thread that runs DeleteTask with this listener, the row position and that dialog.
 */
package com.garrivex.adapter;

import android.view.View;

import com.example.dialog.MenuDialog;

class DeleteClickListener implements View.OnClickListener{

    final TaobaoAccountAdapter adapter;
    private final int position;

    DeleteClickListener(TaobaoAccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        final MenuDialog dialog = new MenuDialog(adapter.activity);
        dialog.show();

        new Thread(new DeleteTask(this, position, dialog)).start();

    }
}
