// Stands in for the push SDK's registration result (com.tencent.android.tpush.XGPushRegisterResult),
// built by XGPushBaseReceiver from a FEEDBACK intent of type "register".
package com.tencent.android.tpush;

public class XGPushRegisterResult {

	private final String token;

	XGPushRegisterResult(String token) {
		this.token = token;
	}

	/** The device token the push service assigned. */
	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "XGPushRegisterResult [token=" + token + "]";
	}
}
