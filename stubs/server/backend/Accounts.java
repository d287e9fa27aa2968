// Backend stand-in: the account endpoints (QQ and Taobao bindings with their operator review, profile with
// head picture, app version, password change, about and screenshot-example pages).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Accounts {
	/** Taobao accounts one user may bind (the home tab offers the rest as "+再绑N个"). */
	public static final int MAX_TAOBAO = 3;
	/** Orders an approved account may take per day. */
	static final int DAILY_ORDERS = 30;

	/** QQ record per user id: id, userid, qq, reasons, state, bind_time, check_time. */
	static final Map<String, JSONObject> qq = new ConcurrentHashMap<>();
	/** Taobao bindings per user id, in binding order. */
	static final Map<String, List<JSONObject>> taobao = new ConcurrentHashMap<>();
	/** Uploaded pictures (head pictures, binding screenshots) by name. */
	static final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
	static int nextId = 1;

	static void register() {
		Backend.route("/user/bind_qq", Accounts::bindQq);
		Backend.route("/user/update_user_info", Accounts::updateUserInfo);
		Backend.route("/user/bind_taobao", Accounts::bindTaobao);
		Backend.route("/userreg/query_appversion", Accounts::queryAppVersion);
		Backend.route("/user/reset_passwd", Accounts::resetPassword);
		Backend.route("/user/picture", r -> pictures.containsKey(String.valueOf(r.p("name"))) ? pictures.get(r.p("name")) : Backend.fail("图片不存在"));
		Backend.route("/web/load_about", r -> Backend.page("关于我们", "<p>任务平台 Android 版 " + r.p("version") + "</p>"
				+ "<p>完成商家发布的任务即可获得金币，金币可提现到银行卡或充值话费。</p>"));
		Backend.route("/web/show_bind_taobao_cutpic", r -> Backend.page("截图示例",
				"<p>1. 打开手机淘宝，进入“我的淘宝”。</p><p>2. 截取显示淘宝账号名和信用等级的页面。</p>"
						+ "<p>3. 在绑定页上传该截图，账号名须与截图一致。</p>"));
		Backend.onReset(() -> {
			qq.clear();
			taobao.clear();
			pictures.clear();
		});
	}

	// ---- operator calls (the review desk of the stand-in) and what other areas read ----

	/** Sets the user's QQ record to "1" approved, "2" refused (reasons separated by ";") or "3" frozen. */
	public static void reviewQq(String userId, String state, String reasons) {
		JSONObject o = qq.get(userId);
		o.put("state", state);
		o.put("reasons", reasons == null ? "" : reasons);
		o.put("check_time", now());
	}

	/** The user's QQ record as the app's QQInfo reads it, or null when none was bound. */
	public static JSONObject qqInfo(String userId) {
		return qq.get(userId);
	}

	/**
	 * Sets a Taobao binding to "1" approved (usable, with today's orders), "2" refused with reasons
	 * separated by ";", or "3" frozen.
	 */
	public static void reviewTaobao(String taobaoId, String state, String reasons) {
		for (List<JSONObject> list : taobao.values())
			for (JSONObject o : list)
				if (o.getString("id").equals(taobaoId)) {
					o.put("state", state);
					o.put("reasons", reasons == null ? "" : reasons);
					o.put("use_flag", "1".equals(state) ? "1" : "0");
					o.put("can_recevice_num", "1".equals(state) ? String.valueOf(Tasks.leftToday(taobaoId)) : "0");
					o.put("check_time", now());
				}
	}

	/**
	 * The user's Taobao bindings (Bind_Taobao_Info fields), live and in binding order; never null. An
	 * approved one's can_recevice_num is what it may still take today.
	 */
	public static List<JSONObject> taobaoAccounts(String userId) {
		List<JSONObject> list = taobao.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>());
		for (JSONObject o : list)
			if ("1".equals(o.getString("state"))) o.put("can_recevice_num", String.valueOf(Tasks.leftToday(o.getString("id"))));
		return list;
	}

	/** The user's bindings that may take tasks (use_flag "1"). */
	public static List<JSONObject> usableTaobaoAccounts(String userId) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : taobaoAccounts(userId))
			if ("1".equals(o.getString("use_flag"))) out.add(o);
		return out;
	}

	/** How many more Taobao accounts the user may bind. */
	public static int canBindNum(String userId) {
		return Math.max(0, MAX_TAOBAO - taobaoAccounts(userId).size());
	}

	/** The user row as the app's AccoutInfo reads it (userinfo_new). */
	public static JSONObject userInfo(Store.User u) {
		JSONObject o = new JSONObject(true);
		o.put("id", u.id);
		o.put("user_name", u.userName);
		o.put("phone_num", u.phone);
		o.put("sex", u.sex);
		o.put("address", u.address);
		o.put("head_pic", u.headPic);
		o.put("balance", Backend.money(u.balance));
		o.put("parent_id", u.inviter);
		o.put("reg_phoneid", u.device);
		o.put("reg_phonemodel", u.model);
		o.put("reg_platform", "android");
		o.put("reg_time", Backend.time(u.regTime));
		return o;
	}

	// ---- endpoints ----

	/** operate_type "1" first bind, "2" re-bind: stores or replaces the user's QQ, under review. */
	static Object bindQq(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid", "qq", "operate_type");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		String number = r.p("qq");
		if (number == null || !number.matches("[1-9]\\d{4,10}")) return Backend.fail("请输入正确的QQ号");
		JSONObject o = new JSONObject(true);
		o.put("id", newId());
		o.put("userid", u.id);
		o.put("qq", number);
		o.put("reasons", "");
		o.put("state", "0");
		o.put("bind_time", now());
		o.put("check_time", "");
		qq.put(u.id, o);
		u.qq = number;
		return Backend.ok("绑定成功,等待审核", Backend.data("qq_bind_info", o));
	}

	/** Head picture (file part head_pic), sex or address; answers the whole user row. */
	static Object updateUserInfo(Backend.Req r) {
		JSONObject err = Backend.guard(r, "userid", "phone_id", "platform");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		byte[] head = r.files.get("head_pic");
		String sex = r.p("sex"), address = r.p("address");
		if (head == null && sex == null && address == null) return Backend.fail("没有要修改的资料");
		if (sex != null && !sex.equals("男") && !sex.equals("女")) return Backend.fail("性别只能是男或女");
		if (address != null && address.trim().isEmpty()) return Backend.fail("请选择城市");
		if (head != null) {
			if (head.length == 0) return Backend.fail("头像上传失败");
			u.headPic = storePicture("head_" + u.id, head);
		}
		if (sex != null) u.sex = sex;
		if (address != null) u.address = address;
		return Backend.ok("上传成功", Backend.data("userinfo_new", userInfo(u)));
	}

	/** operate_type "1": a new binding with its screenshot, under review; "3": deletes a refused one. */
	static Object bindTaobao(Backend.Req r) {
		JSONObject err = Backend.guard(r, "userid", "phone_id", "operate_type", "platform");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		List<JSONObject> list = taobaoAccounts(u.id);
		if ("3".equals(r.p("operate_type"))) {
			for (JSONObject o : list)
				if (o.getString("id").equals(r.p("taobao_id"))) {
					if (!"2".equals(o.getString("state"))) return Backend.fail("只能删除审核不通过的账号");
					list.remove(o);
					return Backend.ok("删除成功", null);
				}
			return Backend.fail("淘宝账号不存在");
		}
		if (!"1".equals(r.p("operate_type"))) return Backend.fail("操作类型错误");
		String account = r.p("taobao_account");
		if (account == null || account.trim().isEmpty()) return Backend.fail("请输入淘宝账号");
		byte[] lev = r.files.get("lev_pic"), auth = r.files.get("auth_pic");
		if (lev == null && auth == null) return Backend.fail("请上传截图");
		for (List<JSONObject> l : taobao.values())
			for (JSONObject o : l)
				if (o.getString("taobao_account").equals(account)) return Backend.fail("该淘宝账号已被绑定");
		if (list.size() >= MAX_TAOBAO) return Backend.fail("最多只能绑定" + MAX_TAOBAO + "个淘宝账号");
		String id = newId();
		JSONObject o = new JSONObject(true);
		o.put("id", id);
		o.put("userid", u.id);
		o.put("phone_num", u.phone);
		o.put("taobao_account", account);
		o.put("lev_pic", lev == null ? null : storePicture("lev_" + id, lev));
		o.put("auth_pic", auth == null ? null : storePicture("auth_" + id, auth));
		o.put("state", "0");
		o.put("use_flag", "0");
		o.put("reasons", "");
		o.put("can_recevice_num", "0");
		o.put("bind_time", now());
		o.put("check_time", "");
		list.add(o);
		return Backend.ok("提交成功,等待审核", Backend.data("taobao_bind_info", o));
	}

	static Object queryAppVersion(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid", "platform");
		if (err != null) return err;
		JSONObject d = Backend.data("appversion", Store.appVersion);
		d.put("update_flag", Store.updateFlag);
		d.put("history_version", Store.historyVersion);
		return Backend.ok(d);
	}

	static Object resetPassword(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid", "old_pwd", "new_pwd", "confirm_pwd");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		String pwd = r.p("new_pwd");
		if (!u.password.equals(r.p("old_pwd"))) return Backend.fail("原密码错误");
		if (pwd == null || pwd.length() < 6 || pwd.length() > 20) return Backend.fail("密码要求:6-20长度");
		if (!pwd.equals(r.p("confirm_pwd"))) return Backend.fail("新密码和确认密码必须一致");
		u.password = pwd;
		return Backend.ok("密码修改成功", null);
	}

	// ---- helpers ----

	/** Keeps the picture and answers the URL it is served at (a new name each time, so caches miss). */
	static String storePicture(String prefix, byte[] data) {
		String name = prefix + "_" + newId() + ".jpg";
		pictures.put(name, data);
		return "https://" + Backend.HOST + "/user/picture?name=" + name;
	}

	static synchronized String newId() {
		return String.valueOf(nextId++);
	}

	static String now() {
		return Backend.time(System.currentTimeMillis());
	}
}
