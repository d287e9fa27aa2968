package com.garrivex.util2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * multipart/form-data 请求体：文本字段(UTF-8)与图片文件字段
 */
public class MultipartEntity extends AbstractHttpEntity {

	private final String boundary = "----TaskHubBoundary" + System.currentTimeMillis();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public MultipartEntity() {
		setContentType("multipart/form-data; boundary=" + boundary);
	}

	public void addTextPart(String name, String value) {
		writePart("Content-Disposition: form-data; name=\"" + name + "\"\r\n"
				+ "Content-Type: text/plain; charset=UTF-8\r\n",
				(value == null ? "" : value).getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	public void addFilePart(String name, byte[] data, String fileName) {
		writePart("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: image/jpeg\r\n", data);
	}

	private void writePart(String headers, byte[] body) {
		try {
			out.write(("--" + boundary + "\r\n" + headers + "\r\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
			out.write(body);
			out.write("\r\n".getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private byte[] toBytes() {
		byte[] parts = out.toByteArray();
		byte[] end = ("--" + boundary + "--\r\n").getBytes();
		byte[] all = new byte[parts.length + end.length];
		System.arraycopy(parts, 0, all, 0, parts.length);
		System.arraycopy(end, 0, all, parts.length, end.length);
		return all;
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public long getContentLength() {
		return toBytes().length;
	}

	@Override
	public InputStream getContent() {
		return new ByteArrayInputStream(toBytes());
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		outstream.write(toBytes());
	}

	@Override
	public boolean isStreaming() {
		return false;
	}
}
