// Stands in for the push SDK's receiver base class (com.tencent.android.tpush.XGPushBaseReceiver):
// a BroadcastReceiver whose onReceive turns a delivered intent into the callback it names.
//
// Intents it understands (the manifest registers the subclass for both actions):
//   action com.tencent.android.tpush.action.PUSH_MESSAGE -> onTextMessage
//       extras: "title", "content", "custom_content" (Strings; custom content is a JSON object text)
//   action com.tencent.android.tpush.action.FEEDBACK, extra "type" (String) names the callback:
//       "register"   -> onRegisterResult(context, error_code, result with "token")
//       "unregister" -> onUnregisterResult(context, error_code)
//       "set_tag"    -> onSetTagResult(context, error_code, "tag")
//       "delete_tag" -> onDeleteTagResult(context, error_code, "tag")
//       "clicked"    -> onNotifactionClickedResult(context, result with "action_type", "custom_content")
//       "showed"     -> onNotifactionShowedResult(context, result)
//     "error_code" is an int extra (default 0 = success), "action_type" a long extra (default 0 =
//     the notification itself was clicked), the others are Strings.
// Any other action or type is ignored.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

	private static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	private static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_PUSH_MESSAGE.equals(action)) {
			onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"),
					intent.getStringExtra("content"), intent.getStringExtra("custom_content")));
		} else if (ACTION_FEEDBACK.equals(action)) {
			String type = intent.getStringExtra("type");
			int errorCode = intent.getIntExtra("error_code", 0);
			if ("register".equals(type)) {
				onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("token")));
			} else if ("unregister".equals(type)) {
				onUnregisterResult(context, errorCode);
			} else if ("set_tag".equals(type)) {
				onSetTagResult(context, errorCode, intent.getStringExtra("tag"));
			} else if ("delete_tag".equals(type)) {
				onDeleteTagResult(context, errorCode, intent.getStringExtra("tag"));
			} else if ("clicked".equals(type)) {
				onNotifactionClickedResult(context, new XGPushClickedResult(
						intent.getLongExtra("action_type", 0L), intent.getStringExtra("custom_content")));
			} else if ("showed".equals(type)) {
				onNotifactionShowedResult(context, new XGPushShowedResult());
			}
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
