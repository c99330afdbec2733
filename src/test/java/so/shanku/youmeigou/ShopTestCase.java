package so.shanku.youmeigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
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
import java.util.ArrayList;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: they run against the server stand-in that `mvn test` starts, with the host's
 * tab shadows of stubs/launcher so that MainActivity's tabs start their screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.Host.class, RealTabHost.Spec.class, RealTabHost.Child.class,
		RealTabHost.Parent.class, RealTabHost.Group.class, RealTabHost.Manager.class })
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
		settle();
		// and the main screens close with their tabs (the banners' timers stop)
		for (ActivityController<MainActivity> c : started) {
			c.pause().stop().destroy();
		}
		started.clear();
	}

	/**
	 * Runs the main looper until the condition holds (server replies arrive on worker threads), then
	 * until the replies to the requests still on their way have reached their screens too.
	 */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				settle();
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Runs the main looper until no request is on its way (a reply may start the next request). */
	private static void settle() throws Exception {
		Field workers = GetServicesDataUtil.class.getDeclaredField("WORKERS");
		workers.setAccessible(true);
		ThreadPoolExecutor pool = (ThreadPoolExecutor) workers.get(null);
		long end = System.currentTimeMillis() + 15000;
		do {
			while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
				if (System.currentTimeMillis() > end) {
					fail("timed out waiting for the server's replies");
				}
				Thread.sleep(10);
			}
			shadowOf(Looper.getMainLooper()).idle();
		} while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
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
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		started.add(c);
		return c.get();
	}

	private static final List<ActivityController<MainActivity>> started = new ArrayList<ActivityController<MainActivity>>();

	/** Opens tab n of the main screen and returns its activity. */
	protected static Activity openTab(MainActivity main, int n) {
		main.getTabHost().setCurrentTab(n);
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** Waits until no loading (progress) dialog shows. */
	protected static void waitForLoadingDialogs() throws Exception {
		waitFor(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return false;
			return true;
		});
	}

	/** The text of the TextView with this id under root. */
	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the screen's TextView with this id. */
	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The first TextView under v (v included) whose text is this, or null. */
	protected static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	/** Whether some TextView of the screen has this text. */
	protected static boolean shows(Activity a, String text) {
		return find(a.getWindow().getDecorView(), text) != null;
	}

	/** The screen's ListView with this id. */
	protected static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	/** The view that the list's adapter makes for this row. */
	protected static View row(ListView l, int position) {
		return l.getAdapter().getView(position, null, l);
	}

	/** The number of rows of a list or grid's adapter (0 while it has none). */
	protected static int rows(Activity a, int id) {
		Adapter ad = ((AdapterView<?>) a.findViewById(id)).getAdapter();
		return ad == null ? 0 : ad.getCount();
	}

	/** One field of each row that a list or grid's adapter holds, in order. */
	protected static List<String> rows(Activity a, int id, String key) {
		List<String> out = new ArrayList<>();
		Adapter ad = ((AdapterView<?>) a.findViewById(id)).getAdapter();
		for (int i = 0; ad != null && i < ad.getCount(); i++) out.add(String.valueOf(((Map<?, ?>) ad.getItem(i)).get(key)));
		return out;
	}

	/** Taps the item at this position as a finger on its row would. */
	protected static void clickItem(AdapterView<?> list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
	}

	/** The screen that the intent starts (checked to be of that type), built as the program joins them. */
	protected static <T extends Activity> T open(Intent i, Class<T> type) {
		assertEquals(type.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(type, i).setup().get();
	}

	/** The screen that `from` started last, taken off its queue (getNextStartedActivity) and built. */
	protected static <T extends Activity> T open(Activity from, Class<T> type) {
		return open(nextStarted(from), type);
	}

	/** As open(from, type) but only peeks: the intent stays queued (for a later getNextStartedActivityForResult). */
	protected static <T extends Activity> T openPeeked(Activity from, Class<T> type) {
		return open(shadowOf(from).peekNextStartedActivity(), type);
	}

	/** Adds an address for the user through the stand-in; returns its id. */
	protected static String addAddress(String user, String consignee, String province, String city, String district,
			String detail) throws Exception {
		String reply = post("/UserWebService.asmx/InserAddressById", "{\"userName\":\"" + user + "\",\"consignee\":\""
				+ consignee + "\",\"phone\":\"13911112222\",\"province\":\"" + province + "\",\"city\":\"" + city
				+ "\",\"district\":\"" + district + "\",\"detail\":\"" + detail + "\"}");
		Matcher m = Pattern.compile("\"id\":\"(\\d+)\"").matcher(reply);
		assertTrue(reply, m.find());
		return m.group(1);
	}

	/** A Shanghai address of the user (the stores 1 and 2 serve it); returns its id. */
	protected static String addAddress(String user) throws Exception {
		return addAddress(user, "李雷", "310000", "310100", "310104", "漕溪北路1号");
	}
}
