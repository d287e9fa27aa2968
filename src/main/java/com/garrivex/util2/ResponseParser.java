package com.garrivex.util2;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrivex.bean.CashNotes;
import com.garrivex.bean.Ranking;
import com.garrivex.bean.TaskFinishInfo;
import com.garrivex.bean.TaskFinishData;
import com.garrivex.boot.ResettingLoginActivity;
import com.garrivex.view.ToastUtils;

import java.util.List;

/**
 * 解析服务器返回的json：{code, message, data}
 */
public class ResponseParser {

	/**
	 * 提现记录：成功时返回记录列表（没有记录时为空列表），失败时提示并返回null
	 */
	public static List parseCashNotes(String json, Context context) {
		String data = parseData(json, context);
		return data == null ? null : JSON.parseArray(data, CashNotes.class);
	}

	/**
	 * 邀请排行：按服务器给出的名次顺序，失败时提示并返回null
	 */
	public static List parseRankings(String json, Context context) {
		String data = parseData(json, context);
		return data == null ? null : JSON.parseArray(data, Ranking.class);
	}

	/**
	 * 任务截图提交结果。上传失败时得到的是"error"或"exception"，此时结果码即该字符串
	 */
	public static TaskFinishInfo parseTaskFinishInfo(String json) {
		TaskFinishInfo info = new TaskFinishInfo();
		try {
			JSONObject object = JSON.parseObject(json);
			info.setResult(object.getString("code"));
			info.setMessage(object.getString("message") == null ? "" : object.getString("message"));
			JSONObject data = object.getJSONObject("data");
			if (data != null) {
				TaskFinishInfo.setDatas(JSON.toJavaObject(data, TaskFinishData.class));
			}
		} catch (Exception e) {
			info.setResult(json);
			info.setMessage("服务器连接失败");
		}
		if (info.getResult() == null) {
			info.setResult("");
		}
		return info;
	}

	/** 返回码为"0000"时给出data的文本；否则提示信息或重新登录，返回null */
	private static String parseData(String json, Context context) {
		try {
			JSONObject object = JSON.parseObject(json);
			if ("0000".equals(object.getString("code"))) {
				String data = object.getString("data");
				return data == null ? "[]" : data;
			}
			String message = object.getString("message");
			if ("5000".equals(object.getString("code")) || "此账号已在别的设备登录".equals(message)) {
				context.startActivity(new Intent(context, ResettingLoginActivity.class));
			} else {
				ToastUtils.show(context, message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show(context, "服务器连接失败");
		}
		return null;
	}
}
