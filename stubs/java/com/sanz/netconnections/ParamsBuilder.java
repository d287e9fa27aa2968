// Stands in for com.sanz.netconnections.ParamsBuilder: builds the form fields of an HttpRequest and
// signs them the way the app's own requests do (SignUtils over the "key=" names, then sign_pwd).
package com.sanz.netconnections;

import com.garrivex.util2.SignUtils;

import java.util.HashMap;

public class ParamsBuilder {

	/**
	 * The form map {keys[i]: values[i]} plus "sign_pwd", the MD5 of the pairs joined as
	 * key + separator + value in ascending key order and followed by the signing key.
	 * mode (0 or 100 in the callers) does not change the result.
	 */
	public HashMap<String, String> build(String[] keys, String[] values, String separator, int mode) {
		HashMap<String, String> params = new HashMap<String, String>();
		HashMap<String, String> signed = new HashMap<String, String>();
		for (int i = 0; i < keys.length; i++) {
			params.put(keys[i], values[i]);
			signed.put(keys[i] + separator, values[i]);
		}
		params.put("sign_pwd", SignUtils.md5(SignUtils.joinParams(signed).toString()));
		return params;
	}

	/** Same as build. */
	public HashMap<String, String> buildParams(String[] keys, String[] values, String separator, int mode) {
		return build(keys, values, separator, mode);
	}
}
