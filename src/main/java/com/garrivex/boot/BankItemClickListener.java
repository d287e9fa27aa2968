/*
 * Handles a tap on a list row in BankAndCityActivity, choosing what to do from the activity's type
 * string. For "BankName" and "Account branch" it copies the picked entry's fields into UserInfo
 * and BindBankCodeActivity, then closes the screen with a slide-out. For "City" it opens
 * CityActivity with the picked province name. The position indexes whichever list the activity is
 * showing, so those lists must line up with the adapter rows.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.garrivex.bean.BankName;
import com.garrivex.bean.BankOther;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.ActivityTransitions;

class BankItemClickListener implements AdapterView.OnItemClickListener {
	final BankAndCityActivity	activity;

	BankItemClickListener(BankAndCityActivity bankAndCityActivity) {
		activity = bankAndCityActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Any other type value falls through every branch, and the tap does nothing.
		if (activity.type.equals("BankName")) {
			Log.i("info", "---------BankAndCityActivity-----------"
					+ ((BankName) activity.bankNames.get(position)).getBank_num());
			UserInfo.setBankname(((BankName) activity.bankNames.get(position)).getBank_name());
			UserInfo.setBanknum(((BankName) activity.bankNames.get(position)).getBank_num());
			BindBankCodeActivity.setBankName(((BankName) activity.bankNames.get(position))
					.getBank_name());
			ActivityTransitions.finishWithSlideOut(activity);
		} else if (activity.type.equals("City")) {
			Intent intent = new Intent(activity, CityActivity.class);
			intent.putExtra("City", (String) activity.provinceNames.get(position));
			activity.startActivity(intent);
		} else if (activity.type.equals("Account branch")) {
			// With an empty search box the row index is read from branchNames; once text is typed,
			// the same position is read from cityNames instead.
			if (activity.searchEditText.getText().toString().equals("")) {
				UserInfo.setBank_id(((BankOther) activity.branchNames.get(position)).getBank_id());
				BindBankCodeActivity.setBranchName(((BankOther) activity.branchNames.get(position))
						.getKid_bank_name());
				ActivityTransitions.finishWithSlideOut(activity);
			} else {
				UserInfo.setBank_id(((BankOther) activity.cityNames.get(position)).getBank_id());
				BindBankCodeActivity.setBranchName(((BankOther) activity.cityNames.get(position))
						.getKid_bank_name());
				ActivityTransitions.finishWithSlideOut(activity);
			}
		}
	}
}
