/*
 * Filters the loaded branch list as the user types in the search box, and rebinds the list view to
 * the result.
 */
package com.garrivex.boot;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.garrivex.adapter.BankListAdapter;
import com.garrivex.bean.BankOther;

class BankSearchTextWatcher implements TextWatcher {
	final BankAndCityActivity activity;

	BankSearchTextWatcher(BankAndCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A non-empty search rebuilds cityNames, reused here as the match list, from the branches
		// whose kid_bank_name contains the typed text; the match is case-sensitive. Example:
		// typing "Road" keeps a branch named "East Road" and drops "Main St". branchNames must
		// already be filled by the branch-list reply.
		if(!activity.searchEditText.getText().toString().equals("")){
			activity.cityNames.clear();
			for(int i=0;i<activity.branchNames.size();i++){
				if(((BankOther) activity.branchNames.get(i)).getKid_bank_name().contains(s)){
					activity.cityNames.add((BankOther) activity.branchNames.get(i));
				}
			}
			Log.i("info", "--111111111111111111-" + activity.cityNames.size());
			activity.adapter = new BankListAdapter(activity, activity.cityNames, 3);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setAdapter(activity.adapter);
		}else{
			Log.i("info", "--2222222222222222-" + activity.searchEditText.getText().toString());
			activity.adapter = new BankListAdapter(activity, activity.branchNames, 3);
			activity.adapter.notifyDataSetChanged();
			activity.listView.setAdapter(activity.adapter);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
