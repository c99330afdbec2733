/*
 * Tests the scan flow with real QR pictures. qr renders text to a PNG with zxing, and its path
 * goes into the capture intent's "image" extra, where the scanner decodes it in place of the
 * camera. The capture screen finishes and starts the scan-result screen with the decoded text in
 * "code", which scan builds. The tests then check how the result screen routes each kind of text:
 * a product's barcode opens the product screen, a bookmark or a web link opens a view intent, an
 * exchange code toasts and closes, and an unknown code shows the server's message. Native graphics
 * mode gives the pictures real pixels to decode.
 */
package so.shanku.youmeigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brareza.Zxing.Demo.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import so.shanku.youmeigou.MainActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.ShopTestCase;

/** The scan button and the scan-result screen, with QR pictures made by zxing (the camera's part is a picture file). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest extends ShopTestCase {

	/**
	 * Every PNG a test makes goes here, and the rule deletes the folder after each test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set by scanButton and by the signed-out test, so the main screen stays referenced for the
	 * test's length.
	 */
	private MainActivity main;

	/** A PNG of the text's QR code. */
	private String qr(String text) throws Exception {
		Map<EncodeHintType, Object> hints = new HashMap<>();
		// UTF-8 is set so that Chinese text such as the bookmark title survives the round trip.
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		// A 240 by 240 QR matrix; the picture below has one pixel per matrix cell.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, hints);
		BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < m.getWidth(); x++) {
			// Set modules are painted black and the rest white, which the decoder reads as a
			// normal QR code.
			for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
		}
		File f = tmp.newFile();
		ImageIO.write(img, "png", f);
		// The file's path is handed to the scanner through the intent extra.
		return f.getPath();
	}

	/** The home page's scan button, signed in: the scanner it starts. */
	private Intent scanButton() {
		main = startMain();
		// The scan button needs an account; the signed-out test shows the refusal.
		signInSeedUser(main);
		// The home tab runs inside the main screen's local activity manager, so the tab's activity
		// is taken from there.
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		click(home, R.id.index_iv_scan);
		Intent capture = nextStarted(home);
		assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
		return capture;
	}

	/** The scanner pointed at the text's QR code: the result screen that it hands the text to. */
	private com.brareza.Zxing.Demo.MainActivity scan(Intent capture, String text) throws Exception {
		// Must be set before the capture screen is built, since it reads the picture while
		// starting.
		capture.putExtra("image", qr(text));
		CaptureActivity c = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
		// The capture screen decodes while starting and finishes at once.
		assertTrue(c.isFinishing());
		Intent result = nextStarted(c);
		assertEquals(com.brareza.Zxing.Demo.MainActivity.class.getName(), result.getComponent().getClassName());
		// The decoded text arrives unchanged in the "code" extra.
		assertEquals(text, result.getStringExtra("code"));
		return Robolectric.buildActivity(com.brareza.Zxing.Demo.MainActivity.class, result).setup().get();
	}

	private com.brareza.Zxing.Demo.MainActivity scan(String text) throws Exception {
		// A bare intent skips the home page and sign-in, for tests that check only the result
		// screen's rules.
		return scan(new Intent(), text);
	}

	// ---------------------------------------------------------------- a product's code

	@Test
	public void scanningAProductsCodeOpensTheProduct() throws Exception {
		// This barcode belongs to product 1, found through the server.
		final com.brareza.Zxing.Demo.MainActivity result = scan(scanButton(), "6900000000011");
		// The result screen closes itself once the lookup returns a product.
		waitFor(result::isFinishing);
		Intent info = nextStarted(result);
		assertEquals(MyProductInfoActivity.class.getName(), info.getComponent().getClassName());
		// The product id reaches the detail screen in "msg1".
		assertEquals("1", info.getStringExtra("msg1"));
	}

	// ---------------------------------------------------------------- another code

	@Test
	public void aBookmarkShowsItsTitleAndLink() throws Exception {
		com.brareza.Zxing.Demo.MainActivity result = scan(scanButton(), "MEBKM:TITLE:优美购;URL:http://www.example.com/shop;;");
		// A bookmark is split into its title and its link, each shown in its own field.
		assertEquals("优美购", text(result, R.id.a_m_sm_title));
		assertEquals("http://www.example.com/shop", text(result, R.id.a_m_sm_http));
		// Clicking the link starts an ACTION_VIEW intent with the link as its data.
		result.findViewById(R.id.a_m_sm_http).performClick();
		Intent web = nextStarted(result);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.example.com/shop", web.getDataString());
	}

	@Test
	public void aWebLinkShowsTheLink() throws Exception {
		com.brareza.Zxing.Demo.MainActivity result = scan("https://www.example.com/shop");
		// A plain link has no title, so the title view is hidden.
		assertEquals(View.GONE, result.findViewById(R.id.a_m_sm_title).getVisibility());
		assertEquals("https://www.example.com/shop", text(result, R.id.a_m_sm_http));
		result.findViewById(R.id.a_m_sm_http).performClick();
		assertEquals("https://www.example.com/shop", nextStarted(result).getDataString());
	}

	@Test
	public void aCodeTheServerDoesNotKnowShowsTheServersMessage() throws Exception {
		com.brareza.Zxing.Demo.MainActivity result = scan(scanButton(), "6999999999999");
		// An unknown code shows the server's message, and the screen stays open for another try.
		waitForToast("没有找到该商品");
		assertFalse(result.isFinishing());
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void anAppCodeIsLookedUpByItsLeadingProductCode() throws Exception {
		// Only the leading product code before "APP" is looked up; it belongs to product 2, and
		// the rest of the text is ignored.
		final com.brareza.Zxing.Demo.MainActivity result = scan("6900000000028APP123456abcdef");
		waitFor(result::isFinishing);
		assertEquals("2", nextStarted(result).getStringExtra("msg1"));
	}

	@Test
	public void anExchangeCodeShowsItsStateAndCloses() throws Exception {
		final com.brareza.Zxing.Demo.MainActivity result = scan("YMG20250105");
		waitFor(result::isFinishing);
		// An exchange code shows its state in a toast that names the store, and the screen then
		// closes.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("优美购浦东店"));
	}

	@Test
	public void signedOutTheScanButtonAsksToSignIn() {
		main = startMain();
		Activity home = main.getLocalActivityManager().getCurrentActivity();
		click(home, R.id.index_iv_scan);
		// Signed out, the button toasts the not-signed-in text and starts the login screen instead
		// of the scanner.
		assertEquals(home.getString(R.string.user_nologin), ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
	}

	@Test
	public void aCodeOfJustTheWordAppIsLookedUpLikeAnyOther() throws Exception {
		com.brareza.Zxing.Demo.MainActivity result = scan("APP");
		// "APP" alone has no leading code, so it goes to the lookup like any other text and gets
		// the not-found message.
		waitForToast("没有找到该商品");
		assertFalse(result.isFinishing());
	}

	@Test
	public void aBookmarkToAnHttpsLinkOpensThatLink() throws Exception {
		com.brareza.Zxing.Demo.MainActivity result = scan("MEBKM:TITLE:优美购;URL:https://www.example.com/shop;;");
		// A bookmark with an https link opens that link unchanged.
		result.findViewById(R.id.a_m_sm_http).performClick();
		assertEquals("https://www.example.com/shop", nextStarted(result).getDataString());
	}
}
