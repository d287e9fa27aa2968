// Backend stand-in: the money endpoints (withdrawal quota, bank withdrawal and phone top-up, withdrawal
// records, bank card binding with the bank, branch and city lists, invite ranking and invite statistics,
// the two promotion pages) and the operator's review of bank cards and withdrawals.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Money {
	/** Withdrawals (bank) and top-ups (phone) allowed per month, the amounts offered, the fee. */
	static final int MONTH_QUOTA = 3;
	static final String[] BANK_AMOUNTS = { "50", "100", "300", "500" }, MOBILE_AMOUNTS = { "50", "100" };
	static final double FEE = 0.05;
	/** Invite rewards: per invitee whose first order was paid, and the share of each paid commission. */
	static final double FIRST_ORDER_REWARD = 1, COMMISSION_SHARE = 0.05;

	/** Seed: supported banks (name, code as BankCardValidator knows them). */
	static final String[][] BANKS = { { "中国工商银行", "ICBC" }, { "中国农业银行", "ABC" }, { "中国银行", "BOC" },
			{ "中国建设银行", "CCB" }, { "交通银行", "COMM" }, { "招商银行", "CMB" }, { "中国邮政储蓄银行", "PSBC" } };
	/** Seed: provinces and their cities (the names of res/xml/citys_weather). */
	static final String[][] PROVINCES = { { "北京", "北京" }, { "上海", "上海" }, { "广东", "广州", "深圳", "佛山" },
			{ "浙江", "杭州", "宁波", "温州" }, { "江苏", "南京", "苏州" }, { "四川", "成都", "绵阳" } };
	/** Seed: per city the districts where every bank has a branch; a city not listed has none. */
	static final String[][] BRANCHES = { { "北京", "海淀", "朝阳", "西城" }, { "上海", "浦东", "徐汇", "黄浦" },
			{ "广州", "天河", "越秀" }, { "深圳", "福田", "南山" }, { "佛山", "禅城" }, { "杭州", "西湖", "上城" },
			{ "宁波", "海曙" }, { "南京", "鼓楼", "玄武" }, { "苏州", "姑苏" }, { "成都", "锦江", "武侯" } };

	/** Bank card per user id: BankInfo's fields. */
	static final Map<String, JSONObject> cards = new ConcurrentHashMap<>();
	/** Withdrawals and top-ups, oldest first: CashNotes' fields plus userid. */
	static final List<JSONObject> withdrawals = new CopyOnWriteArrayList<>();
	static int nextCard = 1, nextOrder = 1;

	static void register() {
		Backend.route("/finance/get_recharge_info", Money::rechargeInfo);
		Backend.route("/finance/bank_recharge", r -> recharge(r, "1"));
		Backend.route("/finance/mobile_recharge", r -> recharge(r, "2"));
		Backend.route("/finance/finance_operate_list", Money::operateList);
		Backend.route("/user/bind_bank", Money::bindBank);
		Backend.route("/user/sel_bank_info", Money::banks);
		Backend.route("/user/sel_kid_bank_info", Money::branches);
		Backend.route("/user/sel_province", Money::cities);
		Backend.route("/invite/invite_order_list", Money::ranking);
		Backend.route("/invite/invite_reward_detail", Money::rewardDetail);
		Backend.route("/activity/load_shikeactivity1110", r -> Backend.page("试客活动",
				"<p>每天10点上新试用商品，完成试用任务即可获得金币。</p>"));
		Backend.route("/activity/load_activity1125", r -> Backend.page("更多活动",
				"<p>邀请好友注册并完成首单，师父可获得金币奖励及徒弟佣金分成。</p>"));
		Backend.onReset(() -> {
			cards.clear();
			withdrawals.clear();
		});
	}

	// ---- operator calls (the stand-in's review desk) and what other areas read ----

	/** Sets the user's bank card to "1" approved, "2" refused (reasons separated by ";") or "3" frozen. */
	public static synchronized boolean reviewCard(String userId, String state, String reasons) {
		JSONObject card = cards.get(userId);
		if (card == null) return false;
		card.put("state", state);
		card.put("reasons", reasons == null ? "" : reasons);
		card.put("check_time", Backend.time(System.currentTimeMillis()));
		return true;
	}

	/**
	 * Moves a withdrawal on: "2" the platform is reviewing it, "3" paid out, "4" refused with the
	 * reason (the money goes back to the balance). Each step passed on the way is added to its history
	 * (applied, accepted, reviewed, result), as WithDrawDetail reads it. False when there is no such
	 * withdrawal or it is already finished.
	 */
	public static synchronized boolean reviewWithdrawal(String ordersn, String state, String reason) {
		JSONObject w = withdrawal(ordersn);
		if (w == null || w.getString("state").compareTo("3") >= 0) return false;
		JSONArray datas = w.getJSONArray("datas");
		if (datas.size() < 2) datas.add(step("1", "平台已受理", w));
		if (datas.size() < 3) datas.add(step("2", "平台审核中", w));
		if (state.equals("3")) datas.add(step("3", "提现成功", w));
		if (state.equals("4")) {
			datas.add(step("4", "审核不通过", w));
			w.put("reason", reason);
			Store.User u = Store.byId(w.getString("userid"));
			u.balance = round(u.balance + w.getDoubleValue("money"));
		}
		w.put("state", state);
		return true;
	}

	/** The user's bank card as the app's BankInfo reads it, or null when none was bound. */
	public static JSONObject bank(String userId) {
		return cards.get(userId);
	}

	/** A withdrawal by its order number, or null. */
	public static JSONObject withdrawal(String ordersn) {
		for (JSONObject w : withdrawals)
			if (w.getString("ordersn").equals(ordersn)) return w;
		return null;
	}

	/** The user's withdrawals (type "1") or top-ups ("2") of this month that were not refused. */
	static int usedThisMonth(String userId, String type) {
		String month = Backend.time(System.currentTimeMillis()).substring(0, 7);
		int n = 0;
		for (JSONObject w : withdrawals)
			if (w.getString("userid").equals(userId) && w.getString("type").equals(type)
					&& w.getString("create_time").startsWith(month) && !w.getString("state").equals("4"))
				n++;
		return n;
	}

	// ---- endpoints ----

	static Object rechargeInfo(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		int bank = usedThisMonth(u.id, "1"), mobile = usedThisMonth(u.id, "2");
		JSONObject d = new JSONObject(true);
		d.put("latter_bank_num", String.valueOf(MONTH_QUOTA - bank));
		d.put("used_bank_num", String.valueOf(bank));
		d.put("latter_mobile_num", String.valueOf(MONTH_QUOTA - mobile));
		d.put("used_mobile_num", String.valueOf(mobile));
		d.put("recharge_bank_money", BANK_AMOUNTS);
		d.put("recharge_mobile_money", MOBILE_AMOUNTS);
		return Backend.ok(d);
	}

	/** A bank withdrawal (type "1", to the approved card) or a top-up of the user's phone (type "2"). */
	static synchronized Object recharge(Backend.Req r, String type) {
		boolean bank = type.equals("1");
		JSONObject err = bank ? Backend.guard(r, "phone_id", "userid", "money", "bind_bank_id")
				: Backend.guard(r, "phone_id", "userid", "money");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		JSONObject card = cards.get(u.id);
		if (bank && (card == null || !card.getString("id").equals(r.p("bind_bank_id")))) return Backend.fail("请先绑定银行卡");
		if (bank && !"1".equals(card.getString("state"))) return Backend.fail("银行卡未通过审核，暂不能提现");
		// money is the amount chosen plus the 5% fee
		double money;
		try {
			money = Double.parseDouble(r.p("money"));
		} catch (RuntimeException e) {
			return Backend.fail("请选择金额");
		}
		boolean offered = false;
		for (String a : bank ? BANK_AMOUNTS : MOBILE_AMOUNTS)
			offered |= Math.abs(Double.parseDouble(a) * (1 + FEE) - money) < 0.001;
		if (!offered) return Backend.fail("不支持该金额");
		if (money > u.balance + 0.001) return Backend.fail("余额不足");
		if (usedThisMonth(u.id, type) >= MONTH_QUOTA) return Backend.fail(bank ? "本月提现次数已用完" : "本月充值次数已用完");
		u.balance = round(u.balance - money);
		long now = System.currentTimeMillis();
		JSONObject w = new JSONObject(true);
		w.put("ordersn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + String.format("%04d", nextOrder++));
		w.put("userid", u.id);
		w.put("money", r.p("money"));
		w.put("type", type);
		w.put("state", "0");
		w.put("create_time", Backend.time(now));
		w.put("account", bank ? card.getString("card_id") : u.phone);
		w.put("bank_name", bank ? card.getString("bank_name") : null);
		w.put("reason", null);
		w.put("datas", new JSONArray());
		w.getJSONArray("datas").add(step("0", bank ? "申请提现到银行卡" : "申请充值手机话费", w));
		withdrawals.add(w);
		return Backend.ok(bank ? "提现申请已提交" : "充值申请已提交", null);
	}

	static Object operateList(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		JSONArray list = new JSONArray();
		for (JSONObject w : withdrawals)
			if (w.getString("userid").equals(u.id)) list.add(0, w);
		return Backend.ok(list);
	}

	/** Binds a card (operate_type "1") or replaces a refused one (operate_type "2" with bind_id); the operator reviews it. */
	static synchronized Object bindBank(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid", "realname", "card_id", "bank_num", "kid_bank_name",
				"bank_id", "province", "city", "bank_name", "operate_type");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		JSONObject old = cards.get(u.id);
		if ("1".equals(r.p("operate_type"))) {
			if (old != null) return Backend.fail("您已绑定银行卡");
		} else if ("2".equals(r.p("operate_type"))) {
			if (old == null || !old.getString("id").equals(r.p("bind_id")) || !"2".equals(old.getString("state")))
				return Backend.fail("该银行卡不能重新绑定");
		} else {
			return Backend.fail("操作类型有误");
		}
		if (r.p("realname") == null || r.p("realname").trim().isEmpty()) return Backend.fail("请输入收款人姓名");
		if (r.p("card_id") == null || !r.p("card_id").matches("\\d{16,19}")) return Backend.fail("请输入正确的银行卡号");
		String[] b = bankOf(r.p("bank_num"));
		if (b == null || !b[0].equals(r.p("bank_name"))) return Backend.fail("请选择开户行");
		boolean branch = false;
		for (JSONObject o : branchesOf(b, r.p("city")))
			branch |= o.getString("bank_id").equals(r.p("bank_id")) && o.getString("kid_bank_name").equals(r.p("kid_bank_name"));
		if (!branch) return Backend.fail("请选择开户支行");
		JSONObject card = new JSONObject(true);
		card.put("id", String.valueOf(nextCard++));
		card.put("userid", u.id);
		for (String k : new String[] { "bank_id", "bank_name", "bank_num", "card_id", "kid_bank_name", "province", "city", "realname" })
			card.put(k, r.p(k));
		card.put("state", "0");
		card.put("reasons", "");
		card.put("bind_time", Backend.time(System.currentTimeMillis()));
		card.put("check_time", "");
		cards.put(u.id, card);
		JSONObject d = new JSONObject(true);
		d.put("bind_bank_info", card);
		return Backend.ok("绑定成功，等待审核", d);
	}

	static Object banks(Backend.Req r) {
		JSONArray list = new JSONArray();
		for (String[] b : BANKS) {
			JSONObject o = new JSONObject(true);
			o.put("bank_name", b[0]);
			o.put("bank_num", b[1]);
			list.add(o);
		}
		JSONObject d = new JSONObject(true);
		d.put("bank_info", list);
		return Backend.ok(d);
	}

	/** The branches of a bank in a city; code "2003" when there are none. */
	static Object branches(Backend.Req r) {
		String[] b = bankOf(r.p("bank_num"));
		List<JSONObject> list = b == null ? new ArrayList<>() : branchesOf(b, r.p("city"));
		if (list.isEmpty()) return Backend.answer("2003", "该城市暂无此银行的支行", null);
		JSONObject d = new JSONObject(true);
		d.put("bank_info", list);
		return Backend.ok(d);
	}

	static Object cities(Backend.Req r) {
		for (String[] p : PROVINCES)
			if (p[0].equals(r.p("province"))) {
				JSONArray list = new JSONArray();
				for (int i = 1; i < p.length; i++) {
					JSONObject o = new JSONObject(true);
					o.put("city", p[i]);
					list.add(o);
				}
				JSONObject d = new JSONObject(true);
				d.put("city_list", list);
				return Backend.ok(d);
			}
		return Backend.fail("没有该省份");
	}

	/** Inviters ranked by the number of their invitees, then by the rewards earned from them. */
	static Object ranking(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid");
		if (err != null) return err;
		List<JSONObject> list = new ArrayList<>();
		for (Store.User u : Store.users.values()) {
			int invited = invitees(u.id).size();
			if (invited == 0) continue;
			JSONObject o = new JSONObject(true);
			o.put("phone_num", u.phone.length() == 11 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.phone);
			o.put("invite_reward", Backend.money(rewardTotal(u.id)));
			o.put("parent_id", u.id);
			o.put("invite_num", String.valueOf(invited));
			list.add(o);
		}
		list.sort((a, b) -> a.getIntValue("invite_num") != b.getIntValue("invite_num")
				? b.getIntValue("invite_num") - a.getIntValue("invite_num")
				: Double.compare(b.getDoubleValue("invite_reward"), a.getDoubleValue("invite_reward")));
		return Backend.ok(list.size() > 20 ? list.subList(0, 20) : list);
	}

	/** Per day the users this user invited and the rewards earned from them, with the totals. */
	static Object rewardDetail(Backend.Req r) {
		JSONObject err = Backend.guard(r, "phone_id", "userid");
		if (err != null) return err;
		Store.User u = Store.userOf(r);
		if (u == null) return Backend.fail("用户不存在");
		Map<String, double[]> days = rewards(u.id);
		int num = 0;
		double reward = 0;
		JSONArray list = new JSONArray();
		for (Map.Entry<String, double[]> e : days.entrySet()) {
			JSONObject o = new JSONObject(true);
			o.put("date_time", e.getKey());
			o.put("invite_num", String.valueOf((int) e.getValue()[0]));
			o.put("total_reward", Backend.money(e.getValue()[1]));
			list.add(o);
			num += (int) e.getValue()[0];
			reward += e.getValue()[1];
		}
		JSONObject d = new JSONObject(true);
		d.put("total_invite_num", String.valueOf(num));
		d.put("total_invite_reward", Backend.money(reward));
		d.put("list", list);
		return Backend.ok(d);
	}

	// ---- helpers ----

	static List<Store.User> invitees(String userId) {
		List<Store.User> out = new ArrayList<>();
		for (Store.User u : Store.users.values())
			if (userId.equals(u.inviter)) out.add(u);
		return out;
	}

	/**
	 * Per day ("yyyy-MM-dd"): { users invited that day, rewards earned that day }. An invitee's paid
	 * orders earn the inviter a share of their commission, and the first one also the first-order reward.
	 */
	static Map<String, double[]> rewards(String userId) {
		Map<String, double[]> days = new TreeMap<>();
		for (Store.User u : invitees(userId)) {
			days.computeIfAbsent(Backend.day(u.regTime), k -> new double[2])[0]++;
			List<JSONObject> paid = Tasks.ordersOf(u.id, Tasks.PAID);
			paid.sort((a, b) -> a.getString("finish_time").compareTo(b.getString("finish_time")));
			for (int i = 0; i < paid.size(); i++) {
				double[] day = days.computeIfAbsent(Backend.day(paid.get(i).getLongValue("finish_time") * 1000), k -> new double[2]);
				day[1] += paid.get(i).getDoubleValue("user_price") * COMMISSION_SHARE + (i == 0 ? FIRST_ORDER_REWARD : 0);
			}
		}
		return days;
	}

	/** All the rewards the user earned from invitees. */
	static double rewardTotal(String userId) {
		double sum = 0;
		for (double[] d : rewards(userId).values()) sum += d[1];
		return sum;
	}

	static String[] bankOf(String code) {
		for (String[] b : BANKS)
			if (b[1].equals(code)) return b;
		return null;
	}

	static List<JSONObject> branchesOf(String[] bank, String city) {
		List<JSONObject> out = new ArrayList<>();
		for (int j = 0; j < BRANCHES.length; j++)
			if (BRANCHES[j][0].equals(city))
				for (int i = 1; i < BRANCHES[j].length; i++) {
					String[] c = BRANCHES[j];
					JSONObject o = new JSONObject(true);
					o.put("bank_id", bank[1] + String.format("%02d%02d", j + 1, i));
					o.put("kid_bank_name", bank[0] + c[0] + c[i] + "支行");
					out.add(o);
				}
		return out;
	}

	static JSONObject step(String state, String content, JSONObject w) {
		JSONObject o = new JSONObject(true);
		o.put("content", content);
		o.put("operate_time", Backend.time(System.currentTimeMillis()));
		o.put("state", state);
		o.put("trade_type", w.getString("type"));
		return o;
	}

	static double round(double d) {
		return Math.round(d * 100) / 100.0;
	}
}
