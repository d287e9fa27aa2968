// Stands in for com.sanz.netconnections.HttpRequest: a small asynchronous form POST
// (HttpURLConnection on a worker thread, UTF-8 url-encoded fields, 5 s connect / 10 s read timeout)
// whose answer goes to the NetCallback on the main thread; the loading dialog, if given, is
// dismissed when the answer arrives.
package com.sanz.netconnections;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

	private final HashMap<String, String> params;
	private final int requestId;
	private final String url;
	private final Dialog dialog;
	private NetCallback callback;

	public HttpRequest(Context context, HashMap<String, String> params, int requestId, String url, Dialog dialog) {
		this.params = params;
		this.requestId = requestId;
		this.url = url;
		this.dialog = dialog;
	}

	public void setCallback(NetCallback callback) {
		this.callback = callback;
	}

	/** Posts the fields on a worker thread. */
	public void execute() {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String data = "";
				int code = -1;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(10000);
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(encode(params).getBytes("UTF-8"));
					out.close();
					code = conn.getResponseCode();
					InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
					if (in != null) {
						data = read(in);
					}
					conn.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
				final String body = data;
				final int status = code;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						if (callback != null) {
							callback.onResponse(body, requestId, status);
						}
					}
				});
			}
		}).start();
	}

	private static String encode(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
			sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
