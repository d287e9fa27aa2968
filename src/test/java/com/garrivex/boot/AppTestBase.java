// Shared base of the app's tests and of the start command (stubs/server/backend/Launcher): it plays the
// phone around the app under Robolectric (device id, started activities and services, gallery picks,
// System.exit, the web view's renderer, notifications and push) and the user (tap, type, back, pull),
// against the backend stand-in.
package com.garrivex.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garrivex.bean.UserInfo;
import com.garrivex.util2.SignUtils;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	public static final String DEVICE_ID = "860000000000001";
	public static final Uri PICKED = Uri.parse("content://media/external/images/media/1");

	protected Application app;
	/** The app's activities, oldest first; ended ones are dropped. */
	protected final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	/** Every activity the app started, in order (ended ones too). */
	protected final List<Activity> started = new ArrayList<>();
	protected final Map<String, Service> services = new HashMap<>();
	/** Intents the app handed outside itself (browser, QQ chat, ...). */
	protected final List<Intent> outside = new ArrayList<>();
	/** Set when the app called System.exit (the host ends the app, not the JVM). */
	protected boolean exited;
	private final List<Activity> paused = new ArrayList<>();
	private long clock, drawn;
	private android.graphics.Canvas canvas;
	private static int phones;
	/** The page each web view shows, as the host's renderer fetched it. */
	private final Map<WebView, Page> pages = new WeakHashMap<>();
	/** What a pick from the gallery answers: PICKED, or an item the gallery no longer holds. */
	protected Uri picked = PICKED;
	/** The backend's own handlers of the paths a test answers itself. */
	private final Map<String, Backend.Handler> replaced = new HashMap<>();

	@Before
	public void setUpHost() {
		Backend.start();
		Backend.reset();
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		Robolectric.setupContentProvider(Gallery.class, "media");
		ExitGuard.install();
		freshProcess();
		clock = System.nanoTime();
	}

	/** A new process of the app: none of the last one's statics (stored data stays). */
	private void freshProcess() {
		com.garrivex.util2.BaseApplication.getInstance().getActivities().clear();
		com.garrivex.main.HomeFragment.getSharedAccounts().clear();
		UserInfo.setBalance(null);
		UserInfo.setQq(null);
		UserInfo.setBank(null);
		UserInfo.setInfo(null);
		UserInfo.setTaobao_lenght(0);
	}

	@After
	public void tearDownHost() {
		ExitGuard.uninstall();
		replaced.forEach(Backend::route);
	}

	// ---- backend side

	/** A registered user with a fresh phone number and password "123456". */
	protected Store.User user() {
		return Store.addUser(String.format("1380000%04d", ++phones), "123456");
	}

	/** Starts the app as a user who logged in on this phone before, up to MainActivity. */
	protected MainActivity signIn(Store.User u) throws Exception {
		new com.garrivex.util2.UserDbHelper(app).saveUser(u.phone, u.password, System.currentTimeMillis());
		launchApp();
		waitFor("MainActivity", () -> top() instanceof MainActivity);
		return (MainActivity) top();
	}

	/** Logs in on the shown login screen as the user does, up to MainActivity. */
	protected void logIn(String phone, String password) {
		type("Login_Edit1_ID", phone);
		type("Login_Edit2_ID", password);
		tap("Login_Button_ID");
		waitFor("MainActivity", () -> top() instanceof MainActivity);
	}

	/** For this test the backend answers the address's path with h (a throwing h answers status 500); its own handler. */
	protected Backend.Handler answer(String url, Backend.Handler h) {
		String path = java.net.URI.create(url).getPath();
		replaced.putIfAbsent(path, Backend.route(path, h));
		return replaced.get(path);
	}

	/** What a web view (or browser) loads from this address. */
	protected static String get(String url) throws Exception {
		return get(url, null);
	}

	/** What a web view with this user agent loads from this address. */
	protected static String get(String url, String userAgent) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (userAgent != null) c.setRequestProperty("User-Agent", userAgent);
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** A signed form post as the app sends it (sign_pwd over all the fields); the JSON answer. */
	protected static JSONObject post(String url, String... kv) throws Exception {
		Map<String, String> signed = new HashMap<>();
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < kv.length; i += 2) {
			signed.put(kv[i] + "=", kv[i + 1]);
			body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
		}
		body.append("sign_pwd=").append(SignUtils.md5(SignUtils.joinParams(signed).toString()));
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	// ---- starting screens

	/** Starts the manifest's LAUNCHER activity as the phone's launcher does. */
	protected Activity launchApp() {
		Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo ri = app.getPackageManager().resolveActivity(i, 0);
		return launch(i.setClassName(app, ri.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	protected <T extends Activity> T launch(Class<T> cls) {
		return cls.cast(launch(new Intent(app, cls)));
	}

	/** Starts an activity of the app with this intent and returns it (it may already have started others). */
	protected Activity launch(Intent intent) {
		Activity a = start(intent);
		step();
		return a;
	}

	/** The last intent the app handed outside itself. */
	protected Intent lastOutside() {
		return outside.get(outside.size() - 1);
	}

	/** The activity on top, or null when the app shows none. */
	protected Activity top() {
		return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
	}

	// ---- letting the app run

	/** Runs the app for about ms of real time (main looper tasks, worker-thread replies, what follows). */
	protected void pump(long ms) {
		long end = System.currentTimeMillis() + ms;
		do
			step();
		while (System.currentTimeMillis() < end);
	}

	/** Runs the app until cond holds (true) or timeoutMs passes (false). */
	protected boolean pumpUntil(BooleanSupplier cond, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) return false;
			step();
		}
		return true;
	}

	/** pumpUntil with 10 s, failing the test on timeout. */
	protected void waitFor(String what, BooleanSupplier cond) {
		assertTrue("timed out waiting for " + what + "; screen:\n" + screen(), pumpUntil(cond, 10000));
	}

	/** Runs the app until nothing shown changes and the backend is idle for a moment (at most 15 s). */
	protected void settle() {
		long end = System.currentTimeMillis() + 15000, since = System.currentTimeMillis();
		String last = null;
		while (System.currentTimeMillis() < end) {
			pump(50);
			String now = screen() + ShadowToast.shownToastCount();
			if (!now.equals(last) || !Backend.quiet(0)) {
				last = now;
				since = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - since >= 400 && Backend.quiet(400)) return;
		}
	}

	/** One turn: the main looper runs what is due (its clock follows real time), then the phone follows up. */
	protected void step() {
		long now = System.nanoTime();
		try {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(Math.max(0, now - clock)));
		} catch (Throwable t) {
			caught(t);
		}
		clock = now;
		if (now - drawn > 50000000L) {
			drawn = now;
			draw();
		}
		follow();
		render();
		try {
			Thread.sleep(5);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Draws the shown windows as the phone's screen does each frame (scrolls and animations move on). */
	private void draw() {
		try {
			for (View root : new View[] { top() == null ? null : top().getWindow().getDecorView(), dialog() == null ? null : dialog().getWindow().getDecorView() })
				if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
					if (canvas == null) canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
					root.draw(canvas);
				}
		} catch (Throwable t) {
			caught(t);
		}
	}

	/** What the app threw to the host: a System.exit ends the app; anything else is a crash (fails the test). */
	protected void caught(Throwable t) {
		if (ExitGuard.called) return;
		if (t instanceof RuntimeException) throw (RuntimeException) t;
		if (t instanceof Error) throw (Error) t;
		throw new RuntimeException(t);
	}

	/** Does what the phone does after the app acted. */
	protected void follow() {
		if (ExitGuard.called) {
			// the process ends: every activity and service goes; activities it started just before still open
			ExitGuard.called = false;
			exited = true;
			for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).get().finish();
			endFinished();
			for (Service s : services.values()) s.onDestroy();
			services.clear();
			freshProcess();
		}
		List<Intent> intents = new ArrayList<>();
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) intents.add(0, i);
		for (Intent i : intents) start(i);
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;) startService(i);
		endFinished();
	}

	private Activity start(Intent intent) {
		ComponentName cn = intent.getComponent();
		ResolveInfo ri = cn == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
		if (ri != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
		String action = String.valueOf(intent.getAction());
		if (cn == null || !cn.getPackageName().equals(app.getPackageName())) {
			if ((action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)) && top() != null)
				shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(picked));
			else
				outside.add(intent);
			return null;
		}
		Activity prev = top();
		if (prev != null && !prev.isFinishing() && !paused.contains(prev)) {
			screens.get(screens.size() - 1).pause();
			paused.add(prev);
		}
		try {
			ActivityController<? extends Activity> c = Robolectric.buildActivity(
					Class.forName(cn.getClassName()).asSubclass(Activity.class), intent);
			screens.add(c);
			started.add(c.get());
			c.setup();
			if (prev != null && !prev.isFinishing()) controller(prev).stop();
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		} catch (Throwable t) {
			caught(t);
			return top();
		}
	}

	private ActivityController<? extends Activity> controller(Activity a) {
		for (ActivityController<? extends Activity> c : screens)
			if (c.get() == a) return c;
		return null;
	}

	private void startService(Intent intent) {
		try {
			String name = intent.getComponent().getClassName();
			Service s = services.get(name);
			if (s == null) {
				s = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
				services.put(name, s);
			}
			s.onStartCommand(intent, 0, 1);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Destroys finished activities and brings the new top back to the front. */
	private void endFinished() {
		for (int i = screens.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = screens.get(i);
			Activity a = c.get();
			if (!a.isFinishing() && !a.isDestroyed()) continue;
			screens.remove(i);
			try {
				if (!paused.remove(a)) c.pause();
				c.stop().destroy();
			} catch (Throwable t) {
				caught(t);
			}
		}
		Activity t = top();
		if (t != null && paused.remove(t)) {
			try {
				controller(t).restart().resume().topActivityResumed(true);
			} catch (Throwable e) {
				caught(e);
			}
		}
	}

	// ---- the user

	/** Clicks the shown view with this id name (or this text); false when there is none or it is disabled. */
	protected boolean tap(String name) {
		View v = view(name);
		if (v == null) return tapPage(name);
		if (!v.isEnabled()) return false;
		try {
			// A touch goes to the innermost view that listens for clicks, else to the list row it lies in.
			View row = v;
			while (!row.hasOnClickListeners() && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
			if (!row.hasOnClickListeners() && row.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) row.getParent();
				int pos = list.getPositionForView(row);
				list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
			} else {
				(row.hasOnClickListeners() ? row : v).performClick();
			}
		} catch (Throwable t) {
			caught(t);
		}
		step();
		return true;
	}

	/** Types text into the shown text field with this id name (replacing what it held). */
	protected boolean type(String name, String text) {
		View v = view(name);
		if (!(v instanceof TextView) || !v.isEnabled()) return false;
		try {
			((TextView) v).setText(text);
		} catch (Throwable t) {
			caught(t);
		}
		step();
		return true;
	}

	/** Taps this view and waits for the screen it opens to start and settle. */
	protected void open(String name, Class<?> screen) {
		assertTrue(name + "\n" + screen(), tap(name));
		waitFor(screen.getSimpleName(), () -> screen.isInstance(top()));
		settle();
	}

	/** Opens the main screen's my tab. */
	protected void myTab() {
		tap("MyPagerId");
		settle();
	}

	/** The user leaves the app for a moment and comes back. */
	protected void awayAndBack() {
		screens.get(screens.size() - 1).pause().stop().restart().resume();
		settle();
	}

	/** A downward drag on this pull-to-refresh view, far enough to refresh. */
	protected void pull(View v) {
		float d = v.getResources().getDisplayMetrics().density * 200;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + d / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 10 + d, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 10 + d, 0));
		step();
	}

	/** The push service delivers a "notification clicked" whose custom content names this page. */
	protected void push(String url) {
		app.sendBroadcast(new Intent("com.tencent.android.tpush.action.FEEDBACK").setPackage(app.getPackageName())
				.putExtra("type", "clicked").putExtra("custom_content", "{\"url\":\"" + url + "\"}"));
		step();
	}

	/** The phone's back key: to the shown dialog, else to the top activity. */
	protected void back() {
		Dialog d = dialog();
		try {
			for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
				KeyEvent e = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
				if (d != null) d.dispatchKeyEvent(e);
				else if (top() != null) top().dispatchKeyEvent(e);
			}
		} catch (Throwable t) {
			caught(t);
		}
		step();
	}

	// ---- what the screen shows

	/** The shown dialog of the top activity, or null. */
	protected Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			Dialog d = shown.get(i);
			Context c = d.getContext();
			while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
			if (d.isShowing() && c == top() && top() != null) return d;
		}
		return null;
	}

	/** The text of the latest toast, or null. */
	protected String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null) return null;
		String s = ShadowToast.getTextOfLatestToast();
		if (s == null && t.getView() != null) s = texts(t.getView());
		return s;
	}

	/**
	 * The shown view with this id name (the dialog first), else the shown text view showing exactly this
	 * text; when there is none yet, the app runs up to 1 s for it to come on screen (a page sliding in).
	 */
	protected View view(String name) {
		View[] v = { null };
		pumpUntil(() -> (v[0] = find(name)) != null, 1000);
		return v[0];
	}

	private View find(String name) {
		List<View> roots = new ArrayList<>();
		if (dialog() != null) roots.add(dialog().getWindow().getDecorView());
		if (top() != null) roots.add(top().getWindow().getDecorView());
		for (boolean byText : new boolean[] { false, true })
			for (View r : roots) {
				View v = find(r, name, byText);
				if (v != null) return v;
			}
		return null;
	}

	/** The first shown view of this class on the top activity, or null. */
	protected <T extends View> T find(Class<T> cls) {
		return find(cls, top().getWindow().getDecorView());
	}

	private static <T extends View> T find(Class<T> cls, View v) {
		if (cls.isInstance(v) && v.isShown()) return cls.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T f = find(cls, ((ViewGroup) v).getChildAt(i));
				if (f != null) return f;
			}
		return null;
	}

	/** The text of the text view with this id inside v. */
	protected static String textIn(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The text the shown view with this id name shows. */
	protected String text(String name) {
		View v = view(name);
		return v instanceof TextView ? ((TextView) v).getText().toString() : null;
	}

	private View find(View v, String name, boolean byText) {
		if (!v.isShown()) return null;
		if (byText ? v instanceof TextView && ((TextView) v).getText().toString().equals(name) : name.equals(idName(v)))
			return v;
		if (v instanceof ViewGroup)
			for (View c : children(v)) {
				View f = find(c, name, byText);
				if (f != null) return f;
			}
		return null;
	}

	/** The children a user can see: not scrolled off to the side (other pages of a ViewPager). */
	private static List<View> children(View v) {
		List<View> list = new ArrayList<>();
		ViewGroup g = (ViewGroup) v;
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			if (g.getWidth() == 0 || c instanceof WebView && c.getWidth() == 0 || (c.getRight() - g.getScrollX() > 0 && c.getLeft() - g.getScrollX() < g.getWidth())) list.add(c);
		}
		return list;
	}

	protected String idName(View v) {
		if (v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f) return null;
		try {
			return v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	private String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(' ');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString().trim();
	}

	/** The screen as text: the top activity, its shown views with id names and texts, a shown dialog. */
	protected String screen() {
		StringBuilder sb = new StringBuilder();
		Activity a = top();
		sb.append("== ").append(a == null ? "(no activity)" : a.getClass().getSimpleName()).append('\n');
		if (a != null) describe(a.getWindow().getDecorView(), sb, "  ");
		Dialog d = dialog();
		if (d != null) {
			sb.append("  -- dialog --\n");
			describe(d.getWindow().getDecorView(), sb, "  | ");
		}
		return sb.toString();
	}

	private void describe(View v, StringBuilder sb, String indent) {
		if (!v.isShown()) return;
		String id = idName(v), line = null;
		if (v instanceof WebView) line = "[web] " + ((WebView) v).getUrl();
		else if (v instanceof EditText)
			line = "[input] \"" + ((TextView) v).getText() + "\"" + (((TextView) v).getText().length() == 0 && ((TextView) v).getHint() != null ? " (" + ((TextView) v).getHint() + ")" : "");
		else if (v instanceof CompoundButton) line = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + ((TextView) v).getText();
		else if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			line = (v.isClickable() ? "[" + ((TextView) v).getText() + "]" : "\"" + ((TextView) v).getText() + "\"");
		else if (id != null && v.isClickable()) line = "[" + v.getClass().getSimpleName() + "]";
		if (line != null) sb.append(indent).append(id == null ? "" : id + " ").append(line).append(v.isEnabled() ? "" : " (disabled)").append('\n');
		if (v instanceof WebView && pages.get(v) != null)
			for (String l : pages.get(v).text.split("\n")) if (!l.isEmpty()) sb.append(indent).append("  | ").append(l).append('\n');
		if (v instanceof ViewGroup)
			for (View c : children(v)) describe(c, sb, indent);
	}

	// ---- the web view's renderer: a plain stand-in (it fetches pages and runs literal bridge calls, no script engine)

	private static final Map<String, String> SEEN = Collections.singletonMap("host", "seen");
	private static final Pattern ACTION = Pattern.compile("(?is)<(a|button)\\b([^>]*)>(.*?)</\\1>"),
			SCRIPT = Pattern.compile("(?is)<script[^>]*>(.*?)</script>"),
			CALL = Pattern.compile("(\\w+)\\.(\\w+)\\(((?:\\s*'[^']*'\\s*,?)*)\\)");

	/** A page as shown: its address, its text (actions as [TEXT]) and its actions: text, href, onclick. */
	private static final class Page {
		String url, text = "";
		final List<String[]> actions = new ArrayList<>();
		int goBacks, reloads;
	}

	/** Each new load of a shown web view (loadUrl, reload, back): fetch it once, show it, run its scripts' bridge calls. */
	private void render() {
		if (top() == null) return;
		List<WebView> shown = new ArrayList<>();
		webViews(top().getWindow().getDecorView(), shown);
		for (WebView w : shown) {
			ShadowWebView s = shadowOf(w);
			Page p = pages.get(w);
			boolean loaded = s.getLastAdditionalHttpHeaders() != SEEN;
			if (w.getUrl() == null || p != null && !loaded && p.goBacks == s.getGoBackInvocations() && p.reloads == s.getReloadInvocations()) continue;
			String url = w.getUrl();
			if (loaded && (w.copyBackForwardList().getCurrentItem() == null || !url.equals(w.copyBackForwardList().getCurrentItem().getUrl())))
				s.pushEntryToHistory(url);
			ReflectionHelpers.setField(s, "lastAdditionalHttpHeaders", SEEN);
			p = new Page();
			p.url = url;
			p.goBacks = s.getGoBackInvocations();
			p.reloads = s.getReloadInvocations();
			pages.put(w, p);
			String html = url.startsWith("http") ? fetch(url, w.getSettings().getUserAgentString()) : "";
			Matcher m = Pattern.compile("(?is)<body[^>]*>(.*)</body>").matcher(html);
			String body = m.find() ? m.group(1) : html;
			List<String> scripts = new ArrayList<>();
			for (m = SCRIPT.matcher(body); m.find();) scripts.add(m.group(1));
			body = SCRIPT.matcher(body).replaceAll("");
			StringBuffer sb = new StringBuffer();
			for (m = ACTION.matcher(body); m.find();) {
				String text = plain(m.group(3)).replaceAll("\\s+", " ").trim();
				p.actions.add(new String[] { text, attr(m.group(2), "href"), attr(m.group(2), "onclick") });
				m.appendReplacement(sb, Matcher.quoteReplacement(" [" + text + "] "));
			}
			m.appendTail(sb);
			for (String line : plain(sb.toString().replaceAll("(?i)<br\\s*/?>|</(p|div|h\\d|li|tr|form)>", "\n")).split("\n"))
				if (!line.trim().isEmpty()) p.text += line.trim().replaceAll("\\s+", " ") + "\n";
			for (String js : scripts) script(w, js);
		}
	}

	private static void webViews(View v, List<WebView> into) {
		if (!v.isShown()) return;
		if (v instanceof WebView) into.add((WebView) v);
		else if (v instanceof ViewGroup) for (View c : children(v)) webViews(c, into);
	}

	/** A page's HTML as a web view with this user agent gets it (error pages too); "" when it cannot be had. */
	private static String fetch(String url, String userAgent) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			if (userAgent != null) c.setRequestProperty("User-Agent", userAgent);
			try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
				return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
		} catch (java.io.IOException e) {
			return "";
		}
	}

	private static String plain(String html) {
		return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
				.replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
	}

	private static String attr(String attrs, String name) {
		Matcher m = Pattern.compile("(?i)\\b" + name + "\\s*=\\s*(\"([^\"]*)\"|'([^']*)')").matcher(attrs);
		return m.find() ? plain(m.group(2) != null ? m.group(2) : m.group(3)) : null;
	}

	/** Runs the literal calls of objects the app registered on this web view, e.g. initTask.openQQ('123'). */
	private void script(WebView w, String js) {
		for (Matcher m = CALL.matcher(js); m.find();) {
			Object bridge = shadowOf(w).getJavascriptInterface(m.group(1));
			if (bridge == null) continue;
			List<String> args = new ArrayList<>();
			for (Matcher a = Pattern.compile("'([^']*)'").matcher(m.group(3)); a.find();) args.add(a.group(1));
			for (java.lang.reflect.Method method : bridge.getClass().getMethods())
				if (method.getName().equals(m.group(2)) && method.getParameterCount() == args.size()
						&& method.isAnnotationPresent(android.webkit.JavascriptInterface.class)) {
					try {
						method.invoke(bridge, args.toArray());
					} catch (java.lang.reflect.InvocationTargetException e) {
						caught(e.getCause());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
					break;
				}
		}
	}

	/** Taps the link or button with this text on a shown page: its onclick's calls, then its address as a WebView follows a link. */
	private boolean tapPage(String text) {
		for (Map.Entry<WebView, Page> e : pages.entrySet())
			if (e.getKey().isShown() && e.getKey().getRootView() == (top() == null ? null : top().getWindow().getDecorView()))
				for (String[] a : e.getValue().actions) {
					if (!a[0].equals(text)) continue;
					WebView w = e.getKey();
					if (a[2] != null) script(w, a[2]);
					if (a[1] != null && a[1].startsWith("javascript:")) script(w, a[1]);
					else if (a[1] != null && !a[1].isEmpty() && !a[1].startsWith("#")) {
						try {
							String url = new URL(new URL(e.getValue().url), a[1]).toString();
							WebViewClient c = shadowOf(w).getWebViewClient();
							if (c == null || !c.shouldOverrideUrlLoading(w, url)) w.loadUrl(url);
						} catch (Throwable t) {
							caught(t);
						}
					}
					step();
					return true;
				}
		return false;
	}

	/** The phone's gallery: it holds one small JPEG file, PICKED. */
	public static final class Gallery extends ContentProvider {
		static File picture;

		static synchronized File picture() {
			try {
				if (picture == null) {
					picture = File.createTempFile("picked", ".jpg");
					picture.deleteOnExit();
					BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
					for (int x = 0; x < 120; x++)
						for (int y = 0; y < 90; y++) img.setRGB(x, y, (x * 2) << 16 | (y * 2) << 8 | 0x60);
					ImageIO.write(img, "jpg", picture);
				}
				return picture;
			} catch (java.io.IOException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] { "_id", "_data", "_display_name", "mime_type" });
			if (uri.equals(PICKED)) c.addRow(new Object[] { 1, picture().getAbsolutePath(), picture().getName(), "image/jpeg" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Turns the app's System.exit into a flag for the host (the JVM's own exit, from outside the app, passes). */
	static final class ExitGuard extends SecurityManager {
		static volatile boolean called;

		static void install() {
			try {
				if (!(System.getSecurityManager() instanceof ExitGuard)) System.setSecurityManager(new ExitGuard());
			} catch (UnsupportedOperationException e) {
				System.err.println("host: this JVM cannot catch System.exit (run it with -Djava.security.manager=allow)");
			}
		}

		static void uninstall() {
			if (System.getSecurityManager() instanceof ExitGuard) System.setSecurityManager(null);
		}

		@Override
		public void checkExit(int status) {
			for (Class<?> c : getClassContext())
				if (c != ExitGuard.class && c.getClassLoader() == ExitGuard.class.getClassLoader()) {
					called = true;
					throw new SecurityException("System.exit(" + status + ") ends the app, not the host");
				}
		}

		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}
	}
}
