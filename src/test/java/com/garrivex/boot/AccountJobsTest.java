// Accounts and settings: QQ binding, profile, Taobao accounts, settings, password change; each started
// as a user starts it, against the backend stand-in; then the rules the jobs rest on.
package com.garrivex.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.example.dialog.MessageDialog;
import com.example.dialog.UpdateDialog;
import com.garrivex.bean.Bind_Taobao_Info;
import com.garrivex.bean.UserInfo;
import com.garrivex.main.HomeFragment;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.UserDbHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import backend.Accounts;
import backend.Backend;
import backend.Store;

public class AccountJobsTest extends AppTestBase {
	/**
	 * The current test's user. Tests read its backend fields (headPic, sex, address, password) to
	 * check what the app sent.
	 */
	Store.User u;

	@Before
	public void signedIn() throws Exception {
		u = user();
		signIn(u);
		// Lets the main screen finish its first loads, so the tab tap below lands on a stable
		// screen.
		settle();
		myTab();
	}

	// ---- bind QQ

	@Test
	public void bindQqThenReviewStatesShow() {
		open("my_bind_QQ_StatusID", BindQQActivity.class);
		// Submitting is disabled until a QQ number is typed.
		assertFalse(view("Bind_QQ_Button_ID").isEnabled());
		type("Bind_QQ_Edit1_ID", "12345678");
		assertTrue(view("Bind_QQ_Button_ID").isEnabled());
		tap("Bind_QQ_Button_ID");
		waitFor("back on the my tab", () -> top() instanceof MainActivity);
		assertEquals("绑定QQ账号成功", toast());
		assertEquals("12345678", UserInfo.getQq().getQq());
		// After submitting, the backend holds state "0" until a review changes it.
		assertEquals("0", Accounts.qqInfo(u.id).getString("state"));

		// Plays a refusal: state "2" with reasons separated by ';'. The screen numbers them one
		// per line, as checked below.
		Accounts.reviewQq(u.id, "2", "号码不存在;非本人QQ");
		// Leaving and returning makes the my tab reload, so the new review state shows there.
		awayAndBack();
		assertNotNull(view("审核不通过"));
		open("my_bind_QQ_StatusID", BindQQActivity.class);
		assertEquals("审核不通过", text("restartQQ_StatusID"));
		assertEquals("审核不通过原因:\n1.号码不存在\n2.非本人QQ", text("restartQQ_ReasonID"));
		assertEquals("重新绑定", text("Bind_QQ_Button_ID"));
		// On a refused binding, the first tap only reopens the input; the second tap submits the
		// new number.
		tap("Bind_QQ_Button_ID");
		type("Bind_QQ_Edit1_ID", "87654321");
		tap("Bind_QQ_Button_ID");
		waitFor("back on the my tab", () -> top() instanceof MainActivity);
		assertEquals("87654321", Accounts.qqInfo(u.id).getString("qq"));
		assertEquals("0", Accounts.qqInfo(u.id).getString("state"));

		// State "3" with no reason shows as frozen, with the bound number in place of reasons.
		Accounts.reviewQq(u.id, "3", null);
		awayAndBack();
		open("my_bind_QQ_StatusID", BindQQActivity.class);
		assertEquals("账号冻结", text("restartQQ_StatusID"));
		assertEquals("QQ：87654321", text("restartQQ_NameID"));
	}

	// ---- profile

	@Test
	public void profileUploadsHeadPictureSexAndCity() throws Exception {
		open("my_PersonInfoID", BindCodeActivity.class);
		// The picture comes from the host's gallery pick, which answers with PICKED, and is then
		// uploaded.
		tap("Code_head_PicID");
		// Waits for both the backend's stored URL and the app's cached UserInfo, since the toast
		// only follows the reply.
		waitFor("head picture stored", () -> u.headPic != null && UserInfo.getInfo() != null);
		settle();
		assertEquals("上传成功", toast());
		assertEquals(u.headPic, UserInfo.getInfo().getHead_pic());
		// The stored address must serve non-empty bytes, so the upload really kept the picture.
		try (InputStream in = new URL(u.headPic).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}

		tap("Code_sexID");
		tap("nv");
		waitFor("sex stored", () -> "女".equals(u.sex));
		settle();
		assertEquals("上传成功", toast());
		assertEquals("女", text("Code_sex_textID"));
		assertEquals("女", UserInfo.getInfo().getSex());

		tap("Code_cityID");
		// The city picker opens preset to 北京 北京 东城, so confirming stores that address.
		assertEquals("北京 北京 东城", text("city_textID"));
		tap("city_buttonID");
		waitFor("address stored", () -> "北京 北京 东城".equals(u.address));
		settle();
		assertEquals("上传成功", toast());
		assertEquals("北京 北京 东城", text("Code_city_textID"));

		// Reopening the screen shows the values again, so they are read back rather than only held
		// by the closed screen.
		back();
		open("my_PersonInfoID", BindCodeActivity.class);
		assertEquals("女", text("Code_sex_textID"));
		assertEquals("北京 北京 东城", text("Code_city_textID"));

		// the my tab loads the head picture through one request queue, however often it starts
		back();
		waitFor("my tab", () -> top() instanceof MainActivity);
		// Each started Volley RequestQueue runs its own NetworkDispatcher threads. An unchanged
		// count after two restarts of the tab means the queue is reused.
		long dispatchers = volleyDispatchers();
		awayAndBack();
		awayAndBack();
		assertEquals(dispatchers, volleyDispatchers());
	}

	/**
	 * Counts live threads of Volley's NetworkDispatcher class across the whole JVM.
	 */
	private static long volleyDispatchers() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
	}

	@Test
	public void profileIgnoresAGonePictureAndTellsAReplyThatIsNoJson() throws Exception {
		open("my_PersonInfoID", BindCodeActivity.class);
		// An item the host's Gallery does not hold: its query returns no row, so the app must stay
		// on the screen and upload nothing.
		picked = Uri.parse("content://media/external/images/media/2");
		tap("Code_head_PicID");
		settle();
		assertTrue(top() instanceof BindCodeActivity);
		assertNull(u.headPic);
		// The profile update path now answers HTML instead of JSON. The app must show the
		// connection-failure toast, open no dialog, and store nothing.
		answer(ApiUrls.updateUserInfoUrl, r -> "<html>维护中</html>");
		tap("Code_sexID");
		tap("nv");
		waitFor("failure told", () -> "服务器连接失败".equals(toast()));
		assertNull(dialog());
		assertNull(u.sex);
	}

	// ---- bind a Taobao account

	/** From the my tab: the list, its add button, the form filled and submitted. */
	private void bindTaobao(String account) {
		open("my_to_Bind_TaoBaoID", BindTaoBaoInfoActivity.class);
		tap("New_TaoBao_ButtonID");
		settle();
		// The form fragment must receive the user id in its arguments.
		assertEquals(u.id, ((BindTaoBaoInfoActivity) top()).getSupportFragmentManager()
				.findFragmentById(R.id.bind_taobao_accout_fragmentID).getArguments().getString("userid"));
		type("attentEditID1", account);
		tap("i_upload_img1");
		tap("cButton2");
		settle();
		tap("bind_Taobao_ButtonID");
		waitFor("BindTaobaoFinsih", () -> top() instanceof BindTaobaoFinsih);
	}

	@Test
	public void bindTaobaoShowsReviewThenApprovedAccountTakesTasks() {
		open("my_to_Bind_TaoBaoID", BindTaoBaoInfoActivity.class);
		assertEquals("还没有绑定淘宝账号", text("NoDataID"));
		tap("New_TaoBao_ButtonID");
		settle();
		tap("bind_taobao_example_ButtonID");
		waitFor("example page", () -> top() instanceof WebActivity);
		// TAG 24 is the code TitleBar turns into the 绑定示例 title.
		assertEquals(24, top().getIntent().getIntExtra("TAG", 0));
		back();
		settle();
		type("attentEditID1", "buyer_one");
		// Without a screenshot the submit is refused with a toast, and the form stays open.
		tap("bind_Taobao_ButtonID");
		assertEquals("请上传截图", toast());
		tap("i_upload_img1");
		tap("cButton2");
		settle();
		// Tapping the slot again once a picture is attached offers a preview (cButton0). Deleting
		// there clears the picture, so the next submit is refused again.
		tap("i_upload_img1");
		tap("cButton0");
		waitFor("preview", () -> top() instanceof LookTaoBaoPicture);
		tap("look_toDel_ID");
		waitFor("form again", () -> top() instanceof BindTaoBaoInfoActivity);
		tap("bind_Taobao_ButtonID");
		assertEquals("请上传截图", toast());
		tap("i_upload_img1");
		tap("cButton2");
		settle();
		tap("bind_Taobao_ButtonID");
		waitFor("BindTaobaoFinsih", () -> top() instanceof BindTaobaoFinsih);
		assertEquals("buyer_one", text("Bind_taobao_Account_Name_FinishID"));
		assertEquals("审核中(不可用)", text("Bind_taobao_Account_Status_FinishID"));
		// One record is stored, with use_flag "0" until review and the uploaded screenshot as
		// lev_pic.
		List<com.alibaba.fastjson.JSONObject> stored = Accounts.taobaoAccounts(u.id);
		assertEquals(1, stored.size());
		assertEquals("0", stored.get(0).getString("use_flag"));
		assertNotNull(stored.get(0).getString("lev_pic"));
		tap("Bind_TaoBao_Finish_ButtonID");
		waitFor("my tab", () -> top() instanceof MainActivity);

		// Review "1" approves. The home tab then shows the account's daily quota, and its row
		// opens the task list with position "0".
		Accounts.reviewTaobao(stored.get(0).getString("id"), "1", null);
		awayAndBack();
		tap("IndexId");
		settle();
		assertNotNull(view("今日可接:30单"));
		tap("main_bind_taobao_account_RelaytoutID");
		waitFor("its task list", () -> top() instanceof TaskListActivity);
		assertEquals("0", top().getIntent().getStringExtra("position"));
		back();
		waitFor("home", () -> top() instanceof MainActivity);
		settle();

		// Opens the finish screen directly with the approved account from HomeFragment's shared
		// list. Its button now leads to the task list instead of back to the my tab, as it did for
		// the unreviewed account.
		Bind_Taobao_Info approved = (Bind_Taobao_Info) HomeFragment.getSharedAccounts().get(0);
		launch(new Intent(app, BindTaobaoFinsih.class).putExtra("NAME", "buyer_one").putExtra("bindInfo", approved));
		tap("Bind_TaoBao_Finish_ButtonID");
		waitFor("task list", () -> top() instanceof TaskListActivity);
		assertEquals("0", top().getIntent().getStringExtra("position"));
	}

	@Test
	public void backStepsFromFormToListThenCloses() {
		open("my_to_Bind_TaoBaoID", BindTaoBaoInfoActivity.class);
		tap("New_TaoBao_ButtonID");
		settle();
		assertNotNull(view("attentEditID1"));
		// Back first leaves the form for the list inside the same activity; only the second back
		// closes the activity.
		back();
		settle();
		assertNotNull(view("New_TaoBao_ButtonID"));
		back();
		waitFor("my tab", () -> top() instanceof MainActivity);
		// with a position (the home tab's "+再绑" row) the form opens directly, and back closes it
		launch(new Intent(app, BindTaoBaoInfoActivity.class).putExtra("position", "0"));
		settle();
		assertNotNull(view("attentEditID1"));
		back();
		waitFor("my tab", () -> top() instanceof MainActivity);
	}

	// ---- delete a refused Taobao account (only a refused one shows the delete button)

	@Test
	public void refusedTaobaoAccountIsDeleted() throws Exception {
		bindTaobao("buyer_two");
		back();
		waitFor("my tab", () -> top() instanceof MainActivity);
		awayAndBack();
		open("my_to_Bind_TaoBaoID", BindTaoBaoInfoActivity.class);
		assertEquals("审核中(不可接任务)", text("Bind_taobao_Account_StatusID"));
		assertNull(view("Bind_taobao_Account_DELID"));
		back();
		waitFor("my tab", () -> top() instanceof MainActivity);
		// Refuses the only account, with two reasons separated by ';'.
		Accounts.reviewTaobao(Accounts.taobaoAccounts(u.id).get(0).getString("id"), "2", "截图不清晰;账号名不符");
		awayAndBack();
		open("my_to_Bind_TaoBaoID", BindTaoBaoInfoActivity.class);
		assertEquals("审核不通过(不可接任务)", text("Bind_taobao_Account_StatusID"));
		assertEquals("审核不通过原因:\n1.截图不清晰\n2.账号名不符", text("Bind_taobao_Account_ReasonID"));
		assertNull(view("NoDataID"));
		// The array lets the lambda use a value assigned after it is built. answer returns the
		// backend's own handler, which the wrapper calls after a 300 ms pause, so the delete reply
		// arrives late.
		Backend.Handler[] own = { null };
		own[0] = answer(ApiUrls.bindTaobaoUrl, r -> {
			Thread.sleep(300);
			return own[0].handle(r);
		});
		tap("Bind_taobao_Account_DELID");
		Thread.sleep(1500); // the reply comes to the worker thread while the UI thread does not run
		// Still one account, because the shared list may change only when the main looper runs,
		// not from the reply's worker thread.
		assertEquals(1, HomeFragment.getSharedAccounts().size());
		waitFor("row removed", () -> view("Bind_taobao_Account_NameID") == null);
		assertEquals("还没有绑定淘宝账号", text("NoDataID"));
		assertTrue(Accounts.taobaoAccounts(u.id).isEmpty());
		// Once the row is gone, the backend and the shared list both hold nothing.
		assertTrue(HomeFragment.getSharedAccounts().isEmpty());
	}

	// ---- settings

	@Test
	public void settingsClearCacheCheckVersionAboutFeedbackLogout() throws Exception {
		// A 2048-byte file in the cache directory gives the clearing something to delete and
		// report.
		File cached = new File(app.getCacheDir(), "old.bin");
		java.nio.file.Files.write(cached.toPath(), new byte[2048]);
		open("my_settingID", SettingActivity.class);
		assertEquals("检查新版本(当前版本1.0)", text("VersionNameID"));
		assertTrue(text("setting_clearTextID").startsWith("清除缓存("));
		tap("to_Clearid");
		// The toast text is the assertion message, so a failure shows what was displayed.
		assertTrue(toast(), toast().startsWith("清除缓存") && toast().endsWith("成功"));
		assertFalse(cached.exists());

		tap("to_CheckVersionID");
		waitFor("version answer", () -> "当前版本已经最新".equals(toast()));

		tap("to_AboutID");
		waitFor("about page", () -> top() instanceof WebActivity);
		assertEquals(26, top().getIntent().getIntExtra("TAG", 0));
		// The about page's address carries the installed version as a query parameter.
		assertEquals("https://app.taskhub.example/web/load_about?version=1.0", shadowOf(find(WebView.class)).getLastLoadedUrl());
		back();
		waitFor("settings", () -> top() instanceof SettingActivity);

		tap("to_ErrorID");
		waitFor("feedback", () -> top() instanceof ErrorBackActivity);
		back();
		waitFor("settings", () -> top() instanceof SettingActivity);

		// Logging out calls System.exit, which ExitGuard turns into the exited flag. The saved
		// user is gone, so the restart shows the login screen.
		tap("finishLogin_Button_ID");
		waitFor("login screen", () -> top() instanceof LoginActivity);
		assertTrue(exited);
		assertNull(new UserDbHelper(app).loadUser());
	}

	// ---- change password

	@Test
	public void changePasswordThenNewPasswordLogsIn() {
		open("my_settingID", SettingActivity.class);
		open("to_modfiyMimaID", ModfiyMiMaActivity.class);
		assertFalse(view("Modify_MiMa_Button_ID").isEnabled());
		// Arguments are old, new and confirm; the button enables only after all three are filled.
		fillPasswords("123456", "abcdef", "abcdef");
		assertTrue(view("Modify_MiMa_Button_ID").isEnabled());
		tap("Modify_MiMa_Button_ID");
		waitFor("screen closes", () -> top() instanceof SettingActivity);
		assertEquals("密码修改成功", toast());
		assertEquals("abcdef", u.password);
		// The new password must reach both the backend and the local user database that signIn
		// reads.
		assertEquals("abcdef", new UserDbHelper(app).loadUser().getPassword());

		tap("finishLogin_Button_ID");
		waitFor("login screen", () -> top() instanceof LoginActivity);
		// logIn waits for MainActivity, so reaching it proves the backend accepts the new
		// password.
		logIn(u.phone, "abcdef");
	}

	// ---- rules

	private void fillPasswords(String old, String pwd, String confirm) {
		type("Modify_MiMa_Edit1_ID", old);
		type("Modify_MiMa_Edit2_ID", pwd);
		type("Modify_MiMa_Edit3_ID", confirm);
	}

	@Test
	public void passwordRules() {
		open("my_settingID", SettingActivity.class);
		open("to_modfiyMimaID", ModfiyMiMaActivity.class);
		fillPasswords("123456", "abc", "abc");
		tap("Modify_MiMa_Button_ID");
		// A 3-character new password fails the local 6–20 length check, and the new-password field
		// is cleared.
		assertEquals("密码要求:6-20长度", toast());
		assertEquals("", text("Modify_MiMa_Edit2_ID"));
		fillPasswords("123456", "abcdef", "abcdeg");
		tap("Modify_MiMa_Button_ID");
		// Mismatched new and confirm passwords are caught locally, before any request.
		assertEquals("新密码和确认密码必须一致", toast());
		fillPasswords("654321", "abcdef", "abcdef");
		tap("Modify_MiMa_Button_ID");
		// A wrong old password is caught only by the backend, so this waits for its reply. The
		// screen stays open, and the stored password is unchanged.
		waitFor("backend's answer", () -> "原密码错误".equals(toast()));
		assertTrue(top() instanceof ModfiyMiMaActivity);
		assertEquals("123456", u.password);
	}

	@Test
	public void versionComparisonOutcomes() {
		open("my_settingID", SettingActivity.class);
		// an obsolete installed version: forced update
		Store.appVersion = "1.0";
		Store.historyVersion = "0.9,1.0";
		tap("to_CheckVersionID");
		waitFor("forced update", () -> dialog() instanceof MessageDialog);
		assertEquals("有新版本，是否更新", text("title"));
		tap("text2");
		// text2 hands the download link outside the app, and the host records it as the last
		// outside intent.
		assertEquals("https://www.taskhub.example/web/androidDownloadLink", lastOutside().getDataString());
		dialog().dismiss();
		// newer, optional
		Store.historyVersion = "";
		Store.appVersion = "1.0.1";
		Store.updateFlag = "0";
		tap("to_CheckVersionID");
		waitFor("optional update", () -> dialog() instanceof UpdateDialog);
		tap("text1");
		assertNull(dialog());
		// newer, forced
		Store.appVersion = "1.2";
		Store.updateFlag = "1";
		tap("to_CheckVersionID");
		waitFor("forced update", () -> dialog() instanceof MessageDialog);
		dialog().dismiss();
		// older or equal: nothing to do
		Store.appVersion = "0.9";
		tap("to_CheckVersionID");
		waitFor("latest", () -> "当前版本已经最新".equals(toast()));
	}
}
