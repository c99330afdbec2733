/*
 * Checks what the app shows on launch, using the base class's helpers: startMain builds
 * MainActivity, openTab switches tabs through the tab host, and waitFor runs the main looper until
 * the server's replies have reached the screens. The tests cover the home tab's loaded data, each
 * tab's screen type, the signed-out Me tab, the cart tab's badge and the exit dialog that Back
 * raises. Sign-in is set on the application before a tab opens, because the tabbed screens read
 * the session when they load.
 */
package so.shanku.youmeigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.readystatesoftware.viewbadger.BadgeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import so.shanku.youmeigou.activity.MyIndexActivity;
import so.shanku.youmeigou.activity.MyShoppingCarActivity;
import so.shanku.youmeigou.activity.PointMallActivity;
import so.shanku.youmeigou.activity.ProductActivity2;
import so.shanku.youmeigou.activity.UserActivity;
import so.shanku.youmeigou.view.MyDialog;

public class StartTest extends ShopTestCase {

	/**
	 * Unlike the inherited shows(Activity, String), this overload stops at any view that is not
	 * VISIBLE, so text inside a hidden or gone subtree does not count as shown.
	 */
	private static boolean shows(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) return false;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	@Test
	public void startsOnTheHomeTabWithTheServersData() throws Exception {
		final MainActivity main = startMain();
		// With no tab chosen, the local activity manager's current activity is the first tab's
		// screen.
		final Activity home = main.getLocalActivityManager().getCurrentActivity();
		assertTrue(home instanceof MyIndexActivity);
		// the recommended products and a department plate of GetAdContentList
		waitFor(() -> shows(home.getWindow().getDecorView(), "智利车厘子"));
		// The index list's adapter only has more than three rows once the server's ad content has
		// been turned into rows.
		waitFor(() -> rows(home, R.id.index_xlistview) > 3);
	}

	@Test
	public void eachTabOpensItsScreen() throws Exception {
		MainActivity main = startMain();
		// The points, cart and Me tabs depend on a signed-in session, so the seed user is signed
		// in before any of them opens.
		signInSeedUser(main);
		final Activity categories = openTab(main, 1);
		assertTrue(categories instanceof ProductActivity2);
		waitFor(() -> shows(categories.getWindow().getDecorView(), "新鲜水果"));

		final Activity points = openTab(main, 2);
		assertTrue(points instanceof PointMallActivity);
		waitFor(() -> shows(points.getWindow().getDecorView(), "1200"));

		final Activity cart = openTab(main, 3);
		assertTrue(cart instanceof MyShoppingCarActivity);
		// The cart tab has no single text to wait for; the application's cart count turning
		// positive shows that its reply has arrived.
		waitFor(() -> app(cart).getShoppingcartnumber() > 0);

		final Activity me = openTab(main, 4);
		assertTrue(me instanceof UserActivity);
		waitFor(() -> shows(me.getWindow().getDecorView(), "test"));
	}

	@Test
	public void signedOutTheMeTabOffersSignIn() {
		MainActivity main = startMain();
		Activity me = openTab(main, 4);
		// isShown also checks the ancestors, so this holds only if the whole signed-out panel is
		// on screen.
		assertTrue(me.findViewById(R.id.u_ll_weidhenglu).isShown());
		assertFalse(me.findViewById(R.id.u_rl_yidenglu).isShown());
	}

	@Test
	public void theCartTabsBadgeShowsTheCartCount() throws Exception {
		final MainActivity main = startMain();
		signInSeedUser(main);
		final Activity cart = openTab(main, 3);
		waitFor(() -> app(cart).getShoppingcartnumber() > 0);
		BadgeView badge = badge(main);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals(String.valueOf(app(cart).getShoppingcartnumber()), badge.getText().toString());
		// Worked case: a count of 1200 is shown as "999+" rather than as its digits, while a count
		// of 0 hides the badge entirely.
		app(cart).setShoppingcartnumber(1200);
		main.flushShoppingCatrProCount(true);
		assertEquals("999+", badge.getText().toString());
		app(cart).setShoppingcartnumber(0);
		main.flushShoppingCatrProCount(false);
		assertEquals(View.GONE, badge.getVisibility());
	}

	private static BadgeView badge(MainActivity main) {
		// Tab 3 is the cart tab; the badge is the second child of the first child of its tab view,
		// so a change to the tab layout breaks this lookup with a ClassCastException or a null.
		ViewGroup tab = (ViewGroup) main.getTabWidget().getChildTabViewAt(3);
		return (BadgeView) ((ViewGroup) tab.getChildAt(0)).getChildAt(1);
	}

	@Test
	public void backOnATabAsksBeforeLeaving() {
		MainActivity main = startMain();
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		pressBack(main);
		Dialog exit = exitDialog();
		// Button 0 only dismisses the dialog: neither the main screen nor the home tab's screen
		// may start finishing.
		exit.findViewById(R.id.mydialog_btn0).performClick();
		assertFalse(exit.isShowing());
		assertFalse(main.isFinishing());
		assertFalse(home.isFinishing());
		pressBack(main);
		exitDialog().findViewById(R.id.mydialog_btn1).performClick();
		assertTrue(main.isFinishing());
	}

	/** Back as a device delivers it: to the main window, whose focus lies in the current tab's screen. */
	private static void pressBack(MainActivity main) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Returns the first MyDialog that is still showing, or null when none shows.
	 */
	private static Dialog exitDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof MyDialog && d.isShowing()) return d;
		}
		return null;
	}
}
