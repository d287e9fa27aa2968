/*
 * Receives XG push callbacks. Tag, registration and unregistration results are only logged. A text
 * message's custom content is parsed for a "key" value to log, and a clicked notification whose
 * custom content holds a "url" opens WebActivity with that url. Each callback that takes an error
 * code logs success for code 0 and failure with the code otherwise.
 */
package com.qq.xgdemo.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garrivex.boot.WebActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		// A null context or message returns before any work is done, so the click is dropped.
		if (context == null || message == null) {
			return;
		}
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击啦。。。。。
			// APP自己处理点击的相关动作
			String customContent = message.getCustomContent();
			Log.d("TAG", customContent);
			if (customContent != null && customContent.length() != 0) {
				try {
					JSONObject obj = new JSONObject(customContent);

					// isNull is true both for a missing key and for an explicit JSON null, so
					// either case skips the launch.
					if (!obj.isNull("url")) {
						Intent it = new Intent(context, WebActivity.class);
						// A receiver's context is not an activity, so starting an activity from it
						// needs FLAG_ACTIVITY_NEW_TASK.
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						String url = obj.getString("url");

						Bundle bundle = new Bundle();
						bundle.putString("url", url);
						// Along with the url, the bundle carries the int 33 under "TAG" for
						// WebActivity to read.
						bundle.putInt("TAG", 33);
						Log.d("TAG", url);
						it.putExtras(bundle);

						context.startActivity(it);
					}

				} catch (JSONException e) {
					// Malformed custom content is only logged, and no activity starts.
					e.printStackTrace();
				}

			}
		}
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = message + "注册成功";
			// 在这里拿token
			String token = message.getToken();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// Only a non-null "key" entry is logged; everything else in the custom content is
				// ignored.
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d("TPushReceiver", "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d("TPushReceiver", text);
	}

}
