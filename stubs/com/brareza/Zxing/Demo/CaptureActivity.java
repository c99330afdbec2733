// Stand-in for the camera scanner (the zxing demo's CaptureActivity), which needs a camera
// device: it decodes a picture file instead of camera frames. The file is named by the intent
// extra "image" or, when that is absent, by the system property "youmeigou.scan.image". The
// picture's pixels go through the zxing core reader (RGBLuminanceSource, HybridBinarizer,
// MultiFormatReader). On success it beeps, starts the scan result screen
// (com.brareza.Zxing.Demo.MainActivity) with the String extra "code" = decoded text, and
// finishes; with no picture or nothing decoded it says so in txtResult and stays.
package com.brareza.Zxing.Demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import so.shanku.youmeigou.R;

public class CaptureActivity extends Activity {
	private TextView txtResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		txtResult = (TextView) findViewById(R.id.txtResult);

		String image = getIntent().getStringExtra("image");
		if (TextUtils.isEmpty(image)) {
			image = System.getProperty("youmeigou.scan.image");
		}
		if (TextUtils.isEmpty(image) || !new File(image).isFile()) {
			txtResult.setText("没有可扫描的图片");
			return;
		}
		// decodeStream on a stream of its own: decodeFile closes its file through a path that the
		// host (Robolectric on Java 17) can only take with java.io opened to it
		Bitmap bitmap;
		try (InputStream in = new FileInputStream(image)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			bitmap = null;
		}
		if (bitmap == null) {
			txtResult.setText("无法读取图片：" + image);
			return;
		}
		String code = decode(bitmap);
		if (code == null) {
			txtResult.setText("未扫描到二维码或条码");
			return;
		}
		txtResult.setText(code);
		playBeep();
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("code", code);
		startActivity(intent);
		finish();
	}

	/** Decoded text of the picture, or null when it holds no readable code. */
	private String decode(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
		try {
			Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (ReaderException e) {
			return null;
		}
	}

	private void playBeep() {
		// MediaPlayer.create answers null when the sound cannot be prepared
		MediaPlayer player = MediaPlayer.create(this, R.raw.beep);
		if (player == null) {
			return;
		}
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}
}
