// Stands in for Volley's toolbox Volley class under its obfuscated name com.a.a.a.q:
// a(Context) builds and starts a request queue the way Volley.newRequestQueue(Context) does.
package com.a.a.a;

import android.content.Context;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class q {

	private q() {
	}

	/** newRequestQueue(Context): a started queue with a disk cache and an HttpURLConnection stack. */
	public static com.a.a.q a(Context context) {
		File cacheDir = new File(context.getCacheDir(), "volley");
		com.a.a.q queue = new com.a.a.q(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
		queue.start();
		return queue;
	}
}
