/*
 * Runs on the UI thread after GenderUploadTask has stored the parsed reply, toasting success and
 * replacing UserInfo from data.userinfo_new when code is "0000", and otherwise sending the user to
 * ResettingLoginActivity for one exact message or toasting it.
 */
package com.example.dialog;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.garrivex.bean.AccoutInfo;
import com.garrivex.bean.UserInfo;
import com.garrivex.boot.ResettingLoginActivity;
import com.garrivex.view.ToastUtils;

import org.json.JSONObject;

class UploadResultHandler implements Runnable {
	
	final GenderUploadTask owner;
	
	UploadResultHandler(GenderUploadTask owner){
		this.owner=owner;
	}
	
	@Override
	public void run() {
		if (owner.result.equals("0000")) {

			ToastUtils.show(owner.owner.activity, "上传成功");
			JSONObject dataObj =owner. response.optJSONObject("data");
			if (dataObj != null) {
				JSONObject infoObj = dataObj.optJSONObject("userinfo_new");
				// An absent or empty userinfo_new object skips setInfo.
				if (infoObj != null && infoObj.length() != 0) {
					UserInfo.setInfo(JSON.parseObject(infoObj.toString(), AccoutInfo.class));
				}
			}
		} else {
			String msg = owner.response.optString("message");
			if (msg.equals("此账号已在别的设备登录")) {
				Intent intent = new Intent(owner.owner.activity, ResettingLoginActivity.class);
				owner.owner.activity.startActivity(intent);			
			} else {
				ToastUtils.show(owner.owner.activity, msg);
			}
		}
	}
	
	
}
