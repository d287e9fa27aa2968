// Backend stand-in: the main screen's endpoints (home account summary and ads, income log, unread
// messages and the message page, help/tutorial/seller pages, share page, invite registration page,
// feedback) and the user's ledger (computed from paid orders, penalties, withdrawals and invite
// rewards, plus ledgerAdd).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class MainScreen {
	/** Seed ads: picture colour, link, open_type ("1" in the app, else the browser). */
	static final String[][] ADS = { { "ff5277", "https://www.taskhub.example/activity/load_activity1125", "1" },
			{ "3f8fd2", "https://www.taskhub.example/activity/load_shikeactivity1110", "1" },
			{ "4caf50", "https://www.taskhub.example/web/androidDownloadLink", "2" } };
	static final String SERVICE_QQ = "800012345";

	/** One money movement of a user: day "yyyy-MM-dd", income, expense, and whether it is an invite reward. */
	public static final class Entry {
		public final String day;
		public final double income, expend;
		public final boolean invite;

		Entry(String day, double income, double expend, boolean invite) {
			this.day = day;
			this.income = income;
			this.expend = expend;
			this.invite = invite;
		}
	}

	/** Movements no area records itself (ledgerAdd), per user id. */
	static final Map<String, List<Entry>> extra = new ConcurrentHashMap<>();
	/** Messages per user id, oldest first: id, title, content, time, read ("0"/"1"). */
	static final Map<String, List<JSONObject>> messages = new ConcurrentHashMap<>();
	/** Feedback received: userid, content, time, and the pictures by part name (pic1..pic3). */
	public static final List<JSONObject> feedback = new CopyOnWriteArrayList<>();
	static int nextMessage = 1;

	static void register() {
		Backend.route("/user/query_account_info", MainScreen::accountInfo);
		Backend.route("/web/load_ad", MainScreen::ads);
		Backend.route("/web/ad_pic", r -> picture(ADS[Integer.parseInt(r.p("id")) % ADS.length][0]));
		Backend.route("/finance/show_detail", MainScreen::showDetail);
		Backend.route("/message/query_noread_message", MainScreen::unread);
		Backend.route("/message/init_message_list", MainScreen::messagePage);
		Backend.route("/web/load_help", r -> Backend.page("帮助中心", "<p>问：任务审核需要多久？</p><p>答：提交截图后2天内审核，通过后1天内发放金币。</p>"
				+ "<p>问：金币怎么提现？</p><p>答：绑定银行卡并审核通过后，在“我的-余额”中提现，每月3次。</p>"
				+ "<button onclick=\"initTask.openQQ('" + SERVICE_QQ + "')\">联系客服QQ</button>"));
		Backend.route("/web/init_xinshou_jc", r -> Backend.page("新手教程", "<p>1. 绑定淘宝账号，审核通过后即可接任务。</p>"
				+ "<p>2. 按任务要求在手机淘宝搜索商品：<button onclick=\"initTask.opensearch('夏季纯棉T恤男')\">复制关键词并打开淘宝</button></p>"
				+ "<p>3. 也可以用淘口令直达：<button onclick=\"initTask.openkouling('￥TB8A2c9Qx￥')\">复制淘口令</button></p>"
				+ "<p>4. 或直接打开商品：<button onclick=\"initTask.opengood('https%3A%2F%2Fitem.taobao.com%2Fitem.htm%3Fid%3D1001')\">打开商品</button></p>"
				+ "<p>5. 截图上传，等待审核。<a href=\"javascript:initTask.openweb('https://app.taskhub.example/web/load_help?platform=android')\">更多问题看帮助中心</a></p>"));
		Backend.route("/web/load_seller_mine", r -> Backend.page("我是商家", "<p>商家可在平台发布店铺推广任务，由真实用户完成浏览、收藏、加购。</p>"
				+ "<button onclick=\"initTask.openQQ('" + SERVICE_QQ + "')\">联系商务QQ</button>"));
		Backend.route("/demoapp/share", MainScreen::sharePage);
		Backend.route("/web/initReg", MainScreen::regPage);
		Backend.route("/user/user_feedback", MainScreen::feedback);
		Backend.onReset(() -> {
			extra.clear();
			messages.clear();
			feedback.clear();
		});
	}

	// ---- what other areas (and the stand-in's operator) call ----

	/**
	 * Records a money movement (of today, or of the day "yyyy-MM-dd") that no area's own records show;
	 * paid orders, penalties, withdrawals and invite rewards are read from their areas directly.
	 */
	public static void ledgerAdd(String userId, double income, double expend) {
		ledgerAdd(userId, Backend.day(System.currentTimeMillis()), income, expend);
	}

	public static void ledgerAdd(String userId, String day, double income, double expend) {
		extra.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(new Entry(day, income, expend, false));
	}

	/** Sends the user a message (unread until the user opens the message page). */
	public static synchronized void addMessage(String userId, String title, String content) {
		List<JSONObject> list = messagesOf(userId);
		JSONObject m = new JSONObject(true);
		m.put("id", String.valueOf(nextMessage++));
		m.put("title", title);
		m.put("content", content);
		m.put("time", Backend.time(System.currentTimeMillis()).substring(0, 16));
		m.put("read", "0");
		list.add(m);
	}

	/** The user's messages; a new user finds the welcome message. */
	public static List<JSONObject> messagesOf(String userId) {
		List<JSONObject> list = messages.get(userId);
		if (list == null) {
			messages.put(userId, list = new CopyOnWriteArrayList<>());
			addMessage(userId, "欢迎加入", "完成新手教程，绑定淘宝账号后就可以接任务赚金币了。");
		}
		return list;
	}

	public static int unreadCount(String userId) {
		int n = 0;
		for (JSONObject m : messagesOf(userId))
			if ("0".equals(m.getString("read"))) n++;
		return n;
	}

	/**
	 * The user's ledger: paid orders (income), orders run out (penalty), withdrawals and top-ups not
	 * refused (expense), invite rewards (income) and ledgerAdd entries.
	 */
	public static List<Entry> ledger(String userId) {
		List<Entry> out = new ArrayList<>(extra.getOrDefault(userId, new ArrayList<>()));
		for (JSONObject o : Tasks.orders.values()) {
			if (!userId.equals(o.getString("user_id"))) continue;
			if (Tasks.PAID.equals(o.getString("state")))
				out.add(new Entry(Backend.day(o.getLongValue("finish_time") * 1000), o.getDoubleValue("user_price"), 0, false));
			if (Tasks.TIMEOUT.equals(o.getString("state")))
				out.add(new Entry(Backend.day((o.getLongValue("create_time") + Tasks.LIMIT_SECONDS) * 1000), 0, Double.parseDouble(Tasks.PUNISH_MONEY), false));
		}
		for (JSONObject w : Money.withdrawals)
			if (userId.equals(w.getString("userid")) && !"4".equals(w.getString("state")))
				out.add(new Entry(w.getString("create_time").substring(0, 10), 0, w.getDoubleValue("money"), false));
		for (Map.Entry<String, double[]> e : Money.rewards(userId).entrySet())
			if (e.getValue()[1] > 0) out.add(new Entry(e.getKey(), e.getValue()[1], 0, true));
		return out;
	}

	// ---- endpoints ----

	/** The home tab: balance, today's and this month's income, invites and rewards, bindings, profile. */
	static Object accountInfo(Backend.Req r) {
		JSONObject err = Backend.guard(r, "userid", "phone_id");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		String today = Backend.day(System.currentTimeMillis()), month = today.substring(0, 7);
		double[] income = new double[2], reward = new double[2];
		for (Entry e : ledger(u.id)) {
			for (int i = 0; i < 2; i++)
				if (e.day.startsWith(i == 0 ? today : month)) {
					income[i] += e.income;
					if (e.invite) reward[i] += e.income;
				}
		}
		int[] invites = new int[2];
		for (Store.User s : Money.invitees(u.id)) {
			if (Backend.day(s.regTime).equals(today)) invites[0]++;
			if (Backend.day(s.regTime).startsWith(month)) invites[1]++;
		}
		JSONObject figures = new JSONObject(true);
		figures.put("cur_day_income", Backend.money(income[0]));
		figures.put("cur_day_invite", String.valueOf(invites[0]));
		figures.put("cur_day_reward", Backend.money(reward[0]));
		figures.put("cur_month_income", Backend.money(income[1]));
		figures.put("cur_month_invite", String.valueOf(invites[1]));
		figures.put("cur_month_reward", Backend.money(reward[1]));
		List<JSONObject> taobao = Accounts.taobaoAccounts(u.id);
		JSONObject d = new JSONObject(true);
		d.put("balance", Backend.money(u.balance));
		d.put("accountData", figures);
		d.put("qq", Accounts.qqInfo(u.id));
		d.put("bank", Money.bank(u.id));
		d.put("info", Accounts.userInfo(u));
		d.put("bind_taobao_flag", taobao.isEmpty() ? "0" : "1");
		d.put("can_bind_num", String.valueOf(Accounts.canBindNum(u.id)));
		d.put("taobao_info", taobao);
		return Backend.ok(d);
	}

	static Object ads(Backend.Req r) {
		JSONArray list = new JSONArray();
		for (int i = 0; i < ADS.length; i++) {
			JSONObject a = new JSONObject(true);
			a.put("ad_pic", "https://" + Backend.HOST + "/web/ad_pic?id=" + i);
			a.put("ad_url", ADS[i][1]);
			a.put("open_type", ADS[i][2]);
			list.add(a);
		}
		return Backend.ok(list);
	}

	/** A plain banner picture (JPEG) of the colour. */
	static byte[] picture(String rgb) throws Exception {
		BufferedImage img = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(Integer.parseInt(rgb, 16)));
		g.fillRect(0, 0, 320, 120);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "jpg", out);
		return out.toByteArray();
	}

	/**
	 * app.finance.example: the ledger summed per day, days grouped by month ("yyyyMM", days oldest
	 * first), with the overall totals beside code and message.
	 */
	static Object showDetail(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		TreeMap<String, double[]> days = new TreeMap<>();
		double totalIncome = 0, totalExpend = 0;
		for (Entry e : ledger(u.id)) {
			double[] d = days.computeIfAbsent(e.day, k -> new double[2]);
			d[0] += e.income;
			d[1] += e.expend;
			totalIncome += e.income;
			totalExpend += e.expend;
		}
		JSONObject months = new JSONObject(true);
		for (Map.Entry<String, double[]> e : days.entrySet()) {
			String month = e.getKey().substring(0, 4) + e.getKey().substring(5, 7);
			JSONArray list = months.getJSONArray(month);
			if (list == null) months.put(month, list = new JSONArray());
			JSONObject day = new JSONObject(true);
			day.put("td_date", e.getKey());
			day.put("td_income", Backend.money(e.getValue()[0]));
			day.put("td_expend", Backend.money(e.getValue()[1]));
			list.add(day);
		}
		JSONObject o = Backend.ok(months);
		o.put("total_income", Backend.money(totalIncome));
		o.put("total_expend", Backend.money(totalExpend));
		return o;
	}

	static Object unread(Backend.Req r) {
		JSONObject err = Backend.guard(r, "userid", "phone_id");
		if (err != null) return err;
		if (Store.userOf(r) == null) return Backend.fail("用户不存在");
		return Backend.ok(Backend.data("num", String.valueOf(unreadCount(r.p("userid")))));
	}

	/** The message page (WebActivity TAG 21): newest first; opening it marks them read. */
	static Object messagePage(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid");
		if (err == null && Store.userOf(r) == null) err = Backend.fail("用户不存在");
		if (err != null) return Backend.page("我的消息", "<script>initTask.showError('" + err.getString("message") + "')</script>");
		StringBuilder sb = new StringBuilder();
		List<JSONObject> list = messagesOf(r.p("userid"));
		for (int i = list.size() - 1; i >= 0; i--) {
			JSONObject m = list.get(i);
			sb.append("<div class=\"").append("0".equals(m.getString("read")) ? "unread" : "read").append("\"><b>")
					.append(m.getString("title")).append("</b> ").append(m.getString("time")).append("<p>")
					.append(m.getString("content")).append("</p></div>");
			m.put("read", "1");
		}
		return Backend.page("我的消息", sb.length() == 0 ? "<p>暂无消息</p>" : sb.toString());
	}

	/** www.demoapp.example: the user's apprentices and what they earned the user (md5_pwd checked). */
	static Object sharePage(Backend.Req r) {
		if (!Backend.signOk(r, "platform", "userid")) return Backend.page("收徒分成", "<p>签名错误，无法查看</p>");
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.page("收徒分成", "<p>用户不存在</p>");
		double total = 0;
		StringBuilder rows = new StringBuilder();
		for (Map.Entry<String, double[]> e : Money.rewards(u.id).entrySet()) {
			total += e.getValue()[1];
			rows.append("<tr><td>").append(e.getKey()).append("</td><td>").append((int) e.getValue()[0])
					.append("人</td><td>").append(Backend.money(e.getValue()[1])).append("金币</td></tr>");
		}
		return Backend.page("收徒分成", "<p>徒弟人数：" + Money.invitees(u.id).size() + "人</p><p>累计分成：" + Backend.money(total) + "金币</p>"
				+ "<table><tr><th>日期</th><th>收徒</th><th>分成</th></tr>" + rows + "</table>"
				+ "<p>徒弟完成首单奖励1金币，徒弟每单佣金分成5%。</p>");
	}

	/** www.taskhub.example: the registration page an invite QR code opens. */
	static Object regPage(Backend.Req r) {
		String code = String.valueOf(r.p("invite_id"));
		Store.User inviter = Store.byInviteCode(code);
		if (inviter == null) return Backend.page("注册", "<p>邀请码不存在</p>");
		return Backend.page("注册", "<p>您的好友 " + inviter.phone.substring(0, 3) + "****" + inviter.phone.substring(7)
				+ " 邀请您加入，完成任务赚金币。</p><p>注册时请填写邀请码：<b>" + code + "</b></p>"
				+ "<a href=\"https://www.taskhub.example/web/androidDownloadLink\">下载App注册</a>");
	}

	/** Multipart: text, up to three pictures (pic1..pic3); stored against the user. */
	static Object feedback(Backend.Req r) {
		JSONObject err = Backend.guard(r, "userid", "phone_id", "content", "platform");
		if (err != null) return err;
		if (Store.userOf(r) == null) return Backend.fail("用户不存在");
		String content = r.p("content");
		if (content == null || content.trim().isEmpty()) return Backend.fail("请填写反馈内容");
		JSONObject f = new JSONObject(true);
		f.put("userid", r.p("userid"));
		f.put("content", content);
		f.put("time", Backend.time(System.currentTimeMillis()));
		f.put("pictures", new TreeMap<>(r.files));
		feedback.add(f);
		return Backend.ok("提交成功，感谢您的反馈", null);
	}
}
