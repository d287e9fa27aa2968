// Backend stand-in: the operator's review desk over HTTP, for the start command (tests call the AreaX
// methods directly). GET http://localhost/operator?phone=P&act=approve|refuse|freeze[&reason=TEXT] moves
// everything of that user that awaits review: Taobao bindings, QQ, bank card, submitted task orders
// (approved ones are paid) and withdrawals.
package backend;

import com.alibaba.fastjson.JSONObject;

final class Operator {
	static void register() {
		Backend.route("/operator", Operator::review);
	}

	static Object review(Backend.Req r) {
		Store.User u = Store.byPhone(r.p("phone"));
		if (u == null) return Backend.fail("该手机号未注册");
		String act = r.p("act"), reason = r.p("reason") == null ? "资料不符" : r.p("reason");
		String state = "approve".equals(act) ? "1" : "freeze".equals(act) ? "3" : "2";
		int n = 0;
		for (JSONObject o : AreaE.taobaoAccounts(u.id))
			if ("0".equals(o.getString("state"))) { AreaE.reviewTaobao(o.getString("id"), state, reason); n++; }
		JSONObject qq = AreaE.qqInfo(u.id);
		if (qq != null && "0".equals(qq.getString("state"))) { AreaE.reviewQq(u.id, state, reason); n++; }
		JSONObject card = AreaD.bank(u.id);
		if (card != null && "0".equals(card.getString("state")) && AreaD.reviewCard(u.id, state, reason)) n++;
		for (JSONObject o : AreaC.ordersOf(u.id, AreaC.CHECKING))
			if (AreaC.review(o.getString("id"), "1".equals(state), reason)) { AreaC.pay(o.getString("id")); n++; }
		for (JSONObject w : AreaD.withdrawals)
			if (u.id.equals(w.getString("userid")) && AreaD.reviewWithdrawal(w.getString("ordersn"), "1".equals(state) ? "3" : "4", reason)) n++;
		return Backend.ok("已审核" + n + "项", null);
	}
}
