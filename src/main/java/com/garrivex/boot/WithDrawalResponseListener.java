/*
 * Reads the withdrawal limits from a server reply, stores them in the Recharge singleton, and
 * sends the totals to the activity's handler for display. On "0000" it copies four counts and two
 * amount lists into Recharge, then adds up each pair of remaining and used counts. "5000" opens
 * the re-login screen, and any other code toasts the server message.
 */
package com.garrivex.boot;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.garrivex.bean.Recharge;
import com.garrivex.view.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class WithDrawalResponseListener implements Response.Listener<String> {
	final WithDrawalActivity activity;

	WithDrawalResponseListener(WithDrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String str) {
		handleResponse(str);
	}
	
	public  void handleResponse(String str){
		if (str != null) {
			Log.i("info", str);
			try {
				JSONObject j = new JSONObject(str);
				String code = j.optString("code");
				if (code.equals("0000")) {
					JSONObject o = j.optJSONObject("data");
					if (o != null) {
						String a = o.optString("latter_bank_num");
						String b = o.optString("used_bank_num");
						String c = o.optString("latter_mobile_num");
						String d = o.optString("used_mobile_num");
						
						Log.i("1234", "==" + a + "==" +b + "==" + c + "==" + d + "==");
						
					    // If either amount array is missing, optJSONArray returns null and the
					    // loop below throws. The catch then shows the failure toast.
					    JSONArray arr = o.optJSONArray("recharge_bank_money");
					    List<String> bankSumMemoy = new ArrayList<String>();
					    List<String> phoneSumMemoy = new ArrayList<String>();
					    
					    Recharge.getInstance().setLatter_bank_num(a);
					    Recharge.getInstance().setUsed_bank_num(b);
					    Recharge.getInstance().setLatter_mobile_num(c);
					    Recharge.getInstance().setUsed_mobile_num(d);
					    
					    for(int i = 0;i < arr.length();i++){
					    	String sum = arr.optString(i);
					    	bankSumMemoy.add(sum);
					    }
					    // bank_arr holds the mobile amounts and fills phoneSumMemoy, while arr
					    // fills bankSumMemoy.
					    JSONArray bank_arr = o.optJSONArray("recharge_mobile_money");
					    for(int i = 0;i < bank_arr.length();i++){
					    	String sum = bank_arr.optString(i);
					    	phoneSumMemoy.add(sum);
					    	Log.i("info", sum+"");
					    }
						
						Recharge.getInstance().setBankSumMemoy(bankSumMemoy);
						Recharge.getInstance().setPhoneSumMemoy(phoneSumMemoy);
						
						// A missing count comes back from optString as "", which makes parseInt
						// throw. Example: latter_mobile_num "3" and used_mobile_num "2" give
						// phoneSum 5; bank counts "1" and "4" give bankSum 5.
						int phoneSum = Integer.parseInt(c) + Integer.parseInt(d);
						int bankSum = Integer.parseInt(a) + Integer.parseInt(b);
						
						Bundle data = new Bundle();
						Message msg = new Message();
						data.putString("PHONESUM", phoneSum+"");
						data.putString("BANKSUM", bankSum+"");
						msg.setData(data);
						// The handler receives the two totals as strings under PHONESUM and
						// BANKSUM.
						activity.handler.sendMessage(msg);
					}
				}else if(code.equals("5000")){
					Intent intent = new Intent(activity,ResettingLoginActivity.class);
					activity.startActivity(intent);
				}else {
					String message = j.optString("message");
					ToastUtils.show(activity, message);
				}
			} catch (Exception e) {
				// Any failure is printed and told to the user; Recharge may be left partly updated.
				e.printStackTrace();
				ToastUtils.show(activity, "服务器连接失败");
			}
		}
	}
}
