package so.shanku.youmeigou;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataUtil;

import launcher.RealTabHost;

import java.net.HttpURLConnection;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: they run against the server stand-in that `mvn test` starts, with the host's
 * tab shadows of stubs/launcher so that MainActivity's tabs start their screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.Host.class, RealTabHost.Spec.class, RealTabHost.Group.class,
		RealTabHost.Manager.class })
public abstract class ShopTestCase {

	/** The stand-in is started by the build at the same time as the tests: wait until it listens. */
	@BeforeClass
	public static void waitForServer() throws Exception {
		URL url = new URL(System.getProperty("youmeigou.server"));
		for (int i = 0; ; i++) {
			try (Socket s = new Socket(url.getHost(), url.getPort())) {
				return;
			} catch (java.io.IOException e) {
				if (i > 200) throw e;
				Thread.sleep(100);
			}
		}
	}

	/** The last verification code that the stand-in's log shows as sent to this phone. */
	protected static String smsCode(String phone) throws Exception {
		String code = null;
		if (!Files.exists(Paths.get(System.getProperty("youmeigou.server.log")))) return null;
		List<String> log = Files.readAllLines(Paths.get(System.getProperty("youmeigou.server.log")));
		for (String line : log) {
			if (line.startsWith("SMS to " + phone + ": code ")) {
				code = line.substring(line.lastIndexOf(' ') + 1).trim();
			}
		}
		return code;
	}

	/**
	 * Lets the requests still on their way finish and reach their screens before the next test, which
	 * would otherwise get their replies.
	 */
	@After
	public void settleRequests() throws Exception {
		Field workers = GetServicesDataUtil.class.getDeclaredField("WORKERS");
		workers.setAccessible(true);
		final ThreadPoolExecutor pool = (ThreadPoolExecutor) workers.get(null);
		waitFor(() -> pool.getActiveCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (server replies arrive on worker threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Waits until a toast with this text shows. */
	protected static void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		v.performClick();
	}

	protected static Intent nextStarted(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	protected static MyApplication app(Activity a) {
		return (MyApplication) a.getApplication();
	}

	/** A signed-in session as UserLoginActivity leaves it (the seed user "test" unless named). */
	protected static void signIn(MyApplication app, String name, String id, String phone) {
		app.setUserName(name);
		app.setId(id);
		app.setPhone(phone);
	}

	protected static void signInSeedUser(Activity a) {
		signIn(app(a), "test", "1", "13800000000");
	}

	/** Posts one action to the stand-in as the app does (the fields as JSON in `data`); returns the reply. */
	protected static String post(String action, String json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("youmeigou.server") + action).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("data=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Registers a new account (password "secret1", a phone of its own) and signs it in; returns its name. */
	protected static String signInNewUser(Activity a) throws Exception {
		long n = System.nanoTime();
		String name = "u" + n % 1000000000000L, phone = "15" + String.format("%09d", n / 1000 % 1000000000L);
		String reply = post("/UserWebService.asmx/CheckRegister", "{\"UserAccount\":\"" + name
				+ "\",\"Password\":\"secret1\",\"TwoPassword\":\"secret1\",\"Phone\":\"" + phone + "\"}");
		java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"Id\":\"(\\d+)\"").matcher(reply);
		if (!id.find()) fail(reply);
		signIn(app(a), name, id.group(1), phone);
		return name;
	}

	/** The app as its launcher starts it. */
	protected static MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens tab n of the main screen and returns its activity. */
	protected static Activity openTab(MainActivity main, int n) {
		main.getTabHost().setCurrentTab(n);
		return main.getLocalActivityManager().getCurrentActivity();
	}
}
