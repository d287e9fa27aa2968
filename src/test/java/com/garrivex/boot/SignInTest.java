// Start and sign-in: launch, log in, registration, password recovery, one-device session, hourly key,
// push click, crash handler; each started as a user starts it, against the backend stand-in.
package com.garrivex.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.example.dialog.LoadingDialog;
import com.garrivex.bean.UserInfo;
import com.garrivex.util.ApiUrls;
import com.garrivex.util2.CrashHandler;
import com.garrivex.util2.UserDbHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * Each test runs the app as a user would, from launch or the login screen, and checks the screens
 * shown along with the backend's user record.
 */
public class SignInTest extends AppTestBase {
	/**
	 * A day in milliseconds, used to age the saved login.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;

	// ---- launch, no saved login

	@Test
	public void launchWithoutSavedLoginOpensLogin() {
		launchApp();
		// A loading dialog shows while start-up decides which screen to open.
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		waitFor("LoginActivity", () -> top() instanceof LoginActivity);
		assertEquals("登录", text("titleText"));
		assertNotNull(view("Login_toRegist_ID"));
		assertNotNull(view("Login_Edit1_ID"));
		assertNotNull(view("Login_Edit2_ID"));
	}

	// ---- launch with a saved login

	@Test
	public void launchWithRecentSavedLoginOpensMain() throws Exception {
		Store.User u = user();
		MainActivity main = signIn(u);
		Intent i = main.getIntent();
		assertEquals(u.id, i.getStringExtra("userid"));
		assertEquals(u.phone, i.getStringExtra("phone_num"));
		assertEquals(DEVICE_ID, i.getStringExtra("imei"));
		assertEquals(DEVICE_ID, u.device);
	}

	@Test
	public void savedLoginOfSevenDaysOpensLogin() throws Exception {
		Store.User u = user();
		// A login saved seven days ago is treated as expired: the login screen opens and the
		// backend never records this device.
		new UserDbHelper(app).saveUser(u.phone, u.password, System.currentTimeMillis() - 7 * DAY);
		launchToLogin();
		settle();
		assertTrue(top() instanceof LoginActivity);
		assertNull(u.device);
	}

	@Test
	public void savedLoginWithoutNetworkOpensLogin() throws Exception {
		Store.User u = user();
		new UserDbHelper(app).saveUser(u.phone, u.password, System.currentTimeMillis() - DAY);
		// With no active network even a one-day-old login falls back to the login screen, with a
		// no-network toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		launchToLogin();
		assertEquals("无网络连接", toast());
		assertNull(u.device);
	}

	@Test
	public void forcedUpdateShowsDialogThatOpensDownloadPage() throws Exception {
		// A higher backend version with update flag "1" holds the app on InitActivity behind an
		// update dialog, whose text2 button opens the download link outside the app.
		Store.appVersion = "9.0";
		Store.updateFlag = "1";
		Store.User u = user();
		new UserDbHelper(app).saveUser(u.phone, u.password, System.currentTimeMillis());
		launchApp();
		waitFor("update dialog", () -> "有新版本，是否更新".equals(text("title")));
		assertTrue(top() instanceof InitActivity);
		tap("text2");
		assertEquals(ApiUrls.androidDownloadLinkUrl, lastOutside().getDataString());
	}

	// ---- log in

	@Test
	public void loginOpensMainAndSavesLogin() {
		Store.User u = user();
		launchToLogin();
		logIn(u.phone, "123456");
		assertEquals(u.id, top().getIntent().getStringExtra("userid"));
		// Logging in binds the account to this device and saves the phone and password locally for
		// the next launch.
		assertEquals(DEVICE_ID, u.device);
		UserInfo saved = new UserDbHelper(app).loadUser();
		assertEquals(u.phone, saved.getUser_name());
		assertEquals("123456", saved.getPassword());
	}

	@Test
	public void loginErrorsAreToasted() {
		Store.User u = user();
		launchToLogin();
		tap("Login_Button_ID");
		assertEquals("请输入手机号码", toast());
		type("Login_Edit1_ID", u.phone);
		tap("Login_Button_ID");
		assertEquals("请输入密码", toast());
		// This number fails the local phone-format check, so the request is never sent; the wrong
		// password below reaches the backend and is refused there.
		type("Login_Edit1_ID", "12012345678");
		type("Login_Edit2_ID", "123456");
		tap("Login_Button_ID");
		assertEquals("手机号码不正确", toast());
		type("Login_Edit1_ID", u.phone);
		type("Login_Edit2_ID", "654321");
		tap("Login_Button_ID");
		waitFor("wrong password toast", () -> "密码错误".equals(toast()));
		assertTrue(top() instanceof LoginActivity);
		assertNull(u.device);
	}

	// ---- register

	@Test
	public void registerFromLoginTitleBarOpensMain() {
		RegistActivity regist = openRegist();
		String phone = "13912340001";
		type("Regist_Edit1_ID", phone);
		assertTrue(tap("Regist_Get_ID"));
		// Type "1" is the registration code; the send button then counts down and stays disabled.
		waitFor("SMS code", () -> Store.lastCode(phone, "1") != null);
		waitFor("countdown", () -> text("Regist_Get_ID").endsWith("秒后重新获取"));
		assertFalse(view("Regist_Get_ID").isEnabled());
		fillRegist("abc123", "abc123", Store.lastCode(phone, "1"), "87654321");
		assertTrue(tap("Regist_Button_ID"));
		waitFor("MainActivity", () -> top() instanceof MainActivity);
		regist.codeCounting = true;
		Store.User u = Store.byPhone(phone);
		assertEquals("abc123", u.password);
		assertEquals("87654321", u.qq);
		// The invite field was left empty, so no inviter is recorded.
		assertNull(u.inviter);
		assertEquals(DEVICE_ID, u.device);
		assertEquals(u.id, top().getIntent().getStringExtra("userid"));
		assertEquals(phone, new UserDbHelper(app).loadUser().getUser_name());
	}

	@Test
	public void registerRefusesDifferentPasswordsAndWrongCode() {
		RegistActivity regist = openRegist();
		String phone = "13912340002";
		type("Regist_Edit1_ID", phone);
		tap("Regist_Get_ID");
		waitFor("SMS code", () -> Store.lastCode(phone, "1") != null);
		String code = Store.lastCode(phone, "1");
		fillRegist("abc123", "abc124", code, "87654321");
		tap("Regist_Button_ID");
		assertEquals("密码不一致", toast());
		// Picks a code that is sure to differ from the real one.
		String wrong = code.equals("000000") ? "111111" : "000000";
		fillRegist("abc123", "abc123", wrong, "87654321");
		tap("Regist_Button_ID");
		waitFor("wrong code toast", () -> "验证码错误".equals(toast()));
		regist.codeCounting = true;
		// Both refusals leave no account created for the phone.
		assertNull(Store.byPhone(phone));
		assertTrue(top() instanceof RegistActivity);
	}

	/** Launches the app and waits for the login screen. */
	private void launchToLogin() {
		launchApp();
		waitFor("LoginActivity", () -> top() instanceof LoginActivity);
	}

	private RegistActivity openRegist() {
		launchToLogin();
		assertTrue(tap("Login_toRegist_ID"));
		assertTrue(top() instanceof RegistActivity);
		assertEquals("注册", text("titleText"));
		return (RegistActivity) top();
	}

	private void fillRegist(String pwd, String confirm, String code, String qq) {
		type("Regist_Edit2_ID", pwd);
		type("Regist_Edit6_ID", confirm);
		type("Regist_Edit3_ID", code);
		type("Regist_Edit4_ID", qq);
	}

	// ---- find password

	@Test
	public void findPasswordSetsNewPassword() {
		Store.User u = user();
		FindPassWordActivity find = openFindPassword(u);
		// Type "2" is the recovery code; a mismatched confirmation is refused locally and the
		// password stays unchanged.
		type("Find_Edit2_ID", Store.lastCode(u.phone, "2"));
		type("Reset_Edit1_ID", "newpass1");
		type("Reset_Edit2_ID", "newpass2");
		tap("Find_Next_ID");
		assertEquals("密码不一致", toast());
		assertEquals("123456", u.password);
		type("Reset_Edit2_ID", "newpass1");
		assertTrue(tap("Find_Next_ID"));
		waitFor("new password", () -> "newpass1".equals(u.password));
		find.countingDown = true;
		// the other screens close and the login screen stays for the new password
		waitFor("LoginActivity", () -> top() instanceof LoginActivity);
		// Recovery closes its own screens but not the app, leaving the login screen to accept the
		// new password.
		assertFalse(exited);
		logIn(u.phone, "newpass1");
	}

	@Test
	public void findPasswordCodeRefusedForUnknownPhone() {
		launchToLogin();
		tap("Login_ButtonForgot_ID");
		type("Find_Edit1_ID", "13712349999");
		assertTrue(tap("Find_Get_ID"));
		waitFor("unknown phone toast", () -> "该手机号未注册".equals(toast()));
		// An unregistered phone is refused and no recovery code is stored for it.
		assertNull(Store.lastCode("13712349999", "2"));
		((FindPassWordActivity) top()).countingDown = true;
	}

	private FindPassWordActivity openFindPassword(Store.User u) {
		launchToLogin();
		assertTrue(tap("Login_ButtonForgot_ID"));
		assertTrue(top() instanceof FindPassWordActivity);
		type("Find_Edit1_ID", u.phone);
		assertTrue(tap("Find_Get_ID"));
		waitFor("SMS code", () -> Store.lastCode(u.phone, "2") != null);
		waitFor("countdown", () -> text("Find_Get_ID").endsWith("秒后重新获取"));
		return (FindPassWordActivity) top();
	}

	// ---- signed in elsewhere

	@Test
	public void callAfterLoginElsewhereOpensResettingLogin() throws Exception {
		openResettingLogin();
		assertTrue(tap("Resetting_Login_Button_ID"));
		// Both the relogin button and the back key end the session and leave the login screen on
		// top.
		assertTrue(exited);
		assertTrue(top() instanceof LoginActivity);
	}

	@Test
	public void backKeyOnResettingLoginOpensLogin() throws Exception {
		openResettingLogin();
		back();
		assertTrue(exited);
		assertTrue(top() instanceof LoginActivity);
	}

	/** The same account signs in on another phone (its check_login_log call); the next call of this phone is refused. */
	private void openResettingLogin() throws Exception {
		Store.User u = user();
		signIn(u);
		// Logging in from another device id moves the account to that device, so the next request
		// from this phone, the version check, is refused.
		post(ApiUrls.checkLoginLogUrl, "userid", u.id, "phone_id", "860000000000999", "platform", "android", "app_version", "1.0");
		assertEquals("860000000000999", u.device);
		launch(SettingActivity.class);
		tap("to_CheckVersionID");
		waitFor("ResettingLoginActivity", () -> top() instanceof ResettingLoginActivity);
	}

	// ---- hourly key

	@Test
	public void loginFetchesAuthKey() throws Exception {
		Store.User u = user();
		signIn(u);
		// After sign-in the key is fetched asynchronously; it becomes the user agent and is stored
		// under the user's id in the app's preferences.
		waitFor("auth key", () -> u.authKey != null && u.authKey.equals(UserInfo.getUserInfo().getUserAgent()));
		assertEquals(u.authKey, app.getSharedPreferences("renqibox", Context.MODE_PRIVATE).getString(u.id, null));
	}

	// ---- push click

	@Test
	public void clickedPushOpensWebPage() {
		String url = "https://www.taskhub.example/activity/load_activity1125";
		// A clicked push carrying this URL opens WebActivity with that URL and TAG 33.
		push(url);
		waitFor("WebActivity", () -> top() instanceof WebActivity);
		assertEquals(url, top().getIntent().getStringExtra("url"));
		assertEquals(33, top().getIntent().getIntExtra("TAG", 0));
	}

	// ---- crash handler

	@Test
	public void uncaughtExceptionGoesThroughCrashHandler() throws Exception {
		Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
		// The app installs CrashHandler as the default handler, so an exception on any thread is
		// written to crash.log in the files directory.
		assertTrue(h instanceof CrashHandler);
		Thread t = new Thread(() -> {
			throw new IllegalStateException("crash-test");
		});
		t.start();
		t.join();
		String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "crash.log").toPath()), "UTF-8");
		assertTrue(log.contains("crash-test"));
	}
}
