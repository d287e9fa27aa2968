// Backend stand-in: one small in-process HTTPS server that plays every server the app talks to
// (all hosts in stubs/hosts), for the tests and the start command. Never packaged into the app. Its
// certificate is made at build time (pom.xml) and the phone trusts it (javax.net.ssl.trustStore); plain
// HTTP on port 80 serves only the operator's desk.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
	public static final String HOST = "app.taskhub.example";
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";
	public static final String OTHER_DEVICE = "此账号已在别的设备登录";

	public interface Handler {
		/** Returns a JSONObject/Map (sent as JSON), a String (sent as HTML) or a byte[] (an image). */
		Object handle(Req r) throws Exception;
	}

	public static final class Req {
		public String host, path;
		public final Map<String, String> params = new HashMap<>();
		public final Map<String, byte[]> files = new HashMap<>();
		HttpExchange ex;

		public String header(String name) {
			return ex == null ? null : ex.getRequestHeaders().getFirst(name);
		}

		/** A parameter, or the first present of several names (forms differ between callers). */
		public String p(String... names) {
			for (String n : names)
				if (params.get(n) != null) return params.get(n);
			return null;
		}
	}

	static final Map<String, Handler> routes = new ConcurrentHashMap<>();
	static final List<Runnable> resets = new ArrayList<>();
	static HttpServer[] servers;
	static final java.util.concurrent.atomic.AtomicInteger open = new java.util.concurrent.atomic.AtomicInteger();
	static volatile long lastDone;

	/** Starts the servers once; servers started by another Robolectric sandbox's copy of this class are replaced. */
	public static synchronized void start() {
		if (servers != null && System.getProperties().get("backend.server") == servers) return;
		boolean first = servers == null;
		try {
			Object old = System.getProperties().get("backend.server");
			if (old instanceof HttpServer[]) for (HttpServer o : (HttpServer[]) old) o.stop(0);
			InetAddress at = InetAddress.getByName(HOST);
			HttpsServer tls = HttpsServer.create(new InetSocketAddress(at, 443), 50);
			tls.setHttpsConfigurator(new HttpsConfigurator(tls()));
			HttpServer[] s = { tls, HttpServer.create(new InetSocketAddress(at, 80), 50) };
			for (HttpServer one : s) {
				one.createContext("/", Backend::serve);
				one.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "backend");
					t.setDaemon(true);
					return t;
				}));
				// started from a daemon thread, so the server's own dispatcher thread does not keep the JVM alive
				Thread t = new Thread(one::start);
				t.setDaemon(true);
				t.start();
				t.join();
			}
			System.getProperties().put("backend.server", s);
			servers = s;
		} catch (Exception e) {
			throw new IllegalStateException("backend stand-in cannot start", e);
		}
		if (!first) return;
		SignIn.register();
		MainScreen.register();
		Tasks.register();
		Money.register();
		Accounts.register();
		Operator.register();
	}

	/** The server's key and certificate for every host it plays (target/backend.p12, made by the build). */
	static SSLContext tls() throws Exception {
		char[] pass = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream("target/backend.p12")) {
			ks.load(in, pass);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(ks, pass);
		SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
		c.init(kmf.getKeyManagers(), null, null);
		return c;
	}

	/** Routes path to h; the handler it replaces, if any. */
	public static Handler route(String path, Handler h) {
		return routes.put(path, h);
	}

	/** A clean state for the next test: Store and whatever the areas registered with onReset. */
	public static synchronized void reset() {
		Store.reset();
		for (Runnable r : resets) r.run();
	}

	public static synchronized void onReset(Runnable r) {
		resets.add(r);
	}

	public static JSONObject answer(String code, String message, Object data) {
		JSONObject o = new JSONObject(true);
		o.put("code", code);
		o.put("message", message);
		o.put("data", data);
		return o;
	}

	public static JSONObject ok(Object data) {
		return answer("0000", "成功", data);
	}

	public static JSONObject ok(String message, Object data) {
		return answer("0000", message, data);
	}

	public static JSONObject fail(String message) {
		return answer("0001", message, null);
	}

	/**
	 * True when sign_pwd (or md5_pwd) is the MD5 hex of the signed fields' "key=value" pairs in
	 * ascending order of "key=", concatenated, then "key=" + SIGN_KEY. The signed fields are the
	 * given keys, or with none given every other parameter (file parts are never signed).
	 */
	public static boolean signOk(Req r, String... signed) {
		String got = r.p("sign_pwd", "md5_pwd");
		if (got == null) return false;
		TreeMap<String, String> m = new TreeMap<>();
		for (String k : signed.length > 0 ? Arrays.asList(signed) : r.params.keySet())
			if (!k.equals("sign_pwd") && !k.equals("md5_pwd")) m.put(k + "=", String.valueOf(r.params.get(k)));
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : m.entrySet()) sb.append(e.getKey()).append(e.getValue());
		return md5(sb.append("key=").append(SIGN_KEY).toString()).equalsIgnoreCase(got);
	}

	/**
	 * Null when the request carries no phone_id, names no known user, or comes from the user's
	 * current device; else the answer "此账号已在别的设备登录" (code "5000", which some readers test).
	 */
	public static JSONObject sessionError(Req r) {
		String phoneId = r.params.get("phone_id");
		Store.User u = Store.userOf(r);
		if (phoneId == null || u == null || u.device == null || u.device.equals(phoneId)) return null;
		return answer("5000", OTHER_DEVICE, null);
	}

	/** Null when the signature and the session are fine, else the answer to send. */
	public static JSONObject guard(Req r, String... signed) {
		if (!signOk(r, signed)) return fail("签名错误");
		return sessionError(r);
	}

	/** True when no request is being served and none finished within the last ms (for the host's settling). */
	public static boolean quiet(long ms) {
		return open.get() == 0 && System.currentTimeMillis() - lastDone >= ms;
	}

	/** A JSON object holding one key (more may be put in later). */
	public static JSONObject data(String key, Object value) {
		JSONObject o = new JSONObject(true);
		o.put(key, value);
		return o;
	}

	/** The HTML page the servers answer: title and heading, then body. */
	public static String page(String title, String body) {
		return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3>" + body + "</body></html>";
	}

	/** An amount as the servers write it, with two decimals. */
	public static String money(double d) {
		return String.format("%.2f", d);
	}

	/** "yyyy-MM-dd HH:mm:ss" of a time in ms. */
	public static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	/** "yyyy-MM-dd" of a time in ms. */
	public static String day(long ms) {
		return time(ms).substring(0, 10);
	}

	public static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void serve(HttpExchange ex) {
		open.incrementAndGet();
		try {
			Req r = new Req();
			r.ex = ex;
			r.path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			r.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
			parseForm(ex.getRequestURI().getRawQuery(), r.params);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/"))
				parseMultipart(body, type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"), r);
			else if (body.length > 0)
				parseForm(new String(body, StandardCharsets.ISO_8859_1), r.params);
			Handler h = routes.get(r.path);
			Object out;
			int status = 200;
			if (!(ex instanceof HttpsExchange) && !r.path.equals("/operator")) {
				System.out.println("backend: plain HTTP refused " + r.host + r.path);
				status = 403;
				out = fail("请使用HTTPS");
			} else if (h == null) {
				System.out.println("backend: no route " + r.host + r.path);
				status = 404;
				out = fail("无此接口");
			} else {
				try {
					out = h.handle(r);
				} catch (Exception e) {
					e.printStackTrace();
					status = 500;
					out = fail("服务器错误");
				}
			}
			byte[] bytes;
			if (out instanceof byte[]) {
				bytes = (byte[]) out;
				ex.getResponseHeaders().set("Content-Type", "image/jpeg");
			} else if (out instanceof String) {
				bytes = ((String) out).getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			} else {
				bytes = JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			}
			ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
			lastDone = System.currentTimeMillis();
			open.decrementAndGet();
		}
	}

	/** key=value&... (the bytes given as ISO-8859-1 text), values URL-decoded as UTF-8. */
	static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
			into.put(dec(k), dec(v));
		}
	}

	static String dec(String s) {
		// the raw bytes came in as ISO-8859-1; undo that before decoding the %-escapes as UTF-8
		String utf8 = new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		return URLDecoder.decode(utf8, StandardCharsets.UTF_8);
	}

	static void parseMultipart(byte[] body, String boundary, Req r) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) continue;
			String head = part.substring(0, split);
			String content = part.substring(split + 4);
			if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
			String name = field(head, "name"), file = field(head, "filename");
			if (name == null) continue;
			byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
			if (file != null) r.files.put(name, data);
			else r.params.put(name, new String(data, StandardCharsets.UTF_8));
		}
	}

	static String field(String head, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}
}
