// Backend stand-in and host for the start command: starts the backend stand-in, then runs the app under
// Robolectric from its LAUNCHER activity, prints each screen and reads the commands below from standard
// input (run with JUnitCore, see the README).
package backend;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.garrivex.boot.AppTestBase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Launcher extends AppTestBase {
	static final String COMMANDS = "commands: tap ID|TEXT | type ID TEXT | back | pull ID | launch | push URL | notification N | quit";
	private int toasts, opened, shown;

	@Test
	public void run() throws Exception {
		System.out.println("backend stand-in on " + java.net.InetAddress.getByName(Backend.HOST).getHostAddress()
				+ ":443 (HTTPS; the desk on :80); " + COMMANDS);
		launchApp();
		show();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+", 3);
			String rest = line.trim().substring(w[0].length()).trim();
			if (w[0].equals("quit")) return;
			else if (w[0].equals("back")) back();
			else if (w[0].equals("launch")) {
				// the phone's launcher: a new start once the app has ended, else its task comes to the front
				if (top() == null) launchApp();
			} else if (w[0].equals("push") && w.length > 1) push(rest);
			else if (w[0].equals("notification") && w.length > 1) {
				if (!tapNotification(rest)) System.out.println("(no notification " + rest + ")");
			} else if (w[0].equals("pull") && w.length > 1) {
				View v = view(rest);
				if (v == null) System.out.println("(no view " + rest + " on this screen)");
				else pull(v);
			} else if (w[0].equals("tap") && w.length > 1) {
				if (!tap(rest)) System.out.println("(no enabled view or page link " + rest + " on this screen)");
			} else if (w[0].equals("type") && w.length > 1) {
				if (!type(w[1], w.length > 2 ? w[2] : "")) System.out.println("(no enabled text field " + w[1] + " on this screen)");
			} else {
				if (!w[0].isEmpty()) System.out.println(COMMANDS);
				continue;
			}
			show();
			if (top() == null) System.out.println("(the app has ended; `launch` opens it again)");
		}
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** A tap on the shown notification with this id: its content intent is sent. */
	private boolean tapNotification(String id) {
		for (StatusBarNotification n : notifications().getActiveNotifications())
			if (String.valueOf(n.getId()).equals(id)) {
				try {
					n.getNotification().contentIntent.send();
				} catch (Exception e) {
					caught(e);
				}
				step();
				return true;
			}
		return false;
	}

	private void show() {
		settle();
		for (; shown < started.size(); shown++)
			if (started.get(shown) != top()) System.out.println("(" + started.get(shown).getClass().getSimpleName() + " came and went)");
		System.out.print(screen());
		if (ShadowToast.shownToastCount() > toasts) System.out.println("  toast: " + toast());
		toasts = ShadowToast.shownToastCount();
		for (; opened < outside.size(); opened++) {
			Intent i = outside.get(opened);
			System.out.println("  opened outside the app: " + i.getAction() + " " + (i.getData() == null ? "" : i.getData()));
		}
		for (StatusBarNotification n : notifications().getActiveNotifications())
			System.out.println("  notification " + n.getId() + ": " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)
					+ " / " + n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT));
		if (exited) System.out.println("  (the app called System.exit; the host ended it)");
		exited = false;
		System.out.flush();
	}

	/** A crash is what a phone shows it as: the app's uncaught-exception handler gets it; the session goes on. */
	@Override
	protected void caught(Throwable t) {
		try {
			super.caught(t);
		} catch (Throwable crash) {
			crash.printStackTrace();
			Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
			if (h != null) {
				try {
					h.uncaughtException(Thread.currentThread(), crash);
				} catch (Throwable ignored) {
				}
			}
		}
	}
}
