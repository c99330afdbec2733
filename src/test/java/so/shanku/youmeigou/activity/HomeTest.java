/*
 * Drives the app's home tab and the screens it opens through Robolectric, against a local test
 * server whose request log is read back from a file. Most tests start the app with home(), which
 * waits for the home data and accepts the first-start city dialog, then act on views and check the
 * intent each action starts. Screens nobody starts are built with open(), and settle() destroys
 * them after every test so their timers stop. reply() feeds a home screen an edited copy of the
 * server's home data by calling the screen's data callback directly, for cases the seeded data
 * cannot produce.
 */
package so.shanku.youmeigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.shanku.youmeigou.MainActivity;
import so.shanku.youmeigou.MyApplication;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.ShopTestCase;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.view.MyGallery;
import so.shanku.youmeigou.view.listview.XListView;

/** The home tab and what it leads to: its content, search, promotion lists, city, stores and cart shortcut. */
public class HomeTest extends ShopTestCase {

	/** The server stand-in's log lines of one action, oldest first. */
	private static List<String> requests(String action) throws Exception {
		// Rereads the whole log file on every call, so a count taken before an action and one
		// taken after it differ by exactly the requests that action sent.
		List<String> out = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("youmeigou.server.log")))) {
			// The space after the action keeps one action from matching another whose path merely
			// starts with it.
			if (line.startsWith("POST " + action + " ")) out.add(line);
		}
		return out;
	}

	/**
	 * Gives "" rather than null when the action was never sent, so a later contains() assertion
	 * fails with a readable message instead of throwing.
	 */
	private static String lastRequest(String action) throws Exception {
		List<String> all = requests(action);
		return all.isEmpty() ? "" : all.get(all.size() - 1);
	}

	@SuppressWarnings("unchecked")
	private static String field(AdapterView<?> list, int position, String key) {
		// getStringNoNull is used so a missing key compares as text instead of null.
		return ((JsonMap<String, Object>) list.getItemAtPosition(position)).getStringNoNull(key);
	}

	/** The home page's "we don't serve your city yet" dialog while it shows. */
	private static Dialog cityDialog() {
		// Only a dialog that is still showing and has the confirm button counts, so dialogs
		// dismissed earlier in the test are skipped; null when none qualifies.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.exit_sure) != null) return d;
		}
		return null;
	}

	private MainActivity main;

	/** The app started, on its home tab once the data has come and the first-start city dialog is accepted. */
	private MyIndexActivity home() throws Exception {
		// The home tab is an activity hosted inside MainActivity, so it is read from the local
		// activity manager instead of being built here.
		main = startMain();
		final MyIndexActivity home = (MyIndexActivity) main.getLocalActivityManager().getCurrentActivity();
		// The dialog shows only after the city data arrives, so it is waited for before its button
		// is clicked.
		waitFor(() -> cityDialog() != null);
		cityDialog().findViewById(R.id.exit_sure).performClick();
		// the home content's one reply fills the recommended list last (its title with it)
		waitFor(() -> text(home, R.id.index_tv_title_recommends).length() > 0);
		return home;
	}

	/** Lets the requests still on their way land in this test, and stops the home page's banner timer. */
	@After
	public void settle() throws Exception {
		// Controllers are destroyed and the list is cleared so a test that calls settle() itself,
		// and then the @After run, never destroys the same screen twice.
		waitForLoadingDialogs();
		for (ActivityController<?> c : opened) c.pause().stop().destroy();
		opened.clear();
	}

	/**
	 * Holds the controllers made by open(), oldest first; settle() is their only consumer.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();

	/** A screen that nothing in the app starts (or started by the given intent), built as the app would. */
	private <T extends Activity> T open(Class<T> screen, Intent i) {
		// setup() takes the screen through create, start and resume, so its first data request is
		// already sent when this returns; a null intent is accepted.
		ActivityController<T> c = Robolectric.buildActivity(screen, i).setup();
		opened.add(c);
		return c.get();
	}

	private static void touch(View v, int action, float y) {
		// x is fixed at 100 and metaState is 0; down time and event time are equal because only
		// the y position matters to the pulls made here.
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y, 0);
		v.dispatchTouchEvent(e);
		// Returns the event to the framework's pool once dispatched; it must not be reused
		// afterwards.
		e.recycle();
	}

	/** A finger drawn down the view from the given height. */
	private static void pullDown(View v, int from, int length) {
		touch(v, MotionEvent.ACTION_DOWN, from);
		// Moves come in 40-pixel steps. For from 100 and length 3000 that is 75 moves, at 140, 180
		// and so on up to 3100, and the finger lifts at 3100.
		for (int y = from + 40; y <= from + length; y += 40) touch(v, MotionEvent.ACTION_MOVE, y);
		touch(v, MotionEvent.ACTION_UP, from + length);
	}

	private static Intent started(Activity from, Class<?> screen) {
		Intent i = nextStarted(from);
		// Fails on the class name when another screen was started; a null intent fails here too,
		// when getComponent is called.
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	private static void enter(EditText box, String text) {
		box.setText(text);
		// the typing finger's focus (Robolectric keeps the activity's focused view in its shadow)
		shadowOf((Activity) box.getContext()).setCurrentFocus(box);
		// Only the key-down event is sent; no key-up follows.
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	private static SeachActivity search(MyIndexActivity home, String key) throws Exception {
		enter((EditText) home.findViewById(R.id.index_et_search), key);
		// The home page passes the keyword as the "msg1" extra, and the search screen is built
		// from that same intent.
		Intent i = started(home, SeachActivity.class);
		assertEquals(key, i.getStringExtra("msg1"));
		final SeachActivity s = Robolectric.buildActivity(SeachActivity.class, i).setup().get();
		// A non-null adapter marks the end of the first results load.
		waitFor(() -> results(s).getAdapter() != null);
		return s;
	}

	private static ListView results(SeachActivity s) {
		// The results list sits inside the pull-to-refresh container, so it is looked up through
		// that container.
		return (ListView) s.findViewById(R.id.refresh_view_show).findViewById(R.id.l_p_lmlv_productsshow);
	}

	private static List<String> names(ListView list) {
		List<String> out = new ArrayList<>();
		// Reads one product name per row of the adapter, in the order the list shows them.
		for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(field(list, i, "SalesName"));
		return out;
	}

	// ---------------------------------------------------------------- home page content

	@Test
	public void homeShowsTheServersContentAndATapOpensTheProduct() throws Exception {
		final MyIndexActivity home = home();
		final MyGallery banner = (MyGallery) home.findViewById(R.id.index_gallery_guanggao);
		// it starts in the middle of its endless run, on the first of the four banners, and turns by itself
		final int first = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % 4;
		assertTrue(field(banner, first, "Path").endsWith("/images/banner/1.png"));
		// One indicator dot is expected per banner.
		assertEquals(4, ((ViewGroup) home.findViewById(R.id.index_ll_guanggao_zhishiqi)).getChildCount());
		// The selected position must move past first without any input, which shows the banner
		// timer is running.
		waitFor(() -> banner.getSelectedItemPosition() > first);

		assertEquals("热销推荐", ((TextView) home.findViewById(R.id.index_tv_title_recommends)).getText().toString());
		XListView list = (XListView) home.findViewById(R.id.index_xlistview);
		// the list's refresh header and the page header come before the products
		assertEquals(5 + 3, list.getCount());
		list.performItemClick(null, 3, 0);
		Intent info = nextStarted(home);
		assertEquals(MyProductInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("4", info.getStringExtra("msg1"));
	}

	@Test
	public void aDepartmentStripOrTileOpensItsProduct() throws Exception {
		MyIndexActivity home = home();
		assertEquals("精品汇", ((TextView) home.findViewById(R.id.index_tv_title_advance)).getText().toString());
		ListView departments = (ListView) home.findViewById(R.id.index_lvns_advance_list);
		AdapterView<?> strip = (AdapterView<?>) departments.getAdapter().getView(0, null, departments)
				.findViewById(R.id.index_advance_hlv1);
		assertEquals(3, strip.getCount());
		strip.performItemClick(null, 1, 0);
		assertEquals("2", started(home, MyProductInfoActivity.class).getStringExtra("msg1"));
		home.findViewById(R.id.index_aiv3).performClick();
		assertEquals("4", started(home, MyProductInfoActivity.class).getStringExtra("msg1"));
	}

	@Test
	public void bannerLinksOpenWhatTheyName() throws Exception {
		MyIndexActivity home = home();
		MyGallery banner = (MyGallery) home.findViewById(R.id.index_gallery_guanggao);
		// Positions map onto banners by position mod 4 from first: first+5 and first+1 both land
		// on the second banner, first+2 on the third and first+3 on the fourth.
		int first = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % 4;
		// cate=111&name=进口水果
		banner.performItemClick(null, first, 0);
		Intent list = started(home, ProductListActivity.class);
		assertEquals("进口水果", list.getStringExtra("msg1"));
		assertEquals("111", list.getStringExtra("msg2"));
		// pid=8, and the gallery's endless positions map back onto the four banners
		banner.performItemClick(null, first + 5, 0);
		assertEquals("8", started(home, MyProductInfoActivity.class).getStringExtra("msg1"));
		// seach=牛奶
		banner.performItemClick(null, first + 2, 0);
		assertEquals("牛奶", started(home, SeachActivity.class).getStringExtra("msg1"));
		// a page: /html/fruitday.html on the server
		banner.performItemClick(null, first + 3, 0);
		Intent page = started(home, H5BannerStepActivity.class);
		assertEquals("水果节", page.getStringExtra("msg2"));
		// The page screen is built from the intent the banner started, so the title and URL
		// checked below come from the banner's link.
		H5BannerStepActivity h5 = Robolectric.buildActivity(H5BannerStepActivity.class, page).setup().get();
		assertEquals("水果节", ((TextView) h5.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(System.getProperty("youmeigou.server") + "/html/fruitday.html",
				shadowOf((WebView) h5.findViewById(R.id.a_i_a_sv_index_html)).getLastLoadedUrl());
	}

	@Test
	public void pullingTheListDownReloadsItAndTheShortListEndsThere() throws Exception {
		final MyIndexActivity home = home();
		XListView list = (XListView) home.findViewById(R.id.index_xlistview);
		// Counted before the pull so that the wait below sees exactly one new home request.
		final int before = requests("/ProudctWebService.asmx/GetAdContentList").size();
		// one long drag down from the products: the page scrolls back to its top, then pulls the header out
		pullDown(list, 100, 3000);
		waitFor(() -> requests("/ProudctWebService.asmx/GetAdContentList").size() == before + 1);
		// The reload replaces the rows, and the count is checked again once the reply has been
		// applied.
		waitFor(() -> list.getCount() == 5 + 3);
		assertEquals(5 + 3, list.getCount());
		// one reply holds the whole list: the footer says so and a tap on it asks for nothing more
		TextView footer = (TextView) home.findViewById(R.id.xlistview_footer_hint_textview);
		assertEquals("没有更多数据了", footer.getText().toString());
		home.findViewById(R.id.xlistview_footer_content).performClick();
		// Runs any work the footer tap queued, so a request it sent would already be in the log
		// for the count that follows.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, requests("/ProudctWebService.asmx/GetAdContentList").size());
	}

	// ---------------------------------------------------------------- search

	@Test
	public void searchFromTheHomePageListsTheMatchesAndOpensOne() throws Exception {
		MyIndexActivity home = home();
		// The keyword is handed from the home page's box to the search screen and answered by the
		// server.
		SeachActivity s = search(home, "车厘子");
		ListView list = results(s);
		assertEquals(Arrays.asList("智利车厘子"), names(list));
		list.performItemClick(null, 0, 0);
		assertEquals("1", started(s, MyProductInfoActivity.class).getStringExtra("msg1"));
	}

	@Test
	public void anEmptyKeywordOpensNoSearch() throws Exception {
		MyIndexActivity home = home();
		enter((EditText) home.findViewById(R.id.index_et_search), "");
		// An empty keyword is rejected with a toast and no screen is started.
		assertEquals(home.getString(R.string.search_keybod_isnull), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(home));
	}

	@Test
	public void aKeywordNothingMatchesSaysSo() throws Exception {
		MyIndexActivity home = home();
		SeachActivity s = search(home, "榴莲");
		// No matches gives an empty list together with the "no data" toast.
		assertEquals(0, results(s).getCount());
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSortBarOrdersTheResultsAndATapAgainReverses() throws Exception {
		MyIndexActivity home = home();
		final SeachActivity s = search(home, "水果");
		// the first page, newest last (the bar starts on 最新 ▲)
		String first = lastRequest("/ProudctWebService.asmx/GetProductList");
		// The Sequence pattern accepts the flag with or without quotes, since either form of the
		// JSON may be sent.
		assertTrue(first, first.contains("\"OrderType\":2") && first.matches(".*\"Sequence\":\"?false.*")
				&& first.contains("\"PageIndex\":1") && first.contains("\"PageSize\":10"));
		assertEquals(Arrays.asList("烟台红富士苹果 5斤", "新西兰奇异果 12个装", "智利车厘子"), names(results(s)));
		// 销量: fewest sold first, then most sold first
		click(s, R.id.l_p_ll_type1);
		// Each tap on the sort bar loads the results again, and the new adapter marks the reload
		// done.
		waitFor(() -> results(s).getAdapter() != null);
		assertEquals(Arrays.asList("新西兰奇异果 12个装", "智利车厘子", "烟台红富士苹果 5斤"), names(results(s)));
		// A second tap on the same sort entry flips the order, reversing the list above.
		click(s, R.id.l_p_ll_type1);
		waitFor(() -> results(s).getAdapter() != null);
		assertEquals(Arrays.asList("烟台红富士苹果 5斤", "智利车厘子", "新西兰奇异果 12个装"), names(results(s)));
	}

	@Test
	public void pullingTheResultsDownSearchesAgain() throws Exception {
		MyIndexActivity home = home();
		final SeachActivity s = search(home, "水果");
		final int before = requests("/ProudctWebService.asmx/GetProductList").size();
		// Drawn from y 10 by 600 pixels, that is 15 moves, enough to pull the results' refresh
		// header out.
		pullDown(s.findViewById(R.id.refresh_view_show), 10, 600);
		// Both conditions are needed: the request must be logged and its results applied before
		// the count and state text are read.
		waitFor(() -> requests("/ProudctWebService.asmx/GetProductList").size() == before + 1 && results(s).getAdapter() != null);
		assertEquals(3, results(s).getCount());
		assertEquals("刷新成功", ((TextView) s.findViewById(R.id.state_tv)).getText().toString());
	}

	@Test
	public void theOlderHomePageHandsItsKeywordToTheSearch() throws Exception {
		IndexActivity index = open(IndexActivity.class, null);
		type(index, R.id.i_et_keybod, "车厘子");
		click(index, R.id.i_btn_seach);
		// The older home page's search is started with the keyword from its box, so the results
		// screen must show the same single match.
		final SeachActivity s = open(SeachActivity.class, started(index, SeachActivity.class));
		waitFor(() -> results(s).getAdapter() != null);
		assertEquals(Arrays.asList("智利车厘子"), names(results(s)));
	}

	// ---------------------------------------------------------------- promotion and ad-plate lists

	@Test
	public void thePromotionShortcutListsTheHomePagesPromotions() throws Exception {
		MyIndexActivity home = home();
		// The promotion shortcut starts its screen; the test builds that screen from the started
		// intent.
		click(home, R.id.index_tab_cuxiao);
		SalePromotionActivity p = Robolectric.buildActivity(SalePromotionActivity.class,
				started(home, SalePromotionActivity.class)).setup().get();
		assertEquals("促销专区", ((TextView) p.findViewById(R.id.tv_title)).getText().toString());
		ListView list = (ListView) p.findViewById(R.id.promotion_lmlv);
		// Clicking position 1 checks that taps map to the matching product.
		assertEquals(3, list.getCount());
		list.performItemClick(null, 1, 0);
		assertEquals("5", started(p, MyProductInfoActivity.class).getStringExtra("msg1"));
	}

	@Test
	public void anAdPlateListsItsProductsAndPicturesFromTheOlderHomePage() throws Exception {
		final IndexActivity index = open(IndexActivity.class, null);
		// The older home page fills its plate list asynchronously, so the test waits until both
		// plates are there.
		waitFor(() -> rows(index, R.id.index_lvns_prolist) == 2);
		((ListView) index.findViewById(R.id.index_lvns_prolist)).performItemClick(null, 1, 0);
		// The plate's title and id reach the list screen as "msg1" and "msg2".
		Intent i = started(index, ProductAdvertisListActivity.class);
		assertEquals("促销专区", i.getStringExtra("msg1"));
		assertEquals("5", i.getStringExtra("msg2"));
		final ProductAdvertisListActivity plate = open(ProductAdvertisListActivity.class, i);
		waitFor(() -> rows(plate, R.id.p_a_l_lmlv_productlist) == 3);
		// The plate screen shows a picture list beside the product list; both must be shown and
		// filled.
		assertTrue(plate.findViewById(R.id.p_a_l_lvns_productlist).isShown());
		assertEquals(1, rows(plate, R.id.p_a_l_lvns_productlist));
		((AdapterView<?>) plate.findViewById(R.id.p_a_l_lmlv_productlist)).performItemClick(null, 2, 0);
		assertEquals("7", started(plate, MyProductInfoActivity.class).getStringExtra("msg1"));
	}

	@Test
	public void theOlderHomePagesPromotionEntryListsThePromotionPlate() throws Exception {
		IndexActivity index = open(IndexActivity.class, null);
		click(index, R.id.indext_tv_cuxiao1);
		Intent i = started(index, ProductAdvertisListActivity.class);
		// This entry sends -1 as the plate id instead of a plate of the home data.
		assertEquals("-1", i.getStringExtra("msg2"));
		final ProductAdvertisListActivity plate = open(ProductAdvertisListActivity.class, i);
		waitFor(() -> rows(plate, R.id.p_a_l_lmlv_productlist) == 3);
		// The "no data" view stays hidden because the list is filled.
		assertFalse(plate.findViewById(R.id.re_cash_no).isShown());
	}

	@Test
	public void theRushListCountsDownAndOpensItsProducts() throws Exception {
		final ProductPanicBuyingListActivity rush = open(ProductPanicBuyingListActivity.class, null);
		waitFor(() -> rows(rush, R.id.p_p_b_l_lmlv_productlist) == 2);
		ListView list = (ListView) rush.findViewById(R.id.p_p_b_l_lmlv_productlist);
		// A fresh row is made from the adapter so its countdown text can be read directly.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.i_p_l_tv_time).getVisibility());
		String left = ((TextView) row.findViewById(R.id.l_p_b_p_tv_time)).getText().toString();
		// The countdown shows a day count and then hours, minutes and seconds, each in two digits;
		// the seeded end time is just over one day away.
		assertTrue(left, left.matches("1天\\d\\d:\\d\\d:\\d\\d"));
		list.performItemClick(null, 1, 0);
		assertEquals("6", started(rush, MyProductInfoActivity.class).getStringExtra("msg1"));
	}

	@Test
	public void thePromotionsListHasNoCountdown() throws Exception {
		final ProductPromotionsListActivity promo = open(ProductPromotionsListActivity.class, null);
		waitFor(() -> rows(promo, R.id.p_p_l_lmlv_productlist) == 3);
		ListView list = (ListView) promo.findViewById(R.id.p_p_l_lmlv_productlist);
		// Rows of this list hide the countdown that the rush list shows.
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.i_p_l_tv_time).getVisibility());
		list.performItemClick(null, 0, 0);
		assertEquals("3", started(promo, MyProductInfoActivity.class).getStringExtra("msg1"));
	}

	// ---------------------------------------------------------------- city

	@Test
	public void aChosenCityIsKeptAndSentWithLaterSearches() throws Exception {
		MyIndexActivity home = home();
		// The city is kept as a name and a code separated by a colon.
		assertEquals("上海:310100", app(home).getCity());
		click(home, R.id.index_tv_address);
		Intent pick = started(home, GetLocationActivity.class);
		final GetLocationActivity loc = Robolectric.buildActivity(GetLocationActivity.class, pick).setup().get();
		assertEquals("上海", ((TextView) loc.findViewById(R.id.getloc_tv_nowcity)).getText().toString());
		waitFor(() -> rows(loc, R.id.lvns_left) == 2);
		ListView groups = (ListView) loc.findViewById(R.id.lvns_left);
		// Each group row holds its own inner list of cities; item 0 of the second group is the one
		// picked.
		ListView cities = (ListView) groups.getAdapter().getView(1, null, groups).findViewById(R.id.item_getloc_lvns_left);
		cities.performItemClick(null, 0, 0);
		// Picking a city finishes the picker at once and stores the new city in the application.
		assertTrue(loc.isFinishing());
		assertEquals("北京:110100", app(loc).getCity());
		// Delivers the picker's result to the home tab as its activity result, which updates the
		// address label.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(loc).getResultIntent());
		assertEquals("北京", ((TextView) home.findViewById(R.id.index_tv_address)).getText().toString());
		// the fresh milk is sold in Shanghai only
		SeachActivity s = search(home, "牛奶");
		// Later searches send the new code, and the product sold only in the first city is no
		// longer found.
		assertTrue(lastRequest("/ProudctWebService.asmx/GetProductList").contains("\"citycode\":\"110100\""));
		assertEquals(0, results(s).getCount());
	}

	@Test
	public void aSavedCityIsShownWhileOneNoLongerServedMustBeReplaced() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Set before the app starts, so the home page reads a city that is still served and shows
		// no dialog.
		app.setCity("北京:110100");
		main = startMain();
		final MyIndexActivity home = (MyIndexActivity) main.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> "北京".equals(((TextView) home.findViewById(R.id.index_tv_address)).getText().toString()));
		assertNull(cityDialog());
		// Destroys the screens of the first start, so the second start below runs with the next
		// saved city alone.
		settle();
		// 南京 is no longer served: the first served city replaces it
		app.setCity("南京:320100");
		main = startMain();
		waitFor(() -> cityDialog() != null);
		cityDialog().findViewById(R.id.exit_sure).performClick();
		// Accepting the dialog replaces the unserved city with the first city in the served list.
		assertEquals("上海:310100", app.getCity());
	}

	@Test
	public void aCityWithoutItsCodeSendsNone() throws Exception {
		MyIndexActivity home = home();
		// A city saved without its colon and code sends an empty code, and the search is then not
		// narrowed by city.
		app(home).setCity("北京");
		SeachActivity s = search(home, "牛奶");
		assertTrue(lastRequest("/ProudctWebService.asmx/GetProductList").contains("\"citycode\":\"\""));
		assertEquals(Arrays.asList("光明鲜牛奶 950ml"), names(results(s)));
	}

	// ---------------------------------------------------------------- nearby stores

	@Test
	public void theStoresShortcutListsTheCitysStores() throws Exception {
		MyIndexActivity home = home();
		click(home, R.id.index_tab_market);
		Intent i = started(home, ListMarketActivity.class);
		// The shortcut passes false as "msg1"; the default of true makes a missing extra fail the
		// check.
		assertFalse(i.getBooleanExtra("msg1", true));
		final ListMarketActivity m = open(ListMarketActivity.class, i);
		waitFor(() -> rows(m, R.id.lmlv_market) > 0);
		ListView list = (ListView) m.findViewById(R.id.lmlv_market);
		assertEquals(2, list.getCount());
		assertEquals("优美购浦东店", field(list, 0, "Name"));
		// Without a location, store rows hide their distance.
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.item_tv_meter).getVisibility());
		String asked = lastRequest("/StoreWebService.asmx/GetStoresByLngLat");
		// With no saved location the request carries the city name and an empty longitude, asking
		// for page 1 of 10.
		assertTrue(asked, asked.contains("\"CityName\":\"上海\"") && asked.contains("\"CurrentPage\":1")
				&& asked.contains("\"PageSize\":10") && asked.contains("\"Longitude\":\"\""));
	}

	@Test
	public void locatedInTheCityTheStoresComeNearestFirstWithTheirDistance() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Location and city are set before the app starts, so the stores request carries
		// coordinates and the nearest store comes first.
		app.setLocation("上海:310100");
		app.setLonAndLal("121.44:31.19");
		MyIndexActivity home = home();
		click(home, R.id.index_tab_market);
		final ListMarketActivity m = open(ListMarketActivity.class, started(home, ListMarketActivity.class));
		waitFor(() -> rows(m, R.id.lmlv_market) > 0);
		ListView list = (ListView) m.findViewById(R.id.lmlv_market);
		assertEquals("优美购徐汇店", field(list, 0, "Name"));
		TextView distance = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.item_tv_meter);
		assertEquals(View.VISIBLE, distance.getVisibility());
		// The distance is a whole number of metres after a label.
		assertTrue(distance.getText().toString(), distance.getText().toString().matches("距离：\\d+m"));
	}

	// ---------------------------------------------------------------- cart shortcut

	@Test
	public void theCartShortcutOpensTheCartTab() throws Exception {
		MyIndexActivity home = home();
		click(home, R.id.index_tab_shoppingcar);
		// Tab index 3 is the cart; the shortcut switches MainActivity's tab instead of starting a
		// screen.
		assertEquals(3, main.getTabHost().getCurrentTab());
		assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof MyShoppingCarActivity);
	}

	// ---------------------------------------------------------------- home data that the stand-in's seed lacks

	/**
	 * Hands the screen's home-data callback (the named field) the stand-in's GetAdContentList reply as changed
	 * here, as a later load's reply: no action of the app changes the stand-in's home data.
	 */
	private static void reply(Activity screen, String callBack, Consumer<JsonMap<String, Object>> change) throws Exception {
		// Fetches the home data straight from the server, outside the app, so the app's own
		// request log and state are untouched.
		String body = post("/ProudctWebService.asmx/GetAdContentList", "{}");
		JsonMap<String, Object> data = JsonParseHelper.getJsonMap_List_JsonMap(
				body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1), "Info").get(0);
		change.accept(data);
		GetDataQueue q = new GetDataQueue();
		// The what code tells the callback which request the reply answers, so it must match the
		// one the screen sends for its home data.
		q.setWhat(MyIndexActivity.what_getproductList);
		// ok and info are declared on GetServicesDataQueue itself, so they are looked up there and
		// opened by reflection.
		Field ok = GetServicesDataQueue.class.getDeclaredField("ok"), info = GetServicesDataQueue.class.getDeclaredField("info");
		ok.setAccessible(true);
		info.setAccessible(true);
		ok.set(q, true);
		// The edited entry is put back into the same envelope, with code 0, that the server sends.
		info.set(q, "{\"Code\":0,\"Msg\":\"ok\",\"Info\":[" + data.toJson() + "]}");
		// getDeclaredField looks only in the screen's own class, so the callback field must be
		// declared there and not inherited.
		Field f = screen.getClass().getDeclaredField(callBack);
		f.setAccessible(true);
		((GetServicesDataUtil.IGetServicesDataCallBack) f.get(screen)).onLoaded(q);
	}

	@Test
	public void aReloadWithOneTileAndNoBannersLeavesNothingStaleToTap() throws Exception {
		MyIndexActivity home = home();
		reply(home, "callBack_allDataIndex", d -> {
			// Keeps only the first tile entry and empties the two active lists, so tiles two and
			// three lose their data.
			d.put("HomeTopShopProduct", d.getList_JsonMap("HomeTopShopProduct").subList(0, 1));
			d.put("GetMobileHomeMainActiveList", new ArrayList<Object>());
			d.put("GethotrecommendMainActiveList", new ArrayList<Object>());
		});
		// the tiles that lost their entry open nothing; the one left opens its product
		home.findViewById(R.id.index_aiv3).performClick();
		home.findViewById(R.id.index_aiv2).performClick();
		// Tiles without an entry must start nothing, not open a product from the first load.
		assertNull(nextStarted(home));
		home.findViewById(R.id.index_aiv1).performClick();
		assertEquals("1", started(home, MyProductInfoActivity.class).getStringExtra("msg1"));
		// the banners of the first load stay, and open what they name
		MyGallery banner = (MyGallery) home.findViewById(R.id.index_gallery_guanggao);
		// first + 1 is the second banner slot, which the first load linked to product 8.
		banner.performItemClick(null, Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % 4 + 1, 0);
		assertEquals("8", started(home, MyProductInfoActivity.class).getStringExtra("msg1"));
	}

	@Test
	public void theOlderHomePageTakesABlankPriceAndAnAdWithoutALink() throws Exception {
		final IndexActivity index = open(IndexActivity.class, null);
		// Waits for the first load's five products before replacing the data, so the edited reply
		// really replaces them.
		waitFor(() -> rows(index, R.id.index_gvns_prolist) == 5);
		reply(index, "callBack", d -> {
			d.getList_JsonMap("GethotrecommendMainActiveList").get(0).put("Price", "");
			d.getList_JsonMap("GetMobileHomeMainActiveList").get(0).remove("LinkUrl");
		});
		// A blank price shows as an empty label, while the next product keeps its formatted price.
		assertEquals(Arrays.asList("", "￥15.80"), rows(index, R.id.index_gvns_prolist, "Price").subList(0, 2));
		ViewPager ads = (ViewPager) index.findViewById(R.id.i_g_guanggao);
		PagerAdapter adapter = ads.getAdapter();
		((View) adapter.instantiateItem(ads, ads.getCurrentItem())).performClick();
		// The first ad lost its link and so opens nothing.
		assertNull(nextStarted(index));
		((View) adapter.instantiateItem(ads, ads.getCurrentItem() + 1)).performClick();
		assertEquals("8", started(index, MyProductInfoActivity.class).getStringExtra("msg1"));
	}

	@Test
	public void theOlderHomePagesQuestionAndConsultEntriesOpenTheConsultPage() throws Exception {
		IndexActivity index = open(IndexActivity.class, null);
		click(index, R.id.i_txt_txt1);
		// Both entries start the consult page, telling them apart by the title passed as "msg1".
		assertEquals("有问必答", started(index, ConsultingActivity.class).getStringExtra("msg1"));
		click(index, R.id.i_txt_txt2);
		assertEquals("在线咨询", started(index, ConsultingActivity.class).getStringExtra("msg1"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aRecycledDepartmentRowWhoseProductsAreGoneShowsNone() throws Exception {
		MyIndexActivity home = home();
		ListView departments = (ListView) home.findViewById(R.id.index_lvns_advance_list);
		// The row is built once, so the next getView call below reuses it the way a scrolling list
		// would.
		View row = departments.getAdapter().getView(0, null, departments);
		((JsonMap<String, Object>) departments.getItemAtPosition(0)).put("AdContentList", "[]");
		Adapter strip = ((AdapterView<?>) departments.getAdapter().getView(0, row, departments)
				.findViewById(R.id.index_advance_hlv1)).getAdapter();
		// Either no adapter or an empty one is accepted, as long as the recycled row keeps none of
		// the old products.
		assertTrue(strip == null || strip.getCount() == 0);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theOlderHomePageShowsTheOriginalPriceInARowLastUsedForOneWithout() throws Exception {
		final IndexActivity index = open(IndexActivity.class, null);
		waitFor(() -> rows(index, R.id.index_gvns_prolist) > 1);
		AdapterView<?> grid = (AdapterView<?>) index.findViewById(R.id.index_gvns_prolist);
		((JsonMap<String, Object>) grid.getItemAtPosition(0)).put("MarketingPrice", "0");
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals(View.GONE, row.findViewById(R.id.i_i_tv_original_price).getVisibility());
		// Reusing the row whose original price was hidden checks that the view shows it again for
		// a product that has one.
		row = grid.getAdapter().getView(1, row, grid);
		assertEquals(View.VISIBLE, row.findViewById(R.id.i_i_tv_original_price).getVisibility());
	}
}
