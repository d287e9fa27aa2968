// Backend stand-in: the operator's review desk over HTTP, for the start command (tests call the review
// methods of Tasks, Money and Accounts directly). GET
// http://localhost/operator?phone=P&act=approve|refuse|freeze[&reason=TEXT] moves everything of that
// user that awaits review: Taobao bindings, QQ, bank card, submitted task orders (approved ones then
// await payment) and withdrawals; act=pay pays the user's approved orders; act=version&version=V[&force=1]
// publishes a newer app version (no phone). Each review and payment is written to the user as a message.
package backend;

import com.alibaba.fastjson.JSONObject;

final class Operator {
	static void register() {
		Backend.route("/operator", Operator::review);
	}

	static Object review(Backend.Req r) {
		String act = r.p("act"), reason = r.p("reason") == null ? "资料不符" : r.p("reason");
		if ("version".equals(act)) {
			if (r.p("version") == null) return Backend.fail("请输入版本号");
			Store.appVersion = r.p("version");
			Store.updateFlag = "1".equals(r.p("force")) ? "1" : "0";
			return Backend.ok("已发布版本" + Store.appVersion + ("1".equals(Store.updateFlag) ? "(强制更新)" : ""), null);
		}
		Store.User u = Store.byPhone(r.p("phone"));
		if (u == null) return Backend.fail("该手机号未注册");
		int n = 0;
		if ("pay".equals(act)) {
			for (JSONObject o : Tasks.ordersOf(u.id, Tasks.TO_PAY))
				if (Tasks.pay(o.getString("id"))) n += tell(u, "任务佣金到账", "您的任务订单" + o.getString("id") + "的佣金" + o.getString("user_price") + "金币已到账。");
			return Backend.ok("已付款" + n + "单", null);
		}
		String state = "approve".equals(act) ? "1" : "freeze".equals(act) ? "3" : "2";
		String refused = "审核不通过,原因:" + reason + "。";
		String result = "1".equals(state) ? "已审核通过。" : "3".equals(state) ? "已被冻结,原因:" + reason + "。" : refused;
		for (JSONObject o : Accounts.taobaoAccounts(u.id))
			if ("0".equals(o.getString("state"))) { Accounts.reviewTaobao(o.getString("id"), state, reason); n += tell(u, "淘宝账号审核", "您绑定的淘宝账号" + o.getString("taobao_account") + result); }
		JSONObject qq = Accounts.qqInfo(u.id);
		if (qq != null && "0".equals(qq.getString("state"))) { Accounts.reviewQq(u.id, state, reason); n += tell(u, "QQ审核", "您绑定的QQ" + qq.getString("qq") + result); }
		JSONObject card = Money.bank(u.id);
		if (card != null && "0".equals(card.getString("state")) && Money.reviewCard(u.id, state, reason)) n += tell(u, "银行卡审核", "您绑定的" + card.getString("bank_name") + "银行卡" + result);
		for (JSONObject o : Tasks.ordersOf(u.id, Tasks.CHECKING))
			if (Tasks.review(o.getString("id"), "1".equals(state), reason)) n += tell(u, "任务审核", "您提交的任务订单" + o.getString("id") + ("1".equals(state) ? "已审核通过,等待付款。" : refused));
		for (JSONObject w : Money.withdrawals)
			if (u.id.equals(w.getString("userid")) && Money.reviewWithdrawal(w.getString("ordersn"), "1".equals(state) ? "3" : "4", reason))
				n += tell(u, "提现审核", "您提现的" + w.getString("money") + "元" + ("1".equals(state) ? "已审核通过,提现成功。" : refused + "金额已退回余额。"));
		return Backend.ok("已审核" + n + "项", null);
	}

	/** Writes the user a message about one reviewed item; answers 1, to count it. */
	static int tell(Store.User u, String title, String content) {
		MainScreen.addMessage(u.id, title, content);
		return 1;
	}
}
