/*
 * Reacts to a recharge tile tap: it highlights the tapped tile and records its face value as
 * payType. When a phone number has been entered, it computes the amount with a 5% fee and enables
 * the pay button only if the cached balance covers it.
 */
package com.garrivex.boot;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrivex.bean.UserInfo;
import com.garrivex.util2.SpanUtils;

class PhoneMoneyItemClickListener implements AdapterView.OnItemClickListener {
    final MobilepayActivity activity;

    PhoneMoneyItemClickListener(MobilepayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.tipView = parent.getChildAt(position);
        TextView tipText = (TextView) activity.tipView.findViewById(R.id.phoneMoneyNumID);
        LinearLayout tipLayout = (LinearLayout) activity.tipView.findViewById(R.id.phoneMoneyLayoutID);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View childView = parent.getChildAt(i);
            TextView childText = (TextView) childView.findViewById(R.id.phoneMoneyNumID);
            LinearLayout childLayout = (LinearLayout) childView.findViewById(R.id.phoneMoneyLayoutID);
            // Tiles are matched by their text rather than by index. A match sets the tapped tile's
            // background and payType; every other tile gets the unselected background.
            if (tipText.getText().toString().equals(childText.getText().toString())) {
                tipLayout.setBackground(activity.getResources().getDrawable(R.drawable.phone_money_backgroud_item_true_shape));
                activity.payType = tipText.getText().toString();
            } else {
                childLayout.setBackground(activity.getResources().getDrawable(R.drawable.phone_money_backgroud_item_false_shape));
            }
        }
        // With the phone field empty, only the highlight and payType change, and amount keeps its
        // earlier value.
        if (!activity.edit_phone.getText().toString().equals("")) {
            activity.realMoneyText.setVisibility(View.VISIBLE);
            String payMoney = tipText.getText().toString();
            String accountMoney = UserInfo.getInfo().getBalance();
            Double top = Double.parseDouble(payMoney);
            double rate = 0.05;
            double rateMoney = top * rate;
            // For example, a "50" tile gives a fee of 2.5 and an amount of 52.5. The amount is
            // stored before the balance check, so it holds even when the balance is short.
            activity.amount = top + rateMoney;
            Double base = Double.parseDouble(accountMoney);
            Log.i("info", new StringBuilder(String.valueOf(top * rate)).toString());
            // With a balance of 60, the 52.5 total is affordable and shown; with 40, the pay
            // button is disabled and an insufficient-balance message is shown.
            if (base >= activity.amount) {
                activity.phone_bz.setEnabled(true);
                String[] textArray = new String[]{"实际扣除金额:", "" + String.valueOf(activity.amount), "金币"};
                activity.realMoneyText.setText(SpanUtils.colorSegments(textArray, 2));
                return;
            }
            activity.phone_bz.setEnabled(false);
            activity.realMoneyText.setText("余额不足");
        }
    }
}
