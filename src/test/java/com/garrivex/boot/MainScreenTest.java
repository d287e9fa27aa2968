// The main screen and its tabs, home, my tab, income log, unread messages, web pages and their JS
// bridge, invite, share page, feedback; each started as a user starts it, against the backend stand-in;
// then the rules they rest on (month/day pairing, badge on and off, share signature).
package com.garrivex.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.example.dialog.GiveUpDialog;
import com.example.dialog.MessageDialog;
import com.example.webview.JsBridge;
import com.garrivex.bean.ChildData;
import com.garrivex.bean.ParentData;
import com.garrivex.bean.UserInfo;
import com.garrivex.main.AccountFragment;
import com.garrivex.main.HomeFragment;
import com.garrivex.service.MessageService;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.SignUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import backend.Accounts;
import backend.Backend;
import backend.MainScreen;
import backend.Store;

public class MainScreenTest extends AppTestBase {
	/**
	 * The user signed in by main(); tests change its fields, such as the balance, before signing
	 * in.
	 */
	Store.User u;

	@Before
	public void newUser() {
		// Taken before every test, so each test seeds its own balance, ledger rows, accounts and
		// messages.
		u = user();
	}

	private MainActivity main() throws Exception {
		// signIn then settle: the tabs and their first requests have finished before any assertion
		// reads a view.
		MainActivity m = signIn(u);
		settle();
		return m;
	}

	// ---- main screen

	@Test
	public void tabsClickSwipeAndBack() throws Exception {
		MainActivity m = main();
		assertEquals("首页", text("titleText"));
		assertNotNull(view("userPoints"));
		// The income tab can be reached by its tab button, not only by swiping; it sits at pager
		// index 2.
		assertTrue(tap("GetCashId"));
		settle();
		assertPage(m, 2, "收入记录");
		assertNotNull(view("shouruId"));
		swipe(+1);
		assertPage(m, 3, "我的账户");
		assertNotNull(view("phone_numID"));
		swipe(-1);
		assertPage(m, 2, "收入记录");
		// Back from a later page steps to the page before it rather than leaving: 2 goes to 1
		// here.
		back();
		settle();
		assertPage(m, 1, "任务管理");
		tap("IndexId");
		settle();
		assertPage(m, 0, "首页");
		// Back on page 0 asks before exiting. text1 cancels, leaving m on top; text2 confirms.
		back();
		assertNotNull("exit dialog", view("text2"));
		tap("text1");
		assertNull(dialog());
		assertSame(m, top());
		back();
		tap("text2");
		settle();
		// Any of the three signs of leaving passes, since the app may end the activity or signal
		// an exit by another route.
		assertTrue(m.isFinishing() || m.isDestroyed() || exited);
	}

	private void assertPage(MainActivity m, int page, String title) {
		// Checks the pager index, the title, and that only the button for that page is checked and
		// pink while the other three stay black.
		assertEquals(page, MainActivity.mainPager.getCurrentItem());
		assertEquals(title, text("titleText"));
		for (int i = 0; i < 4; i++) {
			RadioButton rb = (RadioButton) m.tabGroup.getChildAt(i);
			assertEquals(i == page, rb.isChecked());
			assertEquals(m.getResources().getColor(i == page ? R.color.pink : R.color.Black), rb.getCurrentTextColor());
		}
	}

	/** A horizontal finger swipe across the pages: +1 to the next page, -1 to the previous. */
	private void swipe(int direction) {
		ViewPager p = MainActivity.mainPager;
		// The finger travels between 90% and 10% of the width; to mirrors from. For w = 1000 and
		// +1: from 900, to 100, a leftward drag that moves to the next page.
		float w = p.getWidth(), y = p.getHeight() / 2f, from = direction > 0 ? w * 0.9f : w * 0.1f, to = w - from;
		long t = SystemClock.uptimeMillis();
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		// Ten moves 20 ms apart, then the release at 220 ms, give the pager a real drag with a
		// speed it can page on.
		for (int i = 1; i <= 10; i++)
			p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
		p.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to, y, 0));
		settle();
	}

	// ---- home tab

	@Test
	public void homeShowsAccountAndFillsUserInfo() throws Exception {
		u.balance = 12.5;
		// Today's 3.50 shows both as today's and as this month's income.
		MainScreen.ledgerAdd(u.id, 3.5, 0);
		// A second user invited by u makes u's invite count "1人" for today and for the month.
		user().inviter = u.id;
		// One approved account and one still under review; the home list adds a third row for
		// binding another.
		taobao("tb_alice", "1");
		taobao("tb_bob", "0");
		main();
		// The balance is shown with two decimals, so 12.5 appears as "12.50".
		waitFor("account", () -> "12.50".equals(text("userPoints")));
		assertEquals("3.50", text("TodayMoenyID"));
		assertEquals("3.50", text("MonthMoenyID"));
		assertEquals("1人", text("today_student_textID"));
		assertEquals("1人", text("month_student_textID"));
		assertEquals("0.00", text("today_money_textID"));
		assertEquals("12.50", UserInfo.getBalance());
		assertEquals(2, UserInfo.getTaobao_lenght());
		assertEquals(u.phone, UserInfo.getInfo().getPhone_num());
		assertNull(UserInfo.getBank());
		assertEquals(2, HomeFragment.getSharedAccounts().size());
		assertEquals("今日可接:30单", rowText(0, R.id.main_bind_taobao_account_numID));
		assertEquals("审核中", rowText(1, R.id.main_bind_taobao_account_numID));
		assertEquals("+再绑1个淘宝账号", rowText(2, R.id.main_bind_taobao_account_textID));

		// The approved row opens the task list with its row index "0"; the pending row opens the
		// bind screen with no position; the add row passes "2", its own index.
		assertEquals("0", opens(() -> tapRow(0), TaskListActivity.class).getStringExtra("position"));
		assertNull(opens(() -> tapRow(1), BindTaoBaoInfoActivity.class).getStringExtra("position"));
		assertEquals("2", opens(() -> tapRow(2), BindTaoBaoInfoActivity.class).getStringExtra("position"));
		assertNull(opens(() -> tap("Look_All_TaskID"), TaskListActivity.class).getStringExtra("position"));
		assertEquals(u.id, opens(() -> tap("to_shareID"), ShareInfoActivty.class).getStringExtra("userid"));
		opens(() -> tap("to_shoutuID"), InviteFriendActivity.class);
		opens(() -> tap("get_student_infoID"), StudentCountActivity.class);
		// The welfare button opens the web screen chosen by TAG 38.
		assertEquals(38, opens(() -> tap("welfare_ButtonID"), WebActivity.class).getIntExtra("TAG", 0));

		// the ads: pictures from load_ad, a click opens the link in the app (open_type 1) or the browser
		ViewPager ads = (ViewPager) view("advertviewpageID");
		// Waits until the adapter is set, a page is attached and the first picture has been
		// decoded into a bitmap, so the downloads are done.
		waitFor("ads", () -> ads.getAdapter() != null && ads.getChildCount() > 0
				&& ((ImageView) ads.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		assertEquals(3, ads.getAdapter().getCount());
		// The first ad opens its link inside the app on the web screen.
		assertEquals(ApiUrls.loadActivityUrl, opens(() -> ads.getChildAt(0).performClick(), WebActivity.class).getStringExtra("url"));
		// Jumps to the third ad without animation. The child whose left edge equals the scroll
		// offset is the page on screen, because child order need not follow adapter position.
		ads.setCurrentItem(2, false);
		settle();
		for (int i = 0; i < ads.getChildCount(); i++)
			if (ads.getChildAt(i).getLeft() == ads.getScrollX()) ads.getChildAt(i).performClick();
		step();
		// The third ad leaves the app with a view intent for its link.
		assertEquals("https://www.taskhub.example/web/androidDownloadLink", lastOutside().getDataString());
	}

	@Test
	public void taskListWithoutAccountAsksToBindFirst() throws Exception {
		// No account is seeded, so listing all tasks asks the user to bind one first. Confirming
		// closes the dialog and opens the bind screen at position "0".
		main();
		tap("Look_All_TaskID");
		assertTrue(dialog() instanceof MessageDialog);
		assertEquals("你还没绑定淘宝账号,请先去绑定淘宝账号", text("title"));
		Dialog asked = dialog();
		tap("text2");
		waitFor("bind screen", () -> top() instanceof BindTaoBaoInfoActivity);
		assertFalse(asked.isShowing());
		assertEquals("0", top().getIntent().getStringExtra("position"));
	}

	/** Runs the user's action, checks it opened that screen, goes back to the main screen; the screen's intent. */
	private Intent opens(Runnable action, Class<? extends Activity> screen) {
		// The intent is taken before going back, because top() changes afterwards; settling first
		// lets the opened screen finish starting.
		action.run();
		waitFor(screen.getSimpleName(), () -> screen.isInstance(top()));
		Intent i = top().getIntent();
		settle();
		back();
		waitFor("back to main", () -> top() instanceof MainActivity);
		settle();
		return i;
	}

	private void taobao(String account, String state) {
		// An ordered JSONObject keeps the keys in insertion order.
		JSONObject o = new JSONObject(true);
		// Ids start at 900 and count up per user: the first account gets "900", the second "901".
		o.put("id", String.valueOf(900 + Accounts.taobaoAccounts(u.id).size()));
		o.put("userid", u.id);
		o.put("taobao_account", account);
		o.put("state", state);
		// State "1" marks the account usable with 30 orders a day; any other state gives 0 and 0.
		o.put("use_flag", "1".equals(state) ? "1" : "0");
		o.put("can_recevice_num", "1".equals(state) ? "30" : "0");
		Accounts.taobaoAccounts(u.id).add(o);
	}

	/** A row of the home tab's list of bound Taobao accounts. */
	private View accountRow(int row) {
		// getChildAt counts attached rows, so the index equals the list position only while the
		// short list is unscrolled.
		return ((ListView) view("main_bind_taobao_account_layoutID")).getChildAt(row);
	}

	private String rowText(int row, int id) {
		return textIn(accountRow(row), id);
	}

	private void tapRow(int row) {
		// The click goes to the row's inner layout; step() then runs the screen start it causes.
		accountRow(row).findViewById(R.id.main_bind_taobao_account_RelaytoutID).performClick();
		step();
	}

	// ---- my tab

	@Test
	public void myTabShowsStatesAndEveryEntryOpensItsScreen() throws Exception {
		// A balance of 8 shows as "8.00金币"; one approved account reads as bound, while bank and
		// the other bind row stay unbound.
		u.balance = 8;
		taobao("tb_alice", "1");
		main();
		myTab();
		assertEquals("用户名:" + u.phone, text("phone_numID"));
		assertEquals("8.00金币", state("my_moneyID"));
		assertEquals("已绑定", state("my_to_Bind_TaoBaoID"));
		assertEquals("未绑定", state("my_bind_QQ_StatusID"));
		assertEquals("未绑定", state("my_to_Bind_CodeID"));
		// Each entry pairs a row id with the screen it must open, or with the TAG the web screen
		// must receive.
		Object[][] entries = { { "my_moneyID", WithDrawalActivity.class }, { "my_to_Bind_TaoBaoID", BindTaoBaoInfoActivity.class },
				{ "my_to_Bind_CodeID", BindBankCodeActivity.class }, { "my_settingID", SettingActivity.class },
				{ "my_PersonInfoID", BindCodeActivity.class }, { "invite_friendsID", InviteFriendActivity.class },
				{ "my_promotionID", StudentCountActivity.class }, { "an_apprenticeRankingID", AnRanking.class },
				{ "my_bind_QQ_StatusID", BindQQActivity.class }, { "my_infoID", 21 }, { "my_newCourseID", 22 },
				{ "my_helpID", 19 }, { "i_am_businesses", 39 } };
		for (Object[] e : entries) {
			String id = (String) e[0];
			// Class entries expect that screen; number entries expect the web screen and also
			// check its TAG. myTab() runs again after each, so the next row is on screen.
			Intent i = opens(() -> assertTrue(id, tap(id)), e[1] instanceof Class ? (Class<? extends Activity>) e[1] : WebActivity.class);
			if (e[1] instanceof Integer) assertEquals(id, e[1], i.getIntExtra("TAG", 0));
			myTab();
		}
	}

	/** The state text (balance, bind state) of a row of the my tab. */
	private String state(String row) {
		// Every my-tab row has its own my_user_moneyID, so the search stays inside the given row.
		return textIn(view(row), R.id.my_user_moneyID);
	}

	// ---- income tab

	@Test
	public void incomeTabShowsTotalsMonthsAndDaysAndPullReloads() throws Exception {
		// Three entries over two months: income totals 2 + 1.5 + 3 = 6.50; June, the newest, is
		// group 0 with +3.00, and May sums 2 + 1.5 = 3.50.
		MainScreen.ledgerAdd(u.id, "2024-05-03", 2, 0);
		MainScreen.ledgerAdd(u.id, "2024-05-20", 1.5, 1);
		MainScreen.ledgerAdd(u.id, "2024-06-01", 3, 0);
		main();
		tap("GetCashId");
		settle();
		waitFor("income log", () -> log() != null);
		assertEquals("总收入：6.50", text("shouruId"));
		assertEquals("总支出：1.00", text("zhichuId"));
		assertEquals(2, log().getGroupCount());
		assertEquals("+3.00", groupText(0, R.id.Log_InComeID));
		// Tapping a month header expands it; its day rows are titled month and day.
		tap("2024年05月");
		assertNotNull(view("05月20日"));
		assertNotNull(view("05月03日"));
		assertEquals("2024年05月", groupText(1, R.id.Log_DateID));
		assertEquals("+3.50", groupText(1, R.id.Log_InComeID));
		assertEquals("-1.00", groupText(1, R.id.Log_PayID));

		// The July entry shows only after a pull: the total becomes 10.50 and July becomes group 0
		// of three.
		MainScreen.ledgerAdd(u.id, "2024-07-02", 4, 0);
		pull(view("refreshId"));
		waitFor("reload", () -> "总收入：10.50".equals(text("shouruId")));
		assertEquals(3, log().getGroupCount());
		assertEquals("2024年07月", groupText(0, R.id.Log_DateID));

		// a reply that is no JSON, then a refusal: each is told and ends the pull
		answer("https://app.finance.example/finance/show_detail", r -> "<html>维护中</html>");
		pull(view("refreshId"));
		waitFor("failure told", () -> "服务器连接失败".equals(toast()));
		assertNull(view("正在加载..."));
		answer("https://app.finance.example/finance/show_detail", r -> Backend.fail("查询失败"));
		pull(view("refreshId"));
		waitFor("refusal told", () -> "查询失败".equals(toast()));
		assertNull(view("正在加载..."));
	}

	@Test
	public void incomeMonthsAndTheirDaysStayPaired() throws Exception {
		// Twelve unsorted days over eleven months; January 2024 appears twice. Entry i earns i +
		// 1.
		String[] days = { "2023-11-30", "2024-01-15", "2023-12-01", "2024-02-29", "2024-10-10", "2024-03-05", "2023-09-09",
				"2024-08-08", "2024-01-02", "2024-12-31", "2024-04-01", "2023-10-10" };
		for (int i = 0; i < days.length; i++) MainScreen.ledgerAdd(u.id, days[i], i + 1, 0);
		main();
		tap("GetCashId");
		settle();
		waitFor("income log", () -> log() != null);
		ExpandableListAdapter a = log();
		assertEquals(11, a.getGroupCount());
		// Starts above any yyyyMM, so the first month passes and every later one must be strictly
		// older.
		String prev = "999999";
		for (int g = 0; g < a.getGroupCount(); g++) {
			ParentData month = (ParentData) a.getGroup(g);
			assertTrue("months newest first", month.getDate().compareTo(prev) < 0);
			prev = month.getDate();
			float sum = 0;
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				ChildData day = (ChildData) a.getChild(g, c);
				// The month key is yyyyMM; "2024-01-15" becomes "2024" + "01" = "202401", so each
				// day must sit under its own month.
				assertEquals(month.getDate(), day.getTd_date().substring(0, 4) + day.getTd_date().substring(5, 7));
				sum += Float.parseFloat(day.getTd_income());
			}
			// A month's income equals the sum of its day rows, within float tolerance.
			assertEquals(sum, month.getIncome(), 0.001);
		}
		// With eleven groups newest first, index 11 - 1 - 4 = 6. The four 2023 months hold 7 to
		// 10, so 6 is January 2024, holding the 2nd and 9th entries.
		assertEquals(2, a.getChildrenCount(a.getGroupCount() - 1 - 4)); // 2024-01 holds two days
	}

	private ExpandableListAdapter log() {
		ExpandableListView list = find(ExpandableListView.class);
		// Null until the list exists, which lets waitFor poll it.
		return list == null ? null : list.getExpandableListAdapter();
	}

	private String groupText(int group, int id) {
		ExpandableListView list = find(ExpandableListView.class);
		// Builds a fresh group view from the adapter with no view to reuse, so this works for any
		// group, whether expanded, collapsed or off screen.
		return textIn(log().getGroupView(group, false, null, list), id);
	}

	// ---- unread messages

	@Test
	public void unreadBadgeShowsThenReadingTheMessagesClearsIt() throws Exception {
		// One added message plus one already waiting for the new user make the count 2.
		MainScreen.addMessage(u.id, "任务审核通过", "订单5001已通过审核");
		MainActivity m = main();
		assertTrue(services.containsKey(MessageService.class.getName()));
		waitFor("unread count", () -> "2".equals(((MainApplication) app).getNum()));
		settle();
		// The main badge hangs on the main frame and shows the store's unread count.
		assertSame(m.findViewById(R.id.mainFrameLayoutID), MainActivity.badgeView.getParent());
		assertEquals(String.valueOf(MainScreen.unreadCount(u.id)), MainActivity.badgeView.getText().toString());
		tap("MyPagerId");
		awayAndBack();
		// After the my tab is shown again, its own badge is attached to the messages row.
		assertSame(view("my_infoID"), AccountFragment.badgeView.getParent());
		assertEquals("2", AccountFragment.badgeView.getText().toString());

		tap("my_infoID");
		waitFor("message page", () -> top() instanceof WebActivity);
		assertEquals("我的消息", text("titleText"));
		String url = shadowOf(find(WebView.class)).getLastLoadedUrl();
		// The message page address carries the device id, the user id and a signature.
		assertTrue(url, url.startsWith(ApiUrls.initMessageListUrl + "phone_id=" + DEVICE_ID + "&userid=" + u.id + "&sign_pwd="));
		assertTrue(get(url).contains("订单5001已通过审核"));
		// Loading the page marks the messages as read in the store.
		assertEquals(0, MainScreen.unreadCount(u.id));
		back();
		// After back the app's count refreshes to 0 and both badges hide.
		waitFor("count refreshed", () -> "0".equals(((MainApplication) app).getNum()));
		settle();
		assertEquals(View.GONE, AccountFragment.badgeView.getVisibility());
		assertEquals(View.GONE, MainActivity.badgeView.getVisibility());
	}

	@Test
	public void badgeTurnsOnAndOffWithThePolledCount() throws Exception {
		MainActivity m = main();
		get(messagePage()); // the welcome message is read
		View container = m.findViewById(R.id.mainFrameLayoutID);
		nextPoll();
		assertEquals("0", ((MainApplication) app).getNum());
		// At zero the main badge is detached from the frame, not only hidden.
		assertNull(MainActivity.badgeView.getParent());
		MainScreen.addMessage(u.id, "提现成功", "50金币已到账");
		nextPoll();
		assertEquals("1", ((MainApplication) app).getNum());
		// The next poll after a new message attaches it again and shows it.
		assertSame(container, MainActivity.badgeView.getParent());
		assertEquals(View.VISIBLE, MainActivity.badgeView.getVisibility());
		get(messagePage());
		nextPoll();
		assertNull(MainActivity.badgeView.getParent());
	}

	/** Lets the service's polling interval pass. */
	private void nextPoll() {
		// Idling the main looper for one interval runs the poll the service has queued on it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MessageService.INTERVAL));
		settle();
	}

	/** The message page's address as the app signs it. */
	private String messagePage() {
		// The same device id and user id as in the loaded address; the signature is SignUtils.sign
		// over the joined pairs.
		Map<String, String> m = new HashMap<>();
		m.put("phone_id=", DEVICE_ID);
		m.put("userid=", u.id);
		return ApiUrls.initMessageListUrl + "phone_id=" + DEVICE_ID + "&userid=" + u.id + "&sign_pwd="
				+ SignUtils.sign(SignUtils.joinParams(m).toString());
	}

	// ---- web pages and the JS bridge

	@Test
	public void webPagesLoadByTagAndTheBridgeActs() throws Exception {
		main();
		myTab();
		// Each row gives the my-tab id, the expected title and the exact address loaded; only help
		// gets the platform query.
		String[][] rows = { { "my_helpID", "帮助中心", ApiUrls.loadHelpUrl + "?platform=android" },
				{ "my_newCourseID", "新手教程", ApiUrls.initXinshouJcUrl }, { "i_am_businesses", "我是商家", ApiUrls.loadSellerMineUrl } };
		for (String[] r : rows) {
			tap(r[0]);
			waitFor(r[1], () -> top() instanceof WebActivity);
			assertEquals(r[1], text("titleText"));
			assertEquals(r[2], shadowOf(web()).getLastLoadedUrl());
			assertTrue(get(r[2]).contains("<h3>" + r[1] + "</h3>"));
			back();
			waitFor("main", () -> top() instanceof MainActivity);
		}
		// Started straight with TAG 36; page is kept to check what back returns to at the end.
		WebActivity page = (WebActivity) launch(new Intent(app, WebActivity.class).putExtra("TAG", 36));
		assertEquals("未通过任务", text("titleText"));
		assertTrue(get(shadowOf(web()).getLastLoadedUrl()).contains("没有审核不通过的任务"));

		// what the tutorial and help pages call
		String tutorial = get(ApiUrls.initXinshouJcUrl), help = get(ApiUrls.loadHelpUrl);
		// Both pages call the bridge by the name "initTask", so the calls below are the ones the
		// pages make.
		assertTrue(tutorial.contains("initTask.opensearch('夏季纯棉T恤男')") && help.contains("initTask.openQQ('800012345')"));
		JsBridge js = (JsBridge) shadowOf(web()).getJavascriptInterface("initTask");
		// Without the shopping app installed, a search only shows a toast.
		js.opensearch("夏季纯棉T恤男");
		assertEquals("请安装手机淘宝", toast());
		// Registering a launcher activity for that package lets the lookup find it; the keyword is
		// then copied and the app opened.
		ComponentName taobao = new ComponentName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(taobao);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(taobao, launcher);
		js.opensearch("夏季纯棉T恤男");
		step();
		assertEquals("夏季纯棉T恤男", clipboard());
		assertEquals("com.taobao.taobao", lastOutside().getComponent().getPackageName());
		js.openkouling("￥TB8A2c9Qx￥");
		assertEquals("￥TB8A2c9Qx￥", clipboard());
		// Links arrive URL-encoded; both https and http are rewritten to the app's own scheme.
		js.opengood(URLEncoder.encode("https://item.taobao.com/item.htm?id=1001", "UTF-8"));
		step();
		assertEquals("taobao://item.taobao.com/item.htm?id=1001", lastOutside().getDataString());
		js.opengood(URLEncoder.encode("http://item.taobao.com/item.htm?id=1002", "UTF-8"));
		step();
		assertEquals("taobao://item.taobao.com/item.htm?id=1002", lastOutside().getDataString());
		js.openQQ("800012345");
		step();
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", lastOutside().getDataString());
		js.showError("签名错误");
		assertTrue(dialog() instanceof MessageDialog);
		assertEquals("签名错误", text("title"));
		dialog().dismiss();
		// Giving up a task asks first in its own dialog.
		js.giveup_task("5001");
		assertTrue(dialog() instanceof GiveUpDialog);
		dialog().dismiss();
		// openweb starts a second web screen with TAG 25 rather than loading in this one.
		js.openweb(ApiUrls.loadHelpUrl);
		step();
		assertTrue(top() instanceof WebActivity && top() != page);
		assertEquals(25, top().getIntent().getIntExtra("TAG", 0));
		assertEquals(ApiUrls.loadHelpUrl, shadowOf(web()).getLastLoadedUrl());

		// a page's before-unload prompt lets the user leave
		JsResult leave = new JsResult(r -> { });
		assertTrue(shadowOf(web()).getWebChromeClient().onJsBeforeUnload(web(), ApiUrls.loadHelpUrl, "离开此页?", leave));
		assertFalse(shadowOf(leave).wasCancelled());
		assertTrue(leave.getResult());

		// back goes through the page's history, then closes
		web().loadUrl(ApiUrls.loadSellerMineUrl); // the user followed a link
		step();
		back();
		assertTrue(top() instanceof WebActivity && top() != page);
		assertEquals(ApiUrls.loadHelpUrl, web().getUrl());
		back();
		waitFor("first page", () -> top() == page);
	}

	private WebView web() {
		return find(WebView.class);
	}

	private String clipboard() {
		// Reads the first item of the primary clip as text.
		return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	// ---- invite friends

	@Test
	public void inviteShowsCodeAndQrAndAFriendsRegistrationCountsForTheInviter() throws Exception {
		main();
		tap("to_shoutuID");
		waitFor("invite", () -> top() instanceof InviteFriendActivity);
		// The code is derived from the id: for id "5", (5 + 203) × 13 = 2704.
		String code = String.valueOf((Integer.parseInt(u.id) + 203) * 13);
		assertEquals("好友注册时请填写邀请码：" + code + ",否则收徒无效", text("invite_ID"));
		Bitmap qr = ((BitmapDrawable) ((ImageView) view("invite_codeID")).getDrawable()).getBitmap();
		// The QR bitmap is read as 400 × 400 pixels and decoded with ZXing; it must hold the
		// register address followed by the code.
		int[] px = new int[400 * 400];
		qr.getPixels(px, 0, 400, 0, 0, 400, 400);
		String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(400, 400, px)))).getText();
		assertEquals(ApiUrls.initRegUrl + code, content);
		assertTrue(get(content).contains("注册时请填写邀请码：<b>" + code + "</b>"));

		// a friend registers with the code on another phone
		String phone = "13912345678";
		// A check code is requested for type "1", then the registration uses the one the store
		// kept for that phone and type.
		post(ApiUrls.sendMessageUrl, "mobile", phone, "operate_type", "1");
		JSONObject reg = post(ApiUrls.registerUrl, "phone_num", phone, "password", "abc123", "check_code", Store.lastCode(phone, "1"),
				"phonemodel", "Pixel", "phone_id", "860000000000777", "platform", "android", "qq", "10001", "invite_id", code);
		// "0000" is the success code; the new user's inviter becomes u.
		assertEquals(reg.toString(), "0000", reg.getString("code"));
		assertEquals(u.id, Store.byPhone(phone).inviter);
		back();
		waitFor("home", () -> top() instanceof MainActivity);
		// Back on home, the inviter's count for today reaches "1人".
		waitFor("invites", () -> "1人".equals(text("today_student_textID")));
	}

	// ---- share page

	@Test
	public void sharePageShowsEarningsAndRefusesAWrongSignature() throws Exception {
		// One invited user, so the page shows one.
		user().inviter = u.id;
		main();
		tap("to_shareID");
		waitFor("share", () -> top() instanceof ShareInfoActivty);
		assertEquals("收徒分成", text("titleText"));
		String url = shadowOf(web()).getLastLoadedUrl();
		// The signature comes last in the address.
		assertTrue(url, url.startsWith("https://www.demoapp.example/demoapp/share?userid=" + u.id + "&platform=android&md5_pwd="));
		assertTrue(get(url).contains("徒弟人数：1人"));
		// a redirect starts a second load before the first finished: one loading dialog at a time
		ShareInfoActivty share = (ShareInfoActivty) top();
		WebViewClient client = shadowOf(web()).getWebViewClient();
		// A second start before the first finished dismisses the first dialog and stores a new one
		// in shareBean; finishing the page hides that one.
		client.onPageStarted(web(), url, null);
		Dialog first = share.shareBean;
		client.onPageStarted(web(), url, null);
		assertFalse(first.isShowing());
		client.onPageFinished(web(), url);
		assertFalse(share.shareBean.isShowing());
		// The last 32 characters, the MD5 hex, are replaced by a hash over the same pairs with
		// another key; the page answers with a signature error and shows no earnings.
		String wrong = url.substring(0, url.length() - 32) + SignUtils.md5("platform=androiduserid=" + u.id + "key=OTHER");
		assertTrue(get(wrong).contains("签名错误"));
		assertFalse(get(wrong).contains("徒弟人数"));
		back();
		waitFor("home", () -> top() instanceof MainActivity);
	}

	// ---- feedback

	@Test
	public void feedbackWithAPictureIsStoredAndTheScreenCloses() throws Exception {
		main();
		myTab();
		tap("my_settingID");
		waitFor("settings", () -> top() instanceof SettingActivity);
		tap("to_ErrorID");
		waitFor("feedback", () -> top() instanceof ErrorBackActivity);
		assertEquals("意见反馈", text("titleText"));
		type("error_editID", "提现页面打不开");
		// a pick the gallery no longer holds leaves slot 1 empty
		picked = Uri.parse("content://media/external/images/media/2");
		tap("error_include1");
		tap("cButton2");
		assertTrue(top() instanceof ErrorBackActivity);
		assertNull(ErrorBackActivity.picUri1);
		// From here picks return a picture that exists.
		picked = PICKED;
		// slot 2: pick, preview, delete
		tap("error_include2");
		tap("cButton2");
		ImageView slot2 = (ImageView) view("error_include2").findViewById(R.id.bind_taobao_upload_img);
		assertNotNull(slot2.getDrawable());
		// Tapping a filled slot offers a preview; deleting there returns to feedback and empties
		// slot 2.
		tap("error_include2");
		tap("cButton0");
		waitFor("preview", () -> top() instanceof LookTaoBaoPicture);
		tap("look_toDel_ID");
		settle();
		waitFor("feedback again", () -> top() instanceof ErrorBackActivity);
		assertNull(ErrorBackActivity.picUri2);
		// slot 1: pick and submit
		tap("error_include1");
		tap("cButton2");
		assertNotNull(ErrorBackActivity.picUri1);
		// Submitting closes the screen back to settings with a thanks toast.
		tap("error_ButtonID");
		waitFor("closed", () -> top() instanceof SettingActivity);
		assertEquals("提交成功，感谢您的反馈", toast());
		assertEquals(1, MainScreen.feedback.size());
		JSONObject f = MainScreen.feedback.get(0);
		assertEquals(u.id, f.getString("userid"));
		assertEquals("提现页面打不开", f.getString("content"));
		Map<?, ?> pictures = (Map<?, ?>) f.get("pictures");
		// Only pic1 is sent, since slot 2 was emptied; its bytes must not be empty.
		assertEquals("[pic1]", pictures.keySet().toString());
		assertTrue(((byte[]) pictures.get("pic1")).length > 0);
	}
}
