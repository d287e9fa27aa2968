/*
 * Click handler for BindAccountAdapter rows that starts BindTaoBaoInfoActivity from the adapter's
 * activity. Only mode 0 adds the row position, as a decimal string under "position", so the
 * extra-account row passes its index and mode 1 rows pass nothing.
 */
package com.garrivex.adapter;

import android.content.Intent;
import android.view.View;

import com.garrivex.boot.BindTaoBaoInfoActivity;

class BindInfoClickListener implements View.OnClickListener {
    final BindAccountAdapter adapter;
    private final int mode;
    private final int position;

    BindInfoClickListener(BindAccountAdapter adapter, int mode, int position) {
        this.adapter = adapter;
        this.mode = mode;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, BindTaoBaoInfoActivity.class);
        if (mode == 0) {
            intent.putExtra("position", position + "");
        }
        adapter.activity.startActivity(intent);

    }
}
