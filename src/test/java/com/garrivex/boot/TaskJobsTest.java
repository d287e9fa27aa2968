// Tasks: task list, take a task, task progress, do and submit a task, task submitted, resume from the
// notification, give up, the two unlinked screens; then the rules they rest on. Each starts as a user
// starts it, against the backend stand-in; the host's renderer shows the list and task pages, follows
// their links and runs their bridge calls.
package com.garrivex.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.webview.TaskListJsBridge;
import com.garrivex.bean.UserInfo;
import com.garrivex.main.TaskManageFragment;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.ApiParams;
import com.garrivex.util2.MultipartUploader;


import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Accounts;
import backend.Backend;
import backend.Store;
import backend.Tasks;

public class TaskJobsTest extends AppTestBase {
	Store.User u;
	String accountId;
	String page;

	// ---- task list, pull-down reload

	@Test
	public void taskListShowsTheTasksTheAccountMayTake() throws Exception {
		TaskListActivity list = openTaskList();
		String url = shadowOf(list.webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith(ApiUrls.queryTaskListUrl + "?userid=" + u.id));
		assertTrue(url, url.contains("&taobao_account_id=" + accountId + "&platform=android&sign_pwd="));
		assertTrue(page, page.contains("优品服饰旗舰店") && page.contains("领取任务1001"));
		assertTrue(get(url.replace("sign_pwd=", "sign_pwd=0"), ua(list)).contains("签名错误"));
		pull(list.refreshWebView);
		assertEquals(1, list.taskNum);
		assertEquals(url, shadowOf(list.webView).getLastLoadedUrl());
		assertNull(dialog());
	}

	// ---- take a task; a second one is refused and the dialog resumes the first

	@Test
	public void takingATaskOpensGoTaskAndPostsNotification() throws Exception {
		openTaskList();
		GoTask task = take("1001");
		assertEquals("TaskList", task.getIntent().getStringExtra("TAG"));
		assertEquals(task.taskId, shadowOf(notification().contentIntent).getSavedIntent().getStringExtra("orderid"));
		assertEquals(task.taskId, TaskManageFragment.taskManage.getDatas().get(0).getOrder_id());

		back();
		waitFor("task list", () -> top() instanceof TaskListActivity);
		tap("领取任务1002");
		assertEquals("您还有未做完的任务，请做完后再接", text("title"));
		tap("text2");
		waitFor("GoTask", () -> top() instanceof GoTask);
		assertEquals(task.taskId, ((GoTask) top()).taskId);
	}

	@Test
	public void noUsableAccountShowsBindDialog() throws Exception {
		u = user();
		bindAccount("buyer_" + u.id);
		signInWithKey();
		waitFor("account row", () -> view("main_bind_taobao_account_RelaytoutID") != null);
		tap("Look_All_TaskID");
		waitFor("TaskListActivity", () -> top() instanceof TaskListActivity);
		TaskListActivity list = (TaskListActivity) top();
		assertTrue(shadowOf(list.webView).getLastLoadedUrl().startsWith(ApiUrls.defaultTaskListUrl));
		tap("领取任务1001");
		assertEquals("你还没绑定淘宝账号,请先去绑定淘宝账号", text("title"));
		// the same call as the web view makes it, on its own thread
		dialog().dismiss();
		TaskListJsBridge bridge = (TaskListJsBridge) shadowOf(list.webView).getJavascriptInterface("initTask");
		Thread pageThread = new Thread(() -> bridge.noaccount("1"));
		pageThread.start();
		pageThread.join();
		step();
		assertEquals("你还没绑定淘宝账号,请先去绑定淘宝账号", text("title"));
	}

	// ---- task progress tab

	@Test
	public void taskProgressTabShowsCountsAndResumes() throws Exception {
		openTaskList();
		GoTask task = take("1001");
		back();
		back();
		tap("Main_Task_manageID");
		waitFor("doing row", () -> "1单".equals(text("TaskSumID")) && view("Task_ButtonID") != null);
		assertEquals("(1.50金币)", text("TaskMoneyID"));
		tap("Task_ButtonID");
		waitFor("GoTask", () -> top() instanceof GoTask);
		assertEquals("TaskManage", top().getIntent().getStringExtra("TAG"));
		assertEquals(task.taskId, ((GoTask) top()).taskId);
		back();
		rejectedRow().performClick();
		waitFor("rejected tasks page", () -> top() instanceof WebActivity);
		assertTrue(((WebActivity) top()).url.startsWith(ApiUrls.initNopassTasksUrl));
	}

	@Test
	public void aRejectedCountWithoutItsAmountShowsNoneRejected() throws Exception {
		u = user();
		Backend.Handler[] own = { null };
		own[0] = answer(ApiUrls.taskManageUrl, r -> {
			JSONObject a = (JSONObject) own[0].handle(r);
			a.getJSONObject("data").put("no_pass_count", "2");
			a.getJSONObject("data").remove("no_pass_money");
			return a;
		});
		signIn(u);
		tap("Main_Task_manageID");
		View row = rejectedRow();
		assertEquals("0单", textIn(row, R.id.TaskSumID));
		assertEquals("(0.00金币)", textIn(row, R.id.TaskMoneyID));
	}

	// ---- do a task (slots, preview and delete, example page, submit)

	@Test
	public void doingATaskSubmitsTheScreenshots() throws Exception {
		GoTask task = openGoTask();
		pick("in_img1");
		assertNotNull(GoTask.firstUpload);
		tap("in_img1");
		tap("cButton0");
		waitFor("LookTaskPicture", () -> top() instanceof LookTaskPicture);
		screens.get(screens.size() - 1).recreate(); // the phone is turned
		assertEquals(1, ((ViewPager) view("look_ViewPagerID")).getAdapter().getCount());
		tap("look_toDel_ID");
		waitFor("GoTask", () -> top() == task);
		assertNull(GoTask.firstUpload);
		pick("in_img1");
		tap("jietushilie");
		waitFor("example page", () -> top() instanceof WebActivity);
		assertEquals(ApiUrls.TASK_WEB_URL + "1", ((WebActivity) top()).url);
		back();
		waitFor("GoTask", () -> top() == task);

		tap("gotask_ButtonID");
		waitFor("GoTaskFinish", () -> top() instanceof GoTaskFinish);
		assertEquals("佣金金额:1.50金币", text("goTask_Finish_text3ID"));
		assertTrue(text("goTask_Finish_text1ID").startsWith("预计审核时间:"));
		assertNull(notification());
		// the operator approves the order under review and pays the commission
		assertTrue(Tasks.review(task.taskId, true, null));
		assertTrue(Tasks.pay(task.taskId));
		assertEquals(1.5, u.balance, 0.001);
	}

	// ---- task submitted, back to the task progress tab

	@Test
	public void submittedScreenReturnsToTaskProgress() throws Exception {
		openGoTask();
		back();
		back();
		tap("Main_Task_manageID");
		waitFor("doing row", () -> view("Task_ButtonID") != null);
		tap("Task_ButtonID");
		waitFor("GoTask", () -> top() instanceof GoTask);
		pick("in_img1");
		tap("gotask_ButtonID");
		waitFor("GoTaskFinish", () -> top() instanceof GoTaskFinish);
		assertEquals("返回任务进展", text("goTask_Finish_ButtonID"));
		tap("goTask_Finish_ButtonID");
		waitFor("MainActivity", () -> top() instanceof MainActivity);
		waitFor("checking row", () -> view("Task_ButtonID") == null);
	}

	// ---- resume from the notification; submitted from there, back returns to the start

	@Test
	public void notificationReopensTheTask() throws Exception {
		GoTask task = openGoTask();
		Intent tapped = shadowOf(notification().contentIntent).getSavedIntent();
		launch(tapped);
		assertTrue(top() instanceof GoTask && top() != task);
		assertEquals(task.taskId, ((GoTask) top()).taskId);
		pick("in_img1");
		tap("gotask_ButtonID");
		waitFor("GoTaskFinish", () -> top() instanceof GoTaskFinish);
		assertFalse(text("goTask_Finish_ButtonID").startsWith("返回任务"));
		back();
		assertTrue(top() instanceof InitActivity);
	}

	// ---- give up from the task page

	@Test
	public void givingUpCancelsTheOrder() throws Exception {
		GoTask task = openGoTask();
		tap("放弃任务");
		assertEquals("确认放弃此任务吗?", text("title1"));
		tap("text2");
		waitFor("GoTask closed", () -> task.isFinishing());
		assertEquals("已放弃该任务", toast());
		assertNull(notification());
		waitFor("task list", () -> top() instanceof TaskListActivity);
		take("1002");
	}

	// ---- the two screens nothing links to

	@Test
	public void taskStepAndFavouriteTaskScreensOpenAndClose() {
		launch(TaskStepActivity.class);
		assertNotNull(view("TitleLayoutID"));
		back();
		assertNull(top());
		launch(TaskTaoBaoActivity.class);
		assertEquals("收藏任务列表", text("titleText"));
		back();
		assertNull(top());
	}

	// ---- rules

	@Test
	public void anOrderNotTheUsersIsRefused() throws Exception {
		openGoTask();
		// another account is signed in on this phone when the first one's notification is tapped
		UserInfo.getUserInfo().setUserid(user().id);
		GoTask task = (GoTask) launch(shadowOf(notification().contentIntent).getSavedIntent());
		pick("in_img1");
		tap("gotask_ButtonID");
		waitFor("toast", () -> "订单不存在".equals(toast()));
		assertSame(task, top());
	}

	@Test
	public void theTwentyFirstRefreshInAMinuteIsRefused() throws Exception {
		TaskListActivity list = openTaskList();
		for (int i = 0; i < 20; i++) pull(list.refreshWebView);
		assertNull(dialog());
		pull(list.refreshWebView);
		assertEquals("1分钟刷新不要超过20次,请稍后再试", text("title"));
		tap("text2");
		assertNull(dialog());
	}

	// ---- helpers

	/** Signs in a user with one approved Taobao account and opens its task list from the home tab. */
	private TaskListActivity openTaskList() throws Exception {
		u = user();
		accountId = bindAccount("buyer_" + u.id);
		Accounts.reviewTaobao(accountId, "1", "");
		signInWithKey();
		waitFor("bound account row", () -> view("main_bind_taobao_account_RelaytoutID") != null);
		tap("main_bind_taobao_account_RelaytoutID");
		waitFor("TaskListActivity", () -> top() instanceof TaskListActivity);
		TaskListActivity list = (TaskListActivity) top();
		page = get(shadowOf(list.webView).getLastLoadedUrl(), ua(list));
		return list;
	}

	/** Signs u in and waits for the hourly key that task pages take as the user agent. */
	private void signInWithKey() throws Exception {
		signIn(u);
		waitFor("hourly key", () -> u.authKey != null && u.authKey.equals(UserInfo.getUserInfo().getUserAgent()));
	}

	/** openTaskList, then takes task 1001 into GoTask. */
	private GoTask openGoTask() throws Exception {
		openTaskList();
		return take("1001");
	}

	/** Taps the list page's receive link for that task: its answer page hands the order to initTask.receiveTask. */
	private GoTask take(String taskId) {
		assertTrue(tap("领取任务" + taskId));
		waitFor("GoTask", () -> top() instanceof GoTask);
		return (GoTask) top();
	}

	/** Binds a Taobao account for u as the binding screen posts it (under review until approved); its id. */
	private String bindAccount(String name) {
		String reply = new MultipartUploader(Robolectric.setupActivity(Activity.class), ApiUrls.bindTaobaoUrl,
				ApiParams.buildAuthParams(name, null, DEVICE_ID, u.id, "1", Gallery.picture().getPath(), null)).execute();
		return JSON.parseObject(reply).getJSONObject("data").getJSONObject("taobao_bind_info").getString("id");
	}

	/** A slot's dialog, then "pick from the gallery". */
	private void pick(String slot) {
		tap(slot);
		tap("cButton2");
		step();
	}

	/** The task progress tab's row of rejected tasks. */
	private View rejectedRow() {
		View row = view("审核不通过的任务");
		while (!"task_LayoutID".equals(idName(row))) row = (View) row.getParent();
		return row;
	}

	private Notification notification() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
	}

	private String ua(TaskListActivity list) {
		return list.webView.getSettings().getUserAgentString();
	}
}
