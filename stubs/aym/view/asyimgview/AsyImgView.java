// Stand-in for the aym view library's AsyImgView, which can't be had: an ImageView that loads
// an http(s) image through Universal-Image-Loader (when the app has initialised it). Other urls
// are ignored, and a later setImageResource/setImageBitmap wins over a load still pending.
package aym.view.asyimgview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AsyImgView extends ImageView {

	public AsyImgView(Context context) {
		super(context);
	}

	public AsyImgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImgUrl(String url) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			return;
		}
		String u = url == null ? "" : url.trim();
		if (u.startsWith("http://") || u.startsWith("https://")) {
			loader.displayImage(u, this);
		} else {
			loader.cancelDisplayTask(this);
		}
	}

	@Override
	public void setImageResource(int resId) {
		cancelPendingLoad();
		super.setImageResource(resId);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		cancelPendingLoad();
		super.setImageBitmap(bm);
	}

	private void cancelPendingLoad() {
		ImageLoader loader = ImageLoader.getInstance();
		if (loader.isInited()) {
			loader.cancelDisplayTask(this);
		}
	}
}
