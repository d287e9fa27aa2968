// Backend stand-in and host for the start command: starts the backend stand-in, then runs the app under
// Robolectric from its LAUNCHER activity, prints each screen and reads `tap ID`, `type ID TEXT`, `back`,
// `quit` from standard input (run with JUnitCore, see the README).
package backend;

import android.content.Intent;

import com.garrivex.boot.AppTestBase;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class Launcher extends AppTestBase {
	private int toasts, opened, shown;

	@Test
	public void run() throws Exception {
		System.out.println("backend stand-in on " + java.net.InetAddress.getByName(Backend.HOST).getHostAddress()
				+ ":80; commands: tap ID | type ID TEXT | back | quit");
		launchApp();
		show();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split("\\s+", 3);
			if (w[0].equals("quit")) return;
			else if (w[0].equals("back")) back();
			else if (w[0].equals("tap") && w.length > 1) {
				if (!tap(w[1])) System.out.println("(no enabled view " + w[1] + " on this screen)");
			} else if (w[0].equals("type") && w.length > 1) {
				if (!type(w[1], w.length > 2 ? w[2] : "")) System.out.println("(no enabled text field " + w[1] + " on this screen)");
			} else {
				if (!w[0].isEmpty()) System.out.println("commands: tap ID | type ID TEXT | back | quit");
				continue;
			}
			show();
			if (top() == null) {
				System.out.println("(the app has ended)");
				return;
			}
		}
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
