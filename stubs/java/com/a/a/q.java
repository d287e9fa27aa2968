// Stands in for Volley's RequestQueue under its obfuscated name com.a.a.q: the real
// com.android.volley.RequestQueue, with a(Request) as add(Request).
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class q extends RequestQueue {

	public q(Cache cache, Network network) {
		super(cache, network);
	}

	/** add(Request): queues the request. */
	public <T> Request<T> a(Request<T> request) {
		return add(request);
	}
}
