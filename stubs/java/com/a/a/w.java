// Stands in for Volley's VolleyError under its obfuscated name com.a.a.w: a real
// com.android.volley.VolleyError, handed to the app's r.a_2 error listeners.
package com.a.a;

import com.android.volley.VolleyError;

public class w extends VolleyError {

	/** Wraps the error Volley reported, keeping its network response and cause. */
	public w(VolleyError error) {
		super(error.networkResponse);
		initCause(error);
	}
}
