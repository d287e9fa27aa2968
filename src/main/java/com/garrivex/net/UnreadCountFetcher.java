package com.garrivex.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ApiParams;
import com.garrivex.util2.NetRequest;

/**
 * 查询未读消息数（同步，须在子线程调用），出错时返回"0"
 */
public class UnreadCountFetcher {

	public static String fetchUnreadCount() {
		String userid = UserInfo.getUserInfo().getUserid();
		if (userid == null) {
			return "0";
		}
		String result = NetRequest.post(null, ApiParams.buildLoginParams(UserInfo.getImei(), userid),
				ApiUrls.queryNoreadMessageUrl, null);
		try {
			JSONObject root = JSON.parseObject(result);
			if ("0000".equals(root.getString("code"))) {
				return String.valueOf(root.getJSONObject("data").getIntValue("num"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "0";
	}
}
