// Stands in for com.sanz.netconnections.NetCallback: the answer of an HttpRequest, delivered on the
// main thread.
package com.sanz.netconnections;

public interface NetCallback {

	/**
	 * @param data      the response body ("" when the server could not be reached)
	 * @param requestId the id the HttpRequest was created with
	 * @param code      the HTTP status code, -1 when the server could not be reached
	 */
	void onResponse(String data, int requestId, int code);
}
