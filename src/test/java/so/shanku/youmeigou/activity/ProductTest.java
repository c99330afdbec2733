/*
 * Drives the shop's product screens under Robolectric against the test server. Each step starts
 * the activity from the intent the previous screen fired, then waits with waitFor for the
 * asynchronous load before it checks text, extras and toasts. The helpers open the detail screen
 * for a product id, open the spec popup and click its plus, minus and option views, and read
 * product or comment rows by a JSON field. The first tests follow the app's own navigation, and
 * the later ones check rules: sort directions, paging, stock limits and big-image pages. They rely
 * on seeded server data: product 1 costs 128 with stock 50 for 1kg and 239 with stock 20 for 2kg,
 * and product 9 is not for sale.
 */
package so.shanku.youmeigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.shanku.youmeigou.MainActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.ShopTestCase;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/** Categories, product lists and the product detail screen with its images, detail page and comments. */
public class ProductTest extends ShopTestCase {

	/**
	 * Product 1's name. The detail helper waits for it on screen, and the detail screen passes it
	 * on as "msg1" to the detail page and comment screens.
	 */
	private static final String CHERRY = "智利车厘子";

	/**
	 * Names in the product list, one string per row, read from each row's SalesName field, in
	 * display order so that the sort tests can compare whole lists.
	 */
	private static List<String> products(Activity list) {
		return rows(list, R.id.l_p_lmlv_productsshow, "SalesName");
	}

	/**
	 * Builds the detail screen straight from a product id in "msg1", the same extra the list
	 * screen sends (see the "7" check in the first test). The detail loads asynchronously, so this
	 * returns only once the given name is shown; a wrong name leaves waitFor unsatisfied.
	 */
	private static MyProductInfoActivity detail(Activity from, String productId, final String name) throws Exception {
		Intent i = new Intent(from, MyProductInfoActivity.class).putExtra("msg1", productId);
		final MyProductInfoActivity info = Robolectric.buildActivity(MyProductInfoActivity.class, i).setup().get();
		waitFor(() -> shows(info, name));
		return info;
	}

	/** Opens the spec popup from the "choose" row and returns its view. */
	private static View specs(MyProductInfoActivity info) {
		// The "choose" row opens a PopupWindow, and the application's latest popup is taken as the
		// spec popup, so nothing may open another popup between the click and the next line.
		click(info, R.id.productinfo_rl_choose);
		View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Runs the work queued on the main looper so the popup's views are filled before callers
		// read them.
		shadowOf(Looper.getMainLooper()).idle();
		return v;
	}

	/**
	 * Clicks the option that find locates by its label, then waits for the popup price to read "¥"
	 * plus the given price. For example, "2kg" with "239" waits for "¥239". The price is passed
	 * without the sign.
	 */
	private static void chooseSpec(final View ppw, String value, final String price) throws Exception {
		find(ppw, value).performClick();
		waitFor(() -> text(ppw, R.id.productinfo_ppw_tv_price).equals("¥" + price));
	}

	/**
	 * Clicks the control n times, one quantity step per click for the plus and minus views used
	 * here.
	 */
	private static void clicks(View ppw, int id, int n) {
		for (int i = 0; i < n; i++) ppw.findViewById(id).performClick();
	}

	/**
	 * Opens the list with the category name in "msg1" and its id in "msg2", the same extras the
	 * category screen sends in the first test.
	 */
	private static ProductListActivity productList(String name, String categoryId) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class);
		return Robolectric.buildActivity(ProductListActivity.class, i.putExtra("msg1", name).putExtra("msg2", categoryId))
				.setup().get();
	}

	// ------------------------------------------------------------------ from the app

	@Test
	public void browseACategoryToAProduct() throws Exception {
		// startMain gives the tabbed main screen; the tests build every other screen themselves
		// from the intents it fires.
		MainActivity main = startMain();
		// Tab 1 is the category page, whose first-level list is awaited by one of its names.
		final Activity categories = openTab(main, 1);
		waitFor(() -> shows(categories, "新鲜水果"));
		// Picking the second first-level category loads its second-level groups, which the next
		// wait detects by a group name.
		clickItem((ListView) categories.findViewById(R.id.p_lmlv_type1), 1);
		waitFor(() -> shows(categories, "清洁纸品"));
		ListView groups = (ListView) categories.findViewById(R.id.p_lmlv_type2);
		// Item 1 of the grid in the first group is the category whose list the next intent opens.
		clickItem((AdapterView<?>) groups.getChildAt(0).findViewById(R.id.i_product_type_gv_product), 1);
		Intent toList = nextStarted(categories);
		assertEquals(ProductListActivity.class.getName(), toList.getComponent().getClassName());
		assertEquals("纸品", toList.getStringExtra("msg1"));
		// "212" is the category id that the list screen sends to the server, and the list below
		// holds exactly one product.
		assertEquals("212", toList.getStringExtra("msg2"));

		// Built from the very intent the category screen fired, so the list receives the same
		// extras.
		final ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, toList).setup().get();
		waitFor(() -> products(list).equals(Arrays.asList("维达抽纸 3层×24包")));
		assertTrue(shows(list, "¥42.8"));
		clickItem((ListView) list.findViewById(R.id.l_p_lmlv_productsshow), 0);
		Intent toDetail = nextStarted(list);
		// The list row hands the product id, not its name, to the detail screen.
		assertEquals("7", toDetail.getStringExtra("msg1"));
		final MyProductInfoActivity info = Robolectric.buildActivity(MyProductInfoActivity.class, toDetail).setup().get();
		waitFor(() -> shows(info, "维达抽纸 3层×24包"));
		assertEquals("¥42.8", text(info, R.id.productinfo_tv_nowprice));
		// The old price is shown next to the current one, without decimals here.
		assertEquals("¥59", text(info, R.id.productinfo_tv_oldprice));
	}

	@Test
	public void chooseASpecAndAddItToTheCart() throws Exception {
		MainActivity main = startMain();
		// Adding to the cart needs an account; likeAProduct shows the signed-out path.
		signInNewUser(main);
		MyProductInfoActivity info = detail(main, "1", CHERRY);
		assertEquals("¥128", text(info, R.id.productinfo_tv_nowprice));
		// The detail row starts on the first spec with a quantity of 1.
		assertEquals("已选：1kg 1件", text(info, R.id.productinfo_tv_choose));
		View ppw = specs(info);
		// The popup shows the stock of the selected spec: 50 for 1kg, then 20 for 2kg after the
		// switch.
		assertEquals("库存50件", text(ppw, R.id.productinfo_ppw_tv_kucun_num));
		chooseSpec(ppw, "2kg", "239");
		assertEquals("库存20件", text(ppw, R.id.productinfo_ppw_tv_kucun_num));
		// Two plus clicks from the default 1 give 3, which the confirm button copies into the
		// detail row.
		clicks(ppw, R.id.productinfo_ppw_tv_num_jia, 2);
		ppw.findViewById(R.id.productinfo_ppw_tv_sure).performClick();
		assertEquals("已选：2kg 3件", text(info, R.id.productinfo_tv_choose));
		assertEquals("¥239", text(info, R.id.productinfo_tv_nowprice));

		click(info, R.id.productinfo_ll_addtoshoppingcar);
		waitForToast("已加入购物车");
		// The app-wide cart count grows by the quantity added, so 0 plus 3 gives 3.
		assertEquals(3, app(info).getShoppingcartnumber());
		ViewGroup tab = (ViewGroup) main.getTabWidget().getChildTabViewAt(3);
		// The cart tab is tab 3; the second child of its first child is the count text, updated
		// from the same count.
		assertEquals("3", ((TextView) ((ViewGroup) tab.getChildAt(0)).getChildAt(1)).getText().toString());

		click(info, R.id.productinfo_ll_shoppingcar);
		Intent toCart = nextStarted(info);
		assertEquals(MyShoppingCarActivity.class.getName(), toCart.getComponent().getClassName());
		// The cart screen loads its rows from the server, so the wait shows that the added item is
		// stored there.
		final MyShoppingCarActivity cart = Robolectric.buildActivity(MyShoppingCarActivity.class, toCart).setup().get();
		waitFor(() -> shows(cart, CHERRY));
		assertEquals(3, app(cart).getShoppingcartnumber());
	}

	@Test
	public void likeAProduct() throws Exception {
		MainActivity main = startMain();
		MyProductInfoActivity info = detail(main, "3", "烟台红富士苹果 5斤");
		// Signed out, adding to the cart does not call the server: it toasts the not-signed-in
		// text and starts the login screen.
		click(info, R.id.productinfo_ll_addtoshoppingcar);
		assertEquals(info.getString(R.string.user_nologin), ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(), nextStarted(info).getComponent().getClassName());

		// The new account's password is "secret1", which the sign-in below types.
		String name = signInNewUser(main);
		// Liking is allowed once signed in, and the heart icon turns to the "yes" drawable after
		// the toast.
		click(info, R.id.productinfo_ll_like);
		waitForToast("关注成功");
		assertEquals(R.drawable.productinfo_like_yes, likeIcon(info));
		// the like is the user's: signed out, a new screen of the product doesn't show it, and 关注 asks for
		// sign-in; back from signing in as that user, the screen shows it
		signIn(app(main), "", "", "");
		final MyProductInfoActivity again = detail(main, "3", "烟台红富士苹果 5斤");
		// The new screen was built signed out, so its icon starts as "no".
		assertEquals(R.drawable.productinfo_like_no, likeIcon(again));
		click(again, R.id.productinfo_ll_like);
		// Clicking like while signed out starts the login screen for a result, which openPeeked
		// builds from the started intent.
		UserLoginActivity login = openPeeked(again, UserLoginActivity.class);
		type(login, R.id.u_l_et_uname, name);
		type(login, R.id.u_l_et_upwd, "secret1");
		click(login, R.id.u_l_ib_login);
		waitFor(login::isFinishing);
		// The login result is delivered to the detail screen by hand, using the request intent the
		// detail screen recorded when it started the login for a result. Without this the screen
		// never learns the user is back.
		shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent,
				shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		waitFor(() -> likeIcon(again) == R.drawable.productinfo_like_yes);
	}

	private static int likeIcon(Activity info) {
		// The id of the resource the icon's drawable was created from, so the tests compare
		// drawable ids instead of pixels.
		return shadowOf(((ImageView) info.findViewById(R.id.productinfo_iv_like)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void bigImages() throws Exception {
		MyProductInfoActivity info = detail(startMain(), "1", CHERRY);
		AdapterView<?> gallery = (AdapterView<?>) info.findViewById(R.id.productinfo_gallery_imgs);
		// Product 1 has two images in its gallery.
		assertEquals(2, gallery.getCount());
		// Clicking position 1 (the second image) opens the big-image screen.
		gallery.performItemClick(null, 1, 1);
		Intent i = nextStarted(info);
		// "msg1" is the clicked index, and "msg2" carries the image paths, including the second
		// image's path.
		assertEquals(1, i.getIntExtra("msg1", -1));
		assertTrue(i.getStringExtra("msg2").contains("/images/product/1b.png"));
		ShowBigImageActivity big = Robolectric.buildActivity(ShowBigImageActivity.class, i).setup().get();
		// The pager's item is read modulo the image count of 2, so the check holds however far the
		// pager's start is offset.
		assertEquals(1, ((ViewPager) big.findViewById(R.id.gallery_show_big_image)).getCurrentItem() % 2);
		LinearLayout dots = (LinearLayout) big.findViewById(R.id.view_ind_layout);
		// One dot per image, and only the dot of the clicked image is selected.
		assertEquals(2, dots.getChildCount());
		assertTrue(dots.getChildAt(1).isSelected());
		assertFalse(dots.getChildAt(0).isSelected());
	}

	@Test
	public void theDetailPage() throws Exception {
		MyProductInfoActivity info = detail(startMain(), "1", CHERRY);
		// Clicking the web view area on the detail screen opens the detail page with the name and
		// id.
		click(info, R.id.productinfo_webview);
		Intent i = nextStarted(info);
		assertEquals(CHERRY, i.getStringExtra("msg1"));
		assertEquals("1", i.getStringExtra("msg2"));
		ProductInfoInfoActivity page = Robolectric.buildActivity(ProductInfoInfoActivity.class, i).setup().get();
		assertEquals("¥128", text(page, R.id.p_i_i_tv_proPrice));
		// The product number shown ends with the id that was passed in.
		assertTrue(text(page, R.id.p_i_i_tv_proNO).endsWith("1"));
		// The page's WebView is the scroll view's first child.
		WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.p_i_i_sv_info)).getChildAt(0);
		// The page URL is the server base from the youmeigou.server property plus
		// ProductDetail.aspx with the product id.
		assertEquals(System.getProperty("youmeigou.server") + "/ProductDetail.aspx?proId=1", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void readTheCommentsByGrade() throws Exception {
		MyProductInfoActivity info = detail(startMain(), "1", CHERRY);
		// The detail screen shows the comment count in parentheses, such as "(3)".
		assertTrue(text(info, R.id.productinfo_tv_comment_num).matches("\\((\\d+)\\)"));
		click(info, R.id.productinfo_rl_comment);
		Intent i = nextStarted(info);
		assertEquals(CHERRY, i.getStringExtra("msg1"));
		assertEquals("1", i.getStringExtra("msg2"));
		final ProductInfoCommentListActivity c = Robolectric.buildActivity(ProductInfoCommentListActivity.class, i)
				.setup().get();
		// Waits until the three seeded comments are all loaded under the default grade.
		waitFor(() -> comments(c).containsAll(Arrays.asList("车厘子新鲜，个头大。", "味道不错，就是物流慢了一天。", "有几颗压坏了。")));
		// The detail's count must equal the rows the comment screen loaded for all grades.
		assertEquals("(" + comments(c).size() + ")", text(info, R.id.productinfo_tv_comment_num));
		// The satisfaction figure is shown as a percentage.
		assertTrue(text(c, R.id.p_i_c_tv_comment_okdu).endsWith("%"));
		// The bad-grade tab lists only the bad comment, and the good-grade tab below lists only
		// the good one.
		click(c, R.id.p_i_c_tv_comment_bar_no);
		waitFor(() -> comments(c).contains("有几颗压坏了。"));
		assertFalse(comments(c).contains("车厘子新鲜，个头大。"));
		click(c, R.id.p_i_c_tv_comment_bar_ok);
		waitFor(() -> comments(c).contains("车厘子新鲜，个头大。"));
		assertFalse(comments(c).contains("有几颗压坏了。"));
		assertTrue(shows(c, "demo"));
	}

	private static List<String> comments(Activity c) {
		// Comment texts, one string per row, read from each row's CommentInfo field.
		return rows(c, R.id.p_i_c_lmlv_comment_list, "CommentInfo");
	}

	// ------------------------------------------------------------------ rules and branches

	private static final List<String> BY_SALES = Arrays.asList("新西兰奇异果 12个装", CHERRY, "烟台红富士苹果 5斤",
			"农夫山泉 550ml×24瓶", "光明鲜牛奶 950ml");

	@Test
	public void theThreeSortsAndTheirDirections() throws Exception {
		// Category "1" holds the five products named in BY_SALES.
		final ProductListActivity list = productList("生鲜食品", "1");
		// opened on "newest", ascending: the oldest first
		waitFor(() -> products(list).equals(Arrays.asList("农夫山泉 550ml×24瓶", "烟台红富士苹果 5斤", "新西兰奇异果 12个装",
				CHERRY, "光明鲜牛奶 950ml")));
		// Clicking the "newest" sort that is already active flips its direction. The list comes
		// back in exactly the reverse of the opening order.
		click(list, R.id.l_p_ll_type3);
		waitFor(() -> products(list).equals(Arrays.asList("光明鲜牛奶 950ml", CHERRY, "新西兰奇异果 12个装",
				"烟台红富士苹果 5斤", "农夫山泉 550ml×24瓶")));
		// Switching to the sales sort starts ascending, which gives BY_SALES; a second click gives
		// its reverse.
		click(list, R.id.l_p_ll_type1);
		waitFor(() -> products(list).equals(BY_SALES));
		click(list, R.id.l_p_ll_type1);
		List<String> desc = new ArrayList<>(BY_SALES);
		Collections.reverse(desc);
		waitFor(() -> products(list).equals(desc));
		// by likes: three new accounts like the water, more than any other product here has
		for (int n = 0; n < 3; n++) {
			// Three new accounts like product 5 through the web service directly, so that product
			// outranks the others by likes.
			post("/UserWebService.asmx/AddUserAttention", "{\"userName\":\"" + signInNewUser(list) + "\",\"ProductId\":\"5\"}");
		}
		click(list, R.id.l_p_ll_type2);
		// The reload is awaited by its size and by a change from the sales-descending order,
		// because the names alone do not show when it is done.
		waitFor(() -> products(list).size() == 5 && !products(list).equals(desc));
		// Ascending by likes puts the most-liked product, the water, last, at index 4; the second
		// click below puts it first.
		assertEquals("农夫山泉 550ml×24瓶", products(list).get(4));
		click(list, R.id.l_p_ll_type2);
		waitFor(() -> products(list).size() == 5 && products(list).get(0).equals("农夫山泉 550ml×24瓶"));
	}

	@Test
	public void pagingAppendsPagesUntilOneComesBackEmpty() throws Exception {
		final ProductListActivity list = productList("生鲜食品", "1");
		// The first default load must finish before the paging setup, or its pages would mix with
		// the new ones.
		waitFor(() -> products(list).size() == 5);
		final MyLoadMoreListView lv = (MyLoadMoreListView) list.findViewById(R.id.l_p_lmlv_productsshow);
		// Passes 1 to openAutoCorrectCurrentPage before the sort click, so the reload that the
		// click starts uses pages of one.
		lv.openAutoCorrectCurrentPage(1);
		click(list, R.id.l_p_ll_type1);
		// pages of one, each asked for when the list is scrolled to its end, appended in the sort's order
		waitFor(() -> {
			// Each pass scrolls to the last row, which asks for the next page, until the empty
			// page brings the "no more data" toast.
			lv.setSelection(lv.getCount() - 1);
			return "没有更多数据".equals(ShadowToast.getTextOfLatestToast());
		});
		// Five pages of one product each, appended in the sales order.
		assertEquals(BY_SALES, products(list));
		// the empty page is not asked for again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// A second of idling brings no new loading dialog, so the empty page is not asked for
		// again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void commentsArePaged() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductInfoCommentListActivity.class);
		final ProductInfoCommentListActivity c = Robolectric.buildActivity(ProductInfoCommentListActivity.class,
				i.putExtra("msg1", CHERRY).putExtra("msg2", "1")).setup().get();
		// The first load under the default grade holds at least the three seeded comments; its
		// size is the total that paging must reach again.
		waitFor(() -> comments(c).size() >= 3);
		final int all = comments(c).size();
		// pages of one: a grade starts from page one, and the comments come page by page, none twice
		((MyLoadMoreListView) c.findViewById(R.id.p_i_c_lmlv_comment_list)).openAutoCorrectCurrentPage(1);
		// Switching grade restarts from page one, so the good-grade tab shows its comment.
		click(c, R.id.p_i_c_tv_comment_bar_ok);
		waitFor(() -> comments(c).contains("车厘子新鲜，个头大。"));
		click(c, R.id.p_i_c_tv_comment_bar_all);
		// Back on all grades, the one-per-page loads must add up to the first load's count.
		waitFor(() -> comments(c).size() == all);
		// A set of the rows is as large as the list only if no comment came twice.
		assertEquals(all, new HashSet<>(comments(c)).size());
	}

	@Test
	public void quantityStaysBetweenOneAndTheStock() throws Exception {
		MyProductInfoActivity info = detail(startMain(), "1", CHERRY);
		View ppw = specs(info);
		// Minus at quantity 1 does nothing, so the quantity never goes below 1.
		clicks(ppw, R.id.productinfo_ppw_tv_num_jian, 1);
		assertEquals("1", text(ppw, R.id.productinfo_ppw_tv_num));
		chooseSpec(ppw, "2kg", "239");
		// Twenty-five plus clicks from 1 stop at the 2kg stock of 20.
		clicks(ppw, R.id.productinfo_ppw_tv_num_jia, 25);
		assertEquals("20", text(ppw, R.id.productinfo_ppw_tv_num));
		// back to 1kg: its own stock and price
		chooseSpec(ppw, "1kg", "128");
		assertEquals("库存50件", text(ppw, R.id.productinfo_ppw_tv_kucun_num));
		// The detail row follows the popup without the confirm button, and the quantity of 20
		// carries over to 1kg, whose stock of 50 allows it.
		assertEquals("已选：1kg 20件", text(info, R.id.productinfo_tv_choose));
	}

	@Test
	public void moreThanTheStockIsRefused() throws Exception {
		MainActivity main = startMain();
		signInNewUser(main);
		MyProductInfoActivity info = detail(main, "1", CHERRY);
		View ppw = specs(info);
		// Twenty plus clicks from 1 give 21, within the 1kg stock of 50; the spec switch keeps 21.
		clicks(ppw, R.id.productinfo_ppw_tv_num_jia, 20);
		chooseSpec(ppw, "2kg", "239");
		ppw.findViewById(R.id.productinfo_ppw_tv_sure).performClick();
		// 21 chosen under 1kg, more than the 20 of 2kg: refused before asking
		click(info, R.id.productinfo_ll_addtoshoppingcar);
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		// The refusal happens before any request, so the cart count stays 0.
		assertEquals(0, app(info).getShoppingcartnumber());

		// The popup is opened again and one minus click brings 21 down to 20, the 2kg stock.
		specs(info).findViewById(R.id.productinfo_ppw_tv_num_jian).performClick();
		click(info, R.id.productinfo_ll_addtoshoppingcar);
		waitForToast("已加入购物车");
		assertEquals(20, app(info).getShoppingcartnumber());
		// the cart already holds all 20: the server refuses one more
		specs(info);
		// Nineteen minus clicks from 20 leave a quantity of 1; the server then refuses it because
		// the cart already holds the whole stock.
		clicks(ppw, R.id.productinfo_ppw_tv_num_jian, 19);
		click(info, R.id.productinfo_ll_addtoshoppingcar);
		waitForToast("库存不足，最多可购买20件（购物车中已有20件）");
		// The refused add leaves the cart count at 20.
		assertEquals(20, app(info).getShoppingcartnumber());
	}

	@Test
	public void aProductNotForSaleShowsWhy() throws Exception {
		// Product 9 is exchanged for points only, so the screen is built directly from its id
		// without waiting for a name.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MyProductInfoActivity.class).putExtra("msg1", "9");
		MyProductInfoActivity info = Robolectric.buildActivity(MyProductInfoActivity.class, i).setup().get();
		waitForToast("该商品仅限积分兑换");
		// The screen shows the server's reason and leaves the product fields empty.
		assertEquals("", text(info, R.id.productinfo_tv_name));
	}

	@Test
	public void withTwoBigImagesThePagesOnBothSidesKeepTheirPicture() throws Exception {
		MyProductInfoActivity info = detail(startMain(), "1", CHERRY);
		((AdapterView<?>) info.findViewById(R.id.productinfo_gallery_imgs)).performItemClick(null, 0, 0);
		// The big-image screen opens on image 0, so both neighbouring pages are in use.
		ShowBigImageActivity big = Robolectric.buildActivity(ShowBigImageActivity.class, nextStarted(info)).setup().get();
		// Idling lets the pager lay out its pages before they are counted.
		shadowOf(Looper.getMainLooper()).idle();
		// the page shown and the one on each side, each with a view of its own
		assertEquals(3, ((ViewGroup) big.findViewById(R.id.gallery_show_big_image)).getChildCount());
	}
}
