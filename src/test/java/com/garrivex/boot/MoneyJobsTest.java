// Money: withdrawal hub, withdrawal to the bank card, withdrawal records and detail, binding a bank
// card, re-binding a refused one, invite ranking, invited students; then the rules they rest on (fee,
// balance and quota refusals, month grouping). Each starts as a user starts it, from the my tab, against
// the backend stand-in.
package com.garrivex.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

import backend.Backend;
import backend.Money;
import backend.Store;

public class MoneyJobsTest extends AppTestBase {
	/**
	 * Card number used by every binding and bank withdrawal here; records and the bound card are
	 * checked against it, and the withdrawal detail shows its last four digits.
	 */
	static final String CARD = "6222021234567890123";
	/**
	 * User under test, set by each test or helper before signing in; withdraw, records and
	 * bindCard all post as this user.
	 */
	Store.User u;

	// ---- withdrawal hub

	@Test
	public void hubShowsBalanceQuotaAndOpensBankWithdrawal() throws Exception {
		// Card state "1" gives a bound card the hub accepts, so tapping toAliapay opens the bank
		// withdrawal instead of the binding dialog.
		openHub(600, "1");
		assertEquals("可提现金额：600.00金币", text("exChangeAccountInfo"));
		assertEquals("50元起充,本月可提现3次", text("bankdocumentsID"));
		// The phone top-up row is absent from the hub, which is why the phone test launches
		// MobilepayActivity directly.
		assertNull(view("toMobile"));
		assertEquals("提现记录", text("Login_toRegist_ID"));
		tap("toAliapay");
		waitFor("MobilepayActivity", () -> top() instanceof MobilepayActivity);
		assertEquals("Bank", top().getIntent().getStringExtra("TAG"));
		back();
		tap("toLinglang");
		waitFor("WebActivity", () -> top() instanceof WebActivity);
		assertEquals(ApiUrls.loadShikeActivityUrl, top().getIntent().getStringExtra("url"));
	}

	/**
	 * Without any card on record, the hub answers the bank-withdrawal tap with a dialog whose
	 * text2 button leads to binding.
	 */
	@Test
	public void hubWithoutCardOffersBinding() throws Exception {
		openHub(600, null);
		tap("toAliapay");
		assertNotNull(dialog());
		assertNotNull(view("您还未绑定银行卡!"));
		tap("text2");
		waitFor("BindBankCodeActivity", () -> top() instanceof BindBankCodeActivity);
	}

	// ---- withdraw to the bank card

	@Test
	public void withdrawToBankCard() throws Exception {
		openBankWithdrawal(600);
		assertNotNull(view("500"));
		// The submit button stays disabled until an amount is picked.
		assertFalse(view("buttonPhoneID").isEnabled());
		tap("100");
		// A 5% fee is added to the picked amount: 100 becomes 105.0 deducted, and the record
		// stores that 105.0 rather than 100.
		assertEquals("实际扣除金额:105.0金币", text("realMoneyID"));
		tap("buttonPhoneID");
		waitFor("PayFinishActivity", () -> top() instanceof PayFinishActivity);
		assertEquals("提现金额：100元", text("Pay_Finish_text2ID"));
		assertTrue(text("Pay_Finish_text3ID").startsWith("申请时间："));
		// 600 − 105 = 495; the balance drops as soon as the request is accepted, before any
		// operator decision.
		assertEquals(495, u.balance, 0.001);
		JSONObject w = records().getJSONObject(0);
		assertEquals("105.0", w.getString("money"));
		assertEquals("0", w.getString("state"));
		assertEquals(CARD, w.getString("account"));
		tap("Pay_Finish_ButtonID");
		settle();
		assertTrue(top() instanceof MainActivity);
		myTab();
		open("my_moneyID", WithDrawalActivity.class);
		assertEquals("可提现金额：495.00金币", text("exChangeAccountInfo"));
		assertEquals("50元起充,本月可提现3次", text("bankdocumentsID"));
	}

	@Test
	public void phoneTopUpFromTheHiddenRow() throws Exception {
		openHub(600, null);
		// The hub hides this row, so the test starts MobilepayActivity itself with TAG "Phone" to
		// reach the top-up path.
		launch(new android.content.Intent(app, MobilepayActivity.class).putExtra("TAG", "Phone"));
		assertEquals(u.phone, text("phone_numID"));
		tap("50");
		tap("buttonPhoneID");
		waitFor("PayFinishActivity", () -> top() instanceof PayFinishActivity);
		assertEquals("充值手机话费", text("Pay_Finish_Title"));
		JSONObject w = records().getJSONObject(0);
		// Phone top-ups are recorded with type "2" and the user's phone as account; 50 plus the 5%
		// fee takes 52.5 from 600, leaving 547.5.
		assertEquals("2", w.getString("type"));
		assertEquals(u.phone, w.getString("account"));
		assertEquals(547.5, u.balance, 0.001);
	}

	// ---- withdrawal records, detail

	@Test
	public void recordsListAndDetailFollowTheReview() throws Exception {
		openHub(600, "1");
		tap("Login_toRegist_ID");
		waitFor("WithdrawNotes", () -> top() instanceof WithdrawNotes);
		settle();
		assertEquals("暂无提现记录", text("notes_stateID"));
		// Withdrawals are posted straight to the backend, so the open list only sees them after
		// the pull refresh below.
		withdraw("105.0");
		withdraw("315.0");
		pull(view("cash_listviewID"));
		settle();
		// The refreshable view's adapter counts one row beyond the records, so two withdrawals
		// give a count of 3.
		assertEquals(2, ((WithdrawNotes) top()).listView.getRefreshableView().getAdapter().getCount() - 1);
		assertNotNull(view("提现到银行卡300元"));
		assertNotNull(view("提现到银行卡100元"));
		// Records come newest first: index 1 is the 105.0 withdrawal (shown as 100) and index 0
		// the 315.0 one (shown as 300).
		String first = records().getJSONObject(1).getString("ordersn"), second = records().getJSONObject(0).getString("ordersn");
		assertTrue(Money.reviewWithdrawal(first, "3", null));
		// Approving with "3" and refusing with "4" plus a reason; after the refusal the balance is
		// 600 − 105 − 315 + 315 = 495, so the refused amount is returned.
		assertTrue(Money.reviewWithdrawal(second, "4", "银行卡信息有误"));
		assertEquals(495, u.balance, 0.001);
		pull(view("cash_listviewID"));
		settle();
		assertNotNull(view("提现成功"));
		assertNotNull(view("审核不通过"));
		tap("提现到银行卡100元");
		waitFor("WithDrawDetail", () -> top() instanceof WithDrawDetail);
		assertEquals("提现单号：" + first, text("cash_details_oddNum"));
		assertNotNull(view("申请提现到银行卡"));
		// The detail shows the bank name with the card's last four digits, taken from CARD.
		assertNotNull(view("中国工商银行(尾号0123)"));
		assertNotNull(view("提现完成"));
		back();
		tap("提现到银行卡300元");
		waitFor("WithDrawDetail", () -> top() instanceof WithDrawDetail);
		assertNotNull(view("提现失败"));
		assertNotNull(view("原因：银行卡信息有误"));
	}

	// ---- bind a bank card

	@Test
	public void bindBankCardThroughThePickers() throws Exception {
		openBindScreen(null);
		// The save button starts disabled on an empty form, and the branch picker refuses to open
		// with a toast until a bank is chosen.
		assertFalse(view("Bind_paypaly_Button_ID").isEnabled());
		tap("bind_bank_branchID");
		assertEquals("请选择开户行", toast());
		pickBankCityBranch();
		type("bank_code_name_etID", "张三");
		// Eleven digits are rejected by a toast on submit; the full card number is then accepted.
		type("bank_code_numetID", "62220212345");
		tap("Bind_paypaly_Button_ID");
		assertEquals("请输入正确的银行卡号", toast());
		type("bank_code_numetID", CARD);
		tap("Bind_paypaly_Button_ID");
		waitFor("bound", () -> !(top() instanceof BindBankCodeActivity));
		assertEquals("绑定银行卡信息成功", toast());
		JSONObject card = Money.bank(u.id);
		// A fresh binding stays in state "0" on the backend, with the branch and province taken
		// from the pickers.
		assertEquals("0", card.getString("state"));
		assertEquals("中国工商银行深圳南山支行", card.getString("kid_bank_name"));
		assertEquals("广东", card.getString("province"));
		assertEquals(CARD, UserInfo.getBank().getCard_id());
	}

	/**
	 * Opening the province picker twice must show the same 6 rows each time, so the list must not
	 * be appended to on each open.
	 */
	@Test
	public void provinceListDoesNotGrow() throws Exception {
		openBindScreen(null);
		for (int i = 0; i < 2; i++) {
			tap("bind_bank_cityID");
			waitFor("provinces", () -> top() instanceof BankAndCityActivity);
			assertEquals(6, ((BankAndCityActivity) top()).listView.getAdapter().getCount());
			back();
		}
	}

	// ---- re-bind a refused card; a frozen one

	@Test
	public void refusedCardCanBeBoundAgain() throws Exception {
		// State "2" is a refused card; bindCard's reason, split on ";", shows as numbered lines on
		// the screen.
		openBindScreen("2");
		assertEquals("审核不通过", text("restartBank_StatusID"));
		assertEquals("审核不通过原因:\n1.姓名与卡号不符\n2.支行有误", text("restartBank_ReasonID"));
		assertEquals("重新绑定", text("Bind_paypaly_Button_ID"));
		// The first tap only switches the screen to editing: the button becomes a disabled save
		// until the form is filled again.
		tap("Bind_paypaly_Button_ID");
		assertEquals("保存", text("Bind_paypaly_Button_ID"));
		assertFalse(view("Bind_paypaly_Button_ID").isEnabled());
		pickBankCityBranch();
		type("bank_code_name_etID", "李四");
		type("bank_code_numetID", "6222020000000000001");
		tap("Bind_paypaly_Button_ID");
		waitFor("bound", () -> !(top() instanceof BindBankCodeActivity));
		JSONObject card = Money.bank(u.id);
		// Rebinding resets the card to state "0" and replaces the name and number.
		assertEquals("0", card.getString("state"));
		assertEquals("李四", card.getString("realname"));
		assertEquals("6222020000000000001", card.getString("card_id"));
	}

	@Test
	public void frozenCardIsShownLocked() throws Exception {
		// State "3" shows the frozen status and leaves the button disabled, so no rebinding can
		// start.
		openBindScreen("3");
		assertEquals("账号冻结", text("restartBank_StatusID"));
		assertFalse(view("Bind_paypaly_Button_ID").isEnabled());
	}

	// ---- invite ranking

	@Test
	public void rankingListsInvitersByInvites() throws Exception {
		// u gets one invitee and other gets two, so other ranks first with 2 and u second with 1.
		u = user();
		Store.User other = user();
		invitee(u);
		invitee(other);
		invitee(other);
		openFromMyTab("an_apprenticeRankingID", AnRanking.class);
		ListView list = ((AnRanking) top()).rankingListView;
		assertEquals(2, list.getAdapter().getCount());
		assertNotNull(view("第1名"));
		assertEquals("2", textIn(list.getChildAt(0), R.id.text_numID));
		assertEquals("1", textIn(list.getChildAt(1), R.id.text_numID));
		tap("Ranking_Button_ID");
		waitFor("InviteFriendActivity", () -> top() instanceof InviteFriendActivity);
	}

	// ---- invited students

	@Test
	public void studentsShowTotalsAndMonths() throws Exception {
		u = user();
		invitee(u);
		invitee(u);
		openFromMyTab("my_promotionID", StudentCountActivity.class);
		// Two invitees but no rewards: the totals read 2 people and 0.00, and today's month row
		// shows the invite count 2.
		assertEquals("2人", text("leijishoutuId"));
		assertEquals("0.00金币", text("leijishouruId"));
		String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
		assertEquals(month, text("Log_DateID"));
		assertEquals("2", text("Log_InComeID"));

		// a failed request, then a refusal: each is told and ends the pull
		answer(ApiUrls.inviteRewardDetailUrl, r -> { throw new IllegalStateException("down"); });
		// Each pull must end with the loading text gone, whether the request throws (connection
		// toast) or the backend returns a failure message.
		pull(view("student_refreshId"));
		waitFor("failure told", () -> "服务器连接失败".equals(toast()));
		assertNull(view("正在加载..."));
		answer(ApiUrls.inviteRewardDetailUrl, r -> Backend.fail("查询失败"));
		pull(view("student_refreshId"));
		waitFor("refusal told", () -> "查询失败".equals(toast()));
		assertNull(view("正在加载..."));
	}

	// ---- the rules

	@Test
	public void feeIsAddedAndTooLittleBalanceDisablesTheButton() throws Exception {
		// Balance 60: 50 costs 52.5 and fits, while 100 costs 105 and shows the
		// insufficient-balance text with the button disabled.
		openBankWithdrawal(60);
		tap("50");
		assertEquals("实际扣除金额:52.5金币", text("realMoneyID"));
		assertTrue(view("buttonPhoneID").isEnabled());
		tap("100");
		assertEquals("余额不足", text("realMoneyID"));
		assertFalse(view("buttonPhoneID").isEnabled());
	}

	@Test
	public void aFailedWithdrawalRequestClosesItsDialog() throws Exception {
		openBankWithdrawal(600);
		// Making the withdrawal request throw checks that the network-failure toast appears, the
		// progress dialog closes and the user stays on MobilepayActivity.
		answer("https://app.example/finance/bank_recharge", r -> { throw new IllegalStateException("down"); });
		tap("100");
		tap("buttonPhoneID");
		waitFor("failure told", () -> "网络连接失败".equals(toast()));
		assertNull(dialog());
		assertTrue(top() instanceof MobilepayActivity);
	}

	@Test
	public void aCardOnRecordWithoutAStateOpensLocked() throws Exception {
		u = user();
		bindCard("1");
		// The stored card loses its state field; the bind screen then shows the number but no
		// status row, and keeps the button disabled.
		Money.bank(u.id).remove("state");
		openFromMyTab("my_to_Bind_CodeID", BindBankCodeActivity.class);
		assertEquals(CARD, text("bank_code_numetID"));
		assertNull(view("restartBank_StatusID"));
		assertFalse(view("Bind_paypaly_Button_ID").isEnabled());
	}

	@Test
	public void monthQuotaRefusesTheFourthWithdrawal() throws Exception {
		openBankWithdrawal(1000);
		// Each of the three allowed withdrawals this month returns code "0000"; the fourth, made
		// through the screen, is refused with a toast.
		for (int i = 0; i < 3; i++) assertEquals("0000", withdraw("52.5").getString("code"));
		tap("50");
		tap("buttonPhoneID");
		settle();
		assertEquals("本月提现次数已用完", toast());
		assertTrue(top() instanceof MobilepayActivity);
		// Only the three accepted withdrawals are charged: 1000 − 3 × 52.5 = 842.5.
		assertEquals(1000 - 3 * 52.5, u.balance, 0.001);
	}

	@Test
	public void noStudentsShowsTheEmptyTextAndDaysAreGroupedByMonth() throws Exception {
		u = user();
		openFromMyTab("my_promotionID", StudentCountActivity.class);
		assertEquals("0人", text("leijishoutuId"));
		assertNotNull(view("Student_CountText1ID"));
		// With no students the empty text is shown instead of the refresh list.
		assertNull(view("student_refreshId"));
		StudentCountActivity a = (StudentCountActivity) top();
		// Clearing both lists first keeps the earlier empty response from mixing into the groups
		// built next.
		a.parentCounts.clear();
		a.childLists.clear();
		a.handleResponse("{\"code\":\"0000\",\"data\":{\"total_invite_num\":\"6\",\"total_invite_reward\":\"3.5\",\"list\":["
				+ "{\"date_time\":\"2016-05-03\",\"invite_num\":\"1\",\"total_reward\":\"1.0\"},"
				+ "{\"date_time\":\"2016-06-01\",\"invite_num\":\"3\",\"total_reward\":\"0.5\"},"
				+ "{\"date_time\":\"2016-05-20\",\"invite_num\":\"2\",\"total_reward\":\"2.0\"}]}}");
		// Gives the handler's posted UI work time to run before the list is read.
		pump(200);
		ExpandableListView list = ((PullToRefreshExpandableListView) a.findViewById(R.id.student_refreshId)).getRefreshableView();
		// Three days fall into two months, with June first, so group 1 is May holding its two
		// days; May's rewards 1.0 + 2.0 show as +3.00.
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
		assertNotNull(view("2016年06月"));
		assertNotNull(view("2016年05月"));
		assertNotNull(view("+3.00"));
	}

	// ---- helpers

	/** A user with this balance (and a card in this state, or none) on the withdrawal hub. */
	private void openHub(double balance, String cardState) throws Exception {
		// Each call makes a new user, so the balance and card belong to this test alone.
		u = user();
		u.balance = balance;
		if (cardState != null) bindCard(cardState);
		openFromMyTab("my_moneyID", WithDrawalActivity.class);
	}

	private void openBankWithdrawal(double balance) throws Exception {
		openHub(balance, "1");
		tap("toAliapay");
		waitFor("MobilepayActivity", () -> top() instanceof MobilepayActivity);
	}

	private void openBindScreen(String cardState) throws Exception {
		u = user();
		if (cardState != null) bindCard(cardState);
		openFromMyTab("my_to_Bind_CodeID", BindBankCodeActivity.class);
	}

	/** Signs u in and opens the screen behind this row of the my tab. */
	private void openFromMyTab(String row, Class<?> screen) throws Exception {
		signIn(u);
		settle();
		myTab();
		open(row, screen);
	}

	/**
	 * Drives the three pickers in order (bank, then province and city, then branch), waiting to
	 * return to the bind screen after each choice.
	 */
	private void pickBankCityBranch() {
		tap("bind_bank_nameID");
		waitFor("banks", () -> view("中国工商银行") != null);
		tap("中国工商银行");
		waitFor("bind screen", () -> top() instanceof BindBankCodeActivity);
		tap("bind_bank_cityID");
		waitFor("provinces", () -> view("广东") != null);
		tap("广东");
		waitFor("cities", () -> view("深圳") != null);
		tap("深圳");
		waitFor("bind screen", () -> top() instanceof BindBankCodeActivity);
		assertEquals("广东深圳", textIn(view("bind_bank_cityID"), R.id.bank_nameID));
		tap("bind_bank_branchID");
		waitFor("branches", () -> view("中国工商银行深圳福田支行") != null);
		// Typing in the search box filters the branch list, so the other branch disappears before
		// the matching one is tapped.
		type("SearchEditID", "南山");
		assertNull(view("中国工商银行深圳福田支行"));
		tap("中国工商银行深圳南山支行");
		waitFor("bind screen", () -> top() instanceof BindBankCodeActivity);
	}

	private void invitee(Store.User inviter) {
		// Creates a new user whose inviter is the given user's id; that link alone drives the
		// ranking and student totals.
		user().inviter = inviter.id;
	}

	/** Binds the card through the backend as the bind screen does; the operator then sets its state. */
	private void bindCard(String state) throws Exception {
		JSONObject r = post(ApiUrls.bindBankUrl, "userid", u.id, "phone_id", DEVICE_ID, "realname", "张三", "card_id", CARD, "bank_num", "ICBC",
				"kid_bank_name", "中国工商银行深圳南山支行", "bank_id", "ICBC0402", "province", "广东", "city", "深圳",
				"bank_name", "中国工商银行", "operate_type", "1");
		assertEquals(r.toString(), "0000", r.getString("code"));
		// State "0" leaves the card as freshly bound; any other state is set by the operator call
		// with a two-part reason.
		if (!state.equals("0")) Money.reviewCard(u.id, state, "姓名与卡号不符;支行有误");
	}

	/** A bank withdrawal of this amount (fee included) posted as MobilepayActivity posts it. */
	private JSONObject withdraw(String money) throws Exception {
		// The card's backend id is needed, so a card must already be bound before this is called.
		return post("https://app.example/finance/bank_recharge", "userid", u.id, "phone_id", DEVICE_ID, "money", money, "bind_bank_id", Money.bank(u.id).getString("id"));
	}

	private JSONArray records() throws Exception {
		// Returns the user's finance records as the backend lists them, newest first.
		return post(ApiUrls.financeOperateListUrl, "userid", u.id, "phone_id", DEVICE_ID).getJSONArray("data");
	}
}
