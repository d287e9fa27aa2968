package com.garrivex.util2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名工具：参数键（已带"="）按升序排列，键值直接相连，末尾加上"key=密钥"，再取MD5。
 */
public class SignUtils {

	/** 签名密钥 */
	private static final String SIGN_KEY = "YOUR_SIGN_KEY";

	/**
	 * 按键升序排列的参数表，toString() 即待签名的文本。
	 */
	static class SignMap extends LinkedHashMap<String, String> {
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> entry : entrySet()) {
				sb.append(entry.getKey()).append(entry.getValue());
			}
			return sb.append("key=").append(SIGN_KEY).toString();
		}
	}

	/** 参数按键升序排列 */
	public static LinkedHashMap<String, String> sortParams(Map map) {
		SignMap sorted = new SignMap();
		for (Object entry : new TreeMap(map).entrySet()) {
			Map.Entry e = (Map.Entry) entry;
			sorted.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		}
		return sorted;
	}

	/** 待签名的文本 */
	public static StringBuilder joinParams(Map map) {
		return new StringBuilder(sortParams(map).toString());
	}

	public static StringBuffer sign(Map map) {
		return new StringBuffer(joinParams(map));
	}

	public static StringBuilder buildSignString(Map map) {
		return joinParams(map);
	}

	/** 32位小写MD5 */
	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public static String sign(String text) {
		return md5(text);
	}

	public static String encrypt(String text) {
		return md5(text);
	}
}
