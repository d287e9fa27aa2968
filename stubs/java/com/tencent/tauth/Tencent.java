// Stands in for the QQ Open SDK's entry class com.tencent.tauth.Tencent (the SDK is not served
// here): createInstance(appId, context), and startWPAConversation(activity, uin, sigt), which
// starts an ACTION_VIEW intent for the QQ chat with that number.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Tencent {

	private Tencent() {
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/** Opens the chat with qq; 0 when started, -1 when nothing can show it. */
	public int startWPAConversation(Activity activity, String qq, String sigt) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
		try {
			activity.startActivity(intent);
			return 0;
		} catch (ActivityNotFoundException e) {
			return -1;
		}
	}
}
