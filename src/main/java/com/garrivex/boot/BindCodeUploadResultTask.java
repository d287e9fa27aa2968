/*
 * Runs on the UI thread after BindCodeUploadTask has filled its code and response fields. On code
 * 0000 it toasts success and caches any non-empty userinfo_new object as account info; otherwise
 * it opens the re-login screen when the message says the account is logged in elsewhere, or else
 * toasts the message.
 */
package com.garrivex.boot;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.garrivex.bean.AccoutInfo;
import com.garrivex.bean.UserInfo;
import com.garrivex.view.ToastUtils;

import org.json.JSONObject;

class BindCodeUploadResultTask implements Runnable {
	final BindCodeUploadTask task;
	
	BindCodeUploadResultTask(BindCodeUploadTask context) {
		task = context;
	}
	
	@Override
	public void run() {
		if( task.code.equals("0000") ){
			ToastUtils.showToast(task.activity, "上传成功");
			JSONObject jsonObject = task.response.optJSONObject("data");
			if(jsonObject != null){
				JSONObject oneObject = jsonObject.optJSONObject("userinfo_new");
				if(oneObject != null){
					// An empty userinfo_new object is skipped so the cached account info is not
					// overwritten.
					if(oneObject.length() != 0){
						AccoutInfo accoutInfo = JSON.parseObject(oneObject.toString(), AccoutInfo.class);
						UserInfo.setInfo(accoutInfo);
					}
				}
			}
		} else {
			String msgString = task.response.optString("message");
			if (msgString.equals("此账号已在别的设备登录")) {
				Intent intent = new Intent(task.activity, ResettingLoginActivity.class);
				task.activity.startActivity(intent);
			} else {
				ToastUtils.showToast(task.activity, msgString);
			}
		}
	}
	
}
