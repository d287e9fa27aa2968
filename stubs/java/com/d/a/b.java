// Stands in for the analytics agent under its obfuscated name com.d.a.b (page pause/resume and
// named events with attributes). Nothing is sent anywhere: each call is written to the log.
package com.d.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class b {

	private static final String TAG = "Analytics";

	private b() {
	}

	/** onPause(Context). */
	public static void a(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}

	/** onResume(Context). */
	public static void b(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	/** onEvent(Context, event, attributes). */
	public static void a(Context context, String event, Map<String, String> attributes) {
		Log.d(TAG, "event " + event + " " + attributes);
	}

	/** onEvent(Context, event). */
	public static void b(Context context, String event) {
		Log.d(TAG, "event " + event);
	}
}
