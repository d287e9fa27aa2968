// Backend stand-in: the sign-in endpoints (start, sign-in, registration, password recovery, auth key).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class SignIn {
	static void register() {
		Backend.route("/userreg/login", SignIn::login);
		Backend.route("/userreg/check_login_log", SignIn::checkLoginLog);
		Backend.route("/message/sendMessage", SignIn::sendMessage);
		Backend.route("/userreg/register", SignIn::register);
		Backend.route("/user/find_passwd", SignIn::findPassword);
		Backend.route("/userreg/get_auth_code", SignIn::authCode);
		Backend.route("/web/androidDownloadLink", r -> "<html><head><meta charset=\"utf-8\"><title>下载</title></head><body>"
				+ "<h3>最新版本 " + Store.appVersion + "</h3><a href=\"/web/android.apk\">下载安装包</a></body></html>");
	}

	static Object login(Backend.Req r) {
		if (!Backend.signOk(r, "phone_num", "password")) return Backend.fail("签名错误");
		Store.User u = Store.byPhone(r.p("phone_num"));
		if (u == null) return Backend.fail("该手机号未注册");
		if (!u.password.equals(r.p("password"))) return Backend.fail("密码错误");
		return Backend.ok("登录成功", Backend.data("user_id", u.id));
	}

	/** Records the device as the account's one device and answers the version data. */
	static Object checkLoginLog(Backend.Req r) {
		if (!Backend.signOk(r, r.params.containsKey("user_id") ? "user_id" : "userid", "phone_id", "platform", "app_version"))
			return Backend.fail("签名错误");
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		u.device = r.p("phone_id");
		JSONObject appinfo = Backend.data("appversion", Store.appVersion);
		appinfo.put("history_version", Store.historyVersion);
		JSONObject d = Backend.data("appinfo", appinfo);
		d.put("update_flag", Store.updateFlag);
		return Backend.ok("登录成功", d);
	}

	static Object sendMessage(Backend.Req r) {
		if (!Backend.signOk(r, "mobile", "operate_type")) return Backend.fail("签名错误");
		String phone = r.p("mobile"), type = r.p("operate_type");
		if (phone == null || !phone.matches("1\\d{10}")) return Backend.fail("手机号码格式不正确");
		boolean known = Store.byPhone(phone) != null;
		if ("1".equals(type) && known) return Backend.fail("该手机号已注册");
		if ("2".equals(type) && !known) return Backend.fail("该手机号未注册");
		if (!"1".equals(type) && !"2".equals(type)) return Backend.fail("操作类型错误");
		Store.newCode(phone, type);
		return Backend.ok("验证码已发送", null);
	}

	static Object register(Backend.Req r) {
		if (!Backend.signOk(r, "phone_num", "password", "check_code", "phonemodel", "phone_id", "platform", "qq", "invite_id"))
			return Backend.fail("签名错误");
		String phone = r.p("phone_num");
		if (Store.byPhone(phone) != null) return Backend.fail("该手机号已注册");
		String invite = r.p("invite_id");
		Store.User inviter = null;
		if (invite != null && !invite.isEmpty() && !invite.equals("0") && (inviter = Store.byInviteCode(invite)) == null)
			return Backend.fail("邀请码不存在");
		if (!Store.useCode(phone, "1", r.p("check_code"))) return Backend.fail("验证码错误");
		Store.User u = Store.addUser(phone, r.p("password"));
		u.qq = r.p("qq");
		u.inviter = inviter == null ? null : inviter.id;
		u.device = r.p("phone_id");
		u.model = r.p("phonemodel");
		return Backend.ok("注册成功", Backend.data("user_id", u.id));
	}

	static Object findPassword(Backend.Req r) {
		if (!Backend.signOk(r, "phone_num", "check_code", "new_pwd")) return Backend.fail("签名错误");
		Store.User u = Store.byPhone(r.p("phone_num"));
		if (u == null) return Backend.fail("该手机号未注册");
		String pwd = r.p("new_pwd");
		if (pwd == null || pwd.length() < 6 || pwd.length() > 20) return Backend.fail("密码长度为6-20个字符");
		if (!Store.useCode(u.phone, "2", r.p("check_code"))) return Backend.fail("验证码错误");
		u.password = pwd;
		return Backend.ok("密码修改成功", Backend.data("user_id", u.id));
	}

	/** A fresh key per call; task pages compare it with the User-Agent the app sends. */
	static Object authCode(Backend.Req r) {
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		u.authKey = UUID.randomUUID().toString().replace("-", "");
		return Backend.ok(Backend.data("auth_key", u.authKey));
	}
}
