// Backend stand-in: the task endpoints (task list pages and taking a task, task progress, screenshot
// upload, give up, example and rejected-task pages) and the operator's review of submitted orders.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Tasks {
	/** Order states (GO_Task_Info.state). */
	static final String DOING = "0", CHECKING = "1", TO_PAY = "2", NO_PASS = "3", PAID = "4", GIVEN_UP = "5", TIMEOUT = "6";
	/** Days the review takes, days from approval to payment, penalty for letting a task run out. */
	static final int PRE_CHECK_DAYS = 2, PRE_PAY_DAYS = 1;
	static final String PUNISH_MONEY = "0.5";
	static final long LIMIT_SECONDS = 3600;
	static final String UNFINISHED = "您还有未做完的任务，请做完后再接";

	/** Seed tasks: id, shop, keyword, type (GoTask's text), classify (example page), commission, orders left. */
	static final String[][] SEED = {
			{ "1001", "优品服饰旗舰店", "夏季纯棉T恤男", "0", "1", "1.50", "20" },
			{ "1002", "家居生活馆", "北欧风陶瓷马克杯", "1", "2", "2.00", "20" },
			{ "1003", "数码配件专营店", "快充数据线1米", "2", "3", "2.50", "20" },
			{ "1004", "美妆护肤专营店", "补水保湿面霜50g", "3", "4", "20.00", "10" },
			{ "1005", "母婴用品旗舰店", "婴儿推车轻便折叠", "1", "2", "30.00", "10" } };
	/** Live tasks by id (a copy of SEED), orders by id, screenshots by "orderid/pictN". */
	static final Map<String, JSONObject> tasks = new ConcurrentHashMap<>();
	static final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
	static final Map<String, byte[]> screenshots = new ConcurrentHashMap<>();
	static int nextOrder = 5001;

	static void register() {
		Backend.route("/task/query_task_list", r -> taskList(r, true));
		Backend.route("/task/default_task_list", r -> taskList(r, false));
		Backend.route("/task/receive_task", Tasks::receivePage);
		Backend.route("/task/task_manage", Tasks::taskManage);
		Backend.route("/task/upload_pic_android", Tasks::uploadPic);
		Backend.route("/task/giveup_task", Tasks::giveUp);
		Backend.route("/task/init_task_detail", Tasks::taskDetail);
		Backend.route("/task/init_nopass_tasks", Tasks::nopassTasks);
		Backend.route("/web/show_cutpic", Tasks::cutpic);
		Backend.onReset(Tasks::seed);
		seed();
	}

	static synchronized void seed() {
		tasks.clear();
		orders.clear();
		screenshots.clear();
		for (String[] s : SEED) {
			JSONObject t = new JSONObject(true);
			t.put("id", s[0]);
			t.put("shop", s[1]);
			t.put("key_word_value", s[2]);
			t.put("task_type", s[3]);
			t.put("task_classify", s[4]);
			t.put("user_price", s[5]);
			t.put("left", Integer.parseInt(s[6]));
			tasks.put(s[0], t);
		}
	}

	// ---- operator calls (the stand-in's review desk) ----

	/**
	 * Reviews a submitted (checking) order: approved, it awaits payment; rejected, it keeps the reason
	 * and pays nothing. Answers false when the order is not under review.
	 */
	public static synchronized boolean review(String orderId, boolean pass, String reason) {
		JSONObject o = orders.get(orderId);
		if (o == null || !CHECKING.equals(o.getString("state"))) return false;
		o.put("state", pass ? TO_PAY : NO_PASS);
		o.put("reasons_id", pass ? "" : reason);
		o.put("check_time", String.valueOf(now()));
		return true;
	}

	/** Pays an approved order's commission into the user's balance. False when it awaits no payment. */
	public static synchronized boolean pay(String orderId) {
		JSONObject o = orders.get(orderId);
		if (o == null || !TO_PAY.equals(o.getString("state"))) return false;
		Store.User u = Store.byId(o.getString("user_id"));
		u.balance += Double.parseDouble(o.getString("user_price"));
		double before = u.inviter == null ? 0 : Money.rewardTotal(u.inviter);
		o.put("state", PAID);
		o.put("finish_time", String.valueOf(now()));
		// The inviter's reward (Money.rewards) for this order goes into the inviter's balance.
		if (u.inviter != null) Store.byId(u.inviter).balance += Money.rewardTotal(u.inviter) - before;
		return true;
	}

	/** The user's order in progress, or null; one left past the hour times out with the penalty. */
	static synchronized JSONObject doing(String userId) {
		for (JSONObject o : orders.values()) {
			if (!o.getString("user_id").equals(userId) || !DOING.equals(o.getString("state"))) continue;
			if (now() - Long.parseLong(o.getString("create_time")) <= LIMIT_SECONDS) return o;
			o.put("state", TIMEOUT);
			Store.byId(userId).balance -= Double.parseDouble(PUNISH_MONEY);
		}
		return null;
	}

	static List<JSONObject> ordersOf(String userId, String state) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : orders.values())
			if (o.getString("user_id").equals(userId) && state.equals(o.getString("state"))) out.add(o);
		out.sort((a, b) -> a.getString("create_time").compareTo(b.getString("create_time")));
		return out;
	}

	// ---- endpoints ----

	/**
	 * The task list page for one bound account (or, by default, the user's first usable one). Each task's
	 * receive link loads /task/receive_task in the same web view.
	 */
	static Object taskList(Backend.Req r, boolean forAccount) {
		JSONObject err = forAccount ? Backend.guard(r, "taobao_account_id", "userid", "phone_id", "platform")
				: Backend.guard(r, "userid", "phone_id", "platform");
		if (err != null) return Backend.page("任务列表", "<p>" + err.getString("message") + "</p>");
		Store.User u = Store.userOf(r);
		if (u == null || u.authKey == null || !u.authKey.equals(r.header("User-Agent")))
			return Backend.page("任务列表", "<p>页面已过期,请下拉刷新</p>");
		JSONObject account = account(u.id, r.p("taobao_account_id"));
		String receive = "/task/receive_task?userid=" + u.id + "&amp;phone_id=" + r.p("phone_id") + "&amp;taobao_account_id="
				+ (account == null ? "" : account.getString("id")) + "&amp;task_id=";
		StringBuilder sb = new StringBuilder();
		sb.append("<p>淘宝账号: ").append(account == null ? "无可用账号" : account.getString("taobao_account")).append("</p>");
		int shown = 0;
		for (String[] s : SEED) {
			JSONObject t = tasks.get(s[0]);
			if (t.getIntValue("left") <= 0 || account != null && taken(account.getString("id"), t.getString("id"))) continue;
			sb.append("<div class=\"task\"><p>").append(t.getString("shop")).append(" 佣金").append(t.getString("user_price"))
					.append("金币 剩余").append(t.getIntValue("left")).append("单</p><a href=\"").append(receive)
					.append(t.getString("id")).append("\">领取任务").append(t.getString("id")).append("</a></div>");
			shown++;
		}
		if (shown == 0) sb.append("<p>暂无可领取的任务,请稍后下拉刷新</p>");
		return Backend.page("任务列表", sb.toString());
	}

	/** The user's usable bound account of that id, or with no id the first usable one. */
	static JSONObject account(String userId, String id) {
		for (JSONObject a : Accounts.usableTaobaoAccounts(userId))
			if (id == null || id.isEmpty() || a.getString("id").equals(id)) return a;
		return null;
	}

	static boolean taken(String accountId, String taskId) {
		for (JSONObject o : orders.values())
			if (o.getString("taobao_bind_id").equals(accountId) && o.getString("trade_sn").equals(taskId)
					&& !GIVEN_UP.equals(o.getString("state"))) return true;
		return false;
	}

	/** The receive link's page: it hands the new order to initTask.receiveTask, or the refusal to noaccount or showError. */
	static Object receivePage(Backend.Req r) {
		JSONObject a = receiveTask(r), d = a.getJSONObject("data");
		String call = "0000".equals(a.getString("code")) ? "initTask.receiveTask('" + d.getString("trade_sn") + "','"
				+ d.getString("task_type") + "','" + d.getString("task_classify") + "','" + d.getString("order_id") + "','"
				+ d.getString("taobao_bind_id") + "','" + a.getString("message") + "')"
				: "0002".equals(a.getString("code")) ? "initTask.noaccount('1')" : "initTask.showError('" + a.getString("message") + "')";
		return Backend.page("领取任务", "<p>" + a.getString("message") + "</p><script>" + call + "</script>");
	}

	/** Orders the account may still take today: the daily limit less today's orders not given up. */
	static int leftToday(String accountId) {
		int n = Accounts.DAILY_ORDERS;
		for (JSONObject o : orders.values())
			if (o.getString("taobao_bind_id").equals(accountId) && !GIVEN_UP.equals(o.getString("state"))
					&& Backend.day(Long.parseLong(o.getString("create_time")) * 1000).equals(Backend.day(System.currentTimeMillis()))) n--;
		return Math.max(0, n);
	}

	/** The receive action: creates the order for that account ("0002": no usable account). */
	static synchronized JSONObject receiveTask(Backend.Req r) {
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		JSONObject err = Backend.sessionError(r);
		if (err != null) return err;
		if (u.authKey == null || !u.authKey.equals(r.header("User-Agent"))) return Backend.fail("页面已过期,请下拉刷新");
		JSONObject account = account(u.id, r.p("taobao_account_id"));
		if (account == null) return Backend.answer("0002", "你还没绑定淘宝账号,请先去绑定淘宝账号", null);
		if (doing(u.id) != null) return Backend.fail(UNFINISHED);
		if (leftToday(account.getString("id")) == 0) return Backend.fail("该淘宝账号今日接单已达上限");
		JSONObject t = tasks.get(String.valueOf(r.p("task_id")));
		if (t == null || t.getIntValue("left") <= 0) return Backend.fail("任务已被领完");
		if (taken(account.getString("id"), t.getString("id"))) return Backend.fail("该淘宝账号已做过此任务");
		t.put("left", t.getIntValue("left") - 1);
		JSONObject o = new JSONObject(true);
		String id = String.valueOf(nextOrder++);
		o.put("id", id);
		o.put("order_id", id);
		o.put("user_id", u.id);
		o.put("trade_sn", t.getString("id"));
		o.put("shop_id", t.getString("id"));
		o.put("key_word_value", t.getString("key_word_value"));
		o.put("task_type", t.getString("task_type"));
		o.put("task_classify", t.getString("task_classify"));
		o.put("money", t.getString("user_price"));
		o.put("user_price", t.getString("user_price"));
		o.put("taobao_bind_id", account.getString("id"));
		o.put("taobao_account", account.getString("taobao_account"));
		o.put("create_time", String.valueOf(now()));
		o.put("state", DOING);
		orders.put(id, o);
		return Backend.ok("请在1小时内完成任务", o);
	}

	/** Counts and sums per state, the order in progress in datas, the review and payout days. */
	static Object taskManage(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid", "platform");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		JSONObject d = new JSONObject(true);
		JSONObject current = doing(u.id);
		List<JSONObject> datas = new ArrayList<>();
		if (current != null) datas.add(current);
		sum(d, "is_doing_task", datas);
		sum(d, "is_checking", ordersOf(u.id, CHECKING));
		sum(d, "is_pay", ordersOf(u.id, TO_PAY));
		sum(d, "no_pass", ordersOf(u.id, NO_PASS));
		d.put("pre_check_time", String.valueOf(PRE_CHECK_DAYS));
		d.put("pre_pay_time", String.valueOf(PRE_PAY_DAYS));
		d.put("punish_money", PUNISH_MONEY);
		d.put("height", "0");
		d.put("datas", datas);
		return Backend.ok(d);
	}

	static void sum(JSONObject d, String prefix, List<JSONObject> list) {
		double money = 0;
		for (JSONObject o : list) money += Double.parseDouble(o.getString("user_price"));
		d.put(prefix + "_count", String.valueOf(list.size()));
		d.put(prefix + "_money", Backend.money(money));
	}

	/** The screenshots of the user's order in progress (pict1..n): stored, and the order goes to review. */
	static synchronized Object uploadPic(Backend.Req r) {
		JSONObject err = Backend.guard(r, "userid", "orderid", "phone_id", "platform");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		JSONObject o = orders.get(String.valueOf(r.p("orderid")));
		if (o == null || !o.getString("user_id").equals(u.id)) return Backend.fail("订单不存在");
		if (o != doing(u.id)) return Backend.fail("该任务不在进行中");
		if (r.files.isEmpty()) return Backend.fail("请上传截图");
		for (int i = 1; r.files.containsKey("pict" + i); i++) {
			screenshots.put(o.getString("id") + "/pict" + i, r.files.get("pict" + i));
			if (i <= 5) o.put("pic" + i, "pict" + i);
		}
		long checkTime = now() + PRE_CHECK_DAYS * 86400L;
		o.put("state", CHECKING);
		o.put("submit_time", String.valueOf(now()));
		o.put("pre_check_time", String.valueOf(checkTime));
		o.put("pre_pay_time", String.valueOf(checkTime + PRE_PAY_DAYS * 86400L));
		JSONObject d = new JSONObject(true);
		d.put("orderid", o.getString("id"));
		d.put("pre_check_time", o.getString("pre_check_time"));
		d.put("pay_time", o.getString("pre_pay_time"));
		d.put("user_price", o.getString("user_price"));
		return Backend.ok("提交成功,等待审核", d);
	}

	/** app.example/task/giveup_task: the user's order in progress is cancelled and its task reopened. */
	static synchronized Object giveUp(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid", "orderid");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		JSONObject o = orders.get(String.valueOf(r.p("orderid")));
		if (o == null || !o.getString("user_id").equals(u.id)) return Backend.fail("订单不存在");
		if (o != doing(u.id)) return Backend.fail("该任务不在进行中");
		o.put("state", GIVEN_UP);
		o.put("finish_time", String.valueOf(now()));
		JSONObject t = tasks.get(o.getString("trade_sn"));
		t.put("left", t.getIntValue("left") + 1);
		return Backend.ok("已放弃该任务", null);
	}

	/** GoTask's task page: shop, keyword, deadline, and the give-up action. */
	static Object taskDetail(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid", "orderid");
		if (err != null) return Backend.page("任务详情", "<p>" + err.getString("message") + "</p>");
		JSONObject o = orders.get(String.valueOf(r.p("orderid")));
		if (o == null || !o.getString("user_id").equals(r.p("userid"))) return Backend.page("任务详情", "<p>订单不存在</p>");
		String kw = o.getString("key_word_value");
		return Backend.page("任务详情", "<p>店铺: " + tasks.get(o.getString("trade_sn")).getString("shop") + "</p><p>搜索关键词: " + kw
				+ " <button onclick=\"initTask.opensearch('" + kw + "')\">复制并打开淘宝</button></p><p>佣金: "
				+ o.getString("user_price") + "金币</p><p>请在领取任务1小时内完成并提交截图</p>"
				+ "<button onclick=\"initTask.giveup_task('" + o.getString("id") + "')\">放弃任务</button>");
	}

	/** The user's rejected orders with the reviewer's reason. */
	static Object nopassTasks(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid");
		if (err != null) return Backend.page("审核不通过的任务", "<p>" + err.getString("message") + "</p>");
		StringBuilder sb = new StringBuilder();
		for (JSONObject o : ordersOf(String.valueOf(r.p("userid")), NO_PASS))
			sb.append("<p>订单").append(o.getString("id")).append(" ").append(tasks.get(o.getString("trade_sn")).getString("shop"))
					.append(" 原因: ").append(o.getString("reasons_id")).append("</p>");
		return Backend.page("审核不通过的任务", sb.length() == 0 ? "<p>没有审核不通过的任务</p>" : sb.toString());
	}

	/** The screenshot examples for a task_classify. */
	static Object cutpic(Backend.Req r) {
		String c = String.valueOf(r.p("task_classify"));
		String shots = c.equals("1") ? "商品详情页顶部、商品详情页底部"
				: c.equals("2") ? "商品详情页、已收藏商品、已收藏店铺"
				: c.equals("3") ? "商品详情页、购物车中的该商品" : "商品详情页、已领取的优惠券、商品评价页";
		return Backend.page("截图示例", "<p>需要上传的截图: " + shots + "</p><p>截图须完整显示淘宝账号名和页面内容,不可裁剪或修改。</p>");
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}
}
