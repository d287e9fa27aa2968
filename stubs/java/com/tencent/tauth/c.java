// Stands in for the QQ Open SDK entry class under its obfuscated name com.tencent.tauth.c:
// a(appId, context) = createInstance, a(activity, uin, sigt) = startWPAConversation, which here
// starts an ACTION_VIEW intent for the QQ chat with that number.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class c {

	private c() {
	}

	/** createInstance(appId, context). */
	public static c a(String appId, Context context) {
		return new c();
	}

	/** startWPAConversation: opens the chat with qq; 0 when started, -1 when nothing can show it. */
	public int a(Activity activity, String qq, String sigt) {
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
