// Backend stand-in: the server's in-memory state shared by all areas (users, SMS codes, app version).
// Each area keeps its own extra state in its own class (SignIn, MainScreen, Tasks, Money, Accounts),
// keyed by user id.
package backend;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
	public static final class User {
		public final String id;
		public String phone, password, qq, inviter, device, model, authKey;
		public String userName, sex, address, headPic;
		public double balance;
		public final long regTime = System.currentTimeMillis();

		User(String id) {
			this.id = id;
		}
	}

	/** Ids keep counting across resets, so state an area kept for an old id never meets a new user. */
	static int nextId = 1000;
	static final Random random = new Random();
	public static final Map<String, User> users = new ConcurrentHashMap<>();
	/** Last SMS code per phone + "#" + operate_type, with the time it was sent. */
	static final Map<String, String[]> codes = new ConcurrentHashMap<>();

	/** Version data: the newest version, whether updating is forced ("1"), obsolete versions. */
	public static String appVersion, updateFlag, historyVersion;

	static {
		reset();
	}

	static synchronized void reset() {
		users.clear();
		codes.clear();
		appVersion = "1.0";
		updateFlag = "0";
		historyVersion = "";
	}

	/** A registered user (tests may call this directly instead of registering). */
	public static synchronized User addUser(String phone, String password) {
		User u = new User(String.valueOf(++nextId));
		u.phone = phone;
		u.userName = phone;
		u.password = password;
		users.put(u.id, u);
		return u;
	}

	public static User byId(String id) {
		return id == null ? null : users.get(id);
	}

	public static User byPhone(String phone) {
		for (User u : users.values())
			if (u.phone.equals(phone)) return u;
		return null;
	}

	/** The user whose invite code this is (the code shown to an inviter is (user id + 203) * 13), or null. */
	public static User byInviteCode(String code) {
		long n = code != null && code.matches("\\d{1,12}") ? Long.parseLong(code) : -1;
		return n > 0 && n % 13 == 0 ? byId(String.valueOf(n / 13 - 203)) : null;
	}

	/** The user a request names by userid (or user_id). */
	public static User userOf(Backend.Req r) {
		return byId(r.p("userid", "user_id"));
	}

	/** Makes, keeps and prints (the stand-in's SMS) a 6-digit code for phone and operate_type. */
	public static String newCode(String phone, String type) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone + "#" + type, new String[] { code, String.valueOf(System.currentTimeMillis()) });
		System.out.println("backend: SMS to " + phone + " (operate_type " + type + "): 验证码 " + code);
		return code;
	}

	/** The last code sent, for tests reading "the SMS". */
	public static String lastCode(String phone, String type) {
		String[] c = codes.get(phone + "#" + type);
		return c == null ? null : c[0];
	}

	/** True (and the code is used up) when it is the one sent to phone for type within 10 minutes. */
	public static boolean useCode(String phone, String type, String code) {
		String[] c = codes.get(phone + "#" + type);
		if (c == null || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > 600000) return false;
		codes.remove(phone + "#" + type);
		return true;
	}
}
