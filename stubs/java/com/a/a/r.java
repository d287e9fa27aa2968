// Stands in for Volley's Response under its obfuscated name com.a.a.r: the listener interfaces
// that the app's requests take (b = Response.Listener, a_2 = Response.ErrorListener).
package com.a.a;

public final class r {

	private r() {
	}

	/** Response.Listener: a(response) = onResponse(response). */
	public interface b<T> {
		void a(T response);
	}

	/** Response.ErrorListener: a(error) = onErrorResponse(error). */
	public interface a_2 {
		void a(w error);
	}
}
