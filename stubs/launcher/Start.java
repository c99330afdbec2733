// The app's host for a run on this machine: Android itself can't be had here, so this short launcher starts
// the launcher activity (MainActivity) under Robolectric, runs the main looper until the first screen has its
// data from the server stand-in, prints the texts the screen shows and saves a screenshot to target/start.png.
// Run it with the README's start command.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import so.shanku.youmeigou.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = { RealTabHost.Host.class, RealTabHost.Spec.class,
		RealTabHost.Child.class, RealTabHost.Parent.class, RealTabHost.Group.class, RealTabHost.Manager.class })
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View decor = main.getWindow().getDecorView();
		// run the main looper until the texts on screen stop changing (the server's data has arrived)
		List<String> texts = new ArrayList<String>();
		long stableSince = System.currentTimeMillis(), end = stableSince + 20000;
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 2000) {
			shadowOf(Looper.getMainLooper()).idle();
			List<String> now = new ArrayList<String>();
			collectTexts(decor, now);
			if (!now.equals(texts)) {
				texts = now;
				stableSince = System.currentTimeMillis();
			}
			Thread.sleep(50);
		}
		for (String t : texts) {
			System.out.println(t);
		}
		decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, decor.getWidth(), decor.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File(System.getProperty("youmeigou.screenshot", "target/start.png"));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	private static void collectTexts(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectTexts(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
