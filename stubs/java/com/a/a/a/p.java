// Stands in for Volley's StringRequest under its obfuscated name com.a.a.a.p: a real
// com.android.volley.toolbox.StringRequest whose listeners are the app's com.a.a.r types and whose
// form parameters come from l() (getParams()).
package com.a.a.a;

import com.a.a.a_2;
import com.a.a.r;
import com.a.a.w;
import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class p extends StringRequest {

	/** method: 0 = GET, 1 = POST. */
	public p(int method, String url, r.b<String> listener, r.a_2 errorListener) {
		super(method, url, listener(listener), errorListener(errorListener));
	}

	/** getParams(): the form fields of a POST; none by default. */
	protected Map<String, String> l() throws a_2 {
		return null;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return l();
	}

	private static Response.Listener<String> listener(final r.b<String> listener) {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if (listener != null) {
					listener.a(response);
				}
			}
		};
	}

	private static Response.ErrorListener errorListener(final r.a_2 errorListener) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorListener != null) {
					errorListener.a(error instanceof w ? (w) error : new w(error));
				}
			}
		};
	}
}
