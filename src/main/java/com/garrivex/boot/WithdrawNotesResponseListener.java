/*
 * Parses a withdrawal-notes reply into the static WithdrawNotes.notes and shows it in the list.
 * When nothing came back, it shows the empty-state text instead.
 */
package com.garrivex.boot;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.garrivex.adapter.CashNotesAdapter;
import com.garrivex.util2.ResponseParser;

/**
 * 提现明细监听类
 */
class WithdrawNotesResponseListener implements Response.Listener<String> {
	final WithdrawNotes notes;

	WithdrawNotesResponseListener(WithdrawNotes notes) {
		this.notes = notes;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}
	public void handleResponse(String response) {
		if (response != null) {
			notes.loadingDialog.dismiss();
			Log.i("info", response);
			// The parsed list is kept in a static field, so it outlives this listener and is
			// replaced on each reply.
			WithdrawNotes.notes = ResponseParser.parseCashNotes(response, notes);
			// An empty list is detected by its "[]" text. Then only the empty-state text appears.
			if (WithdrawNotes.notes != null && !WithdrawNotes.notes.toString().equals("[]")) {
				notes.notesAdapter = new CashNotesAdapter(WithdrawNotes.notes, notes);
				notes.listView.setAdapter(notes.notesAdapter);
				// Both paths end the pull-to-refresh, so the list can be pulled again.
				notes.listView.onRefreshComplete();
			}else {
				notes.stateText.setVisibility(View.VISIBLE);
				notes.listView.onRefreshComplete();
			}
		}
	}
}
