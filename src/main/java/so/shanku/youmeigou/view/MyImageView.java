/*
 * An ImageView that draws its bitmap as a circle with up to two concentric border rings set by
 * styled attributes. onDraw falls back to normal drawing for non-bitmap drawables, zero size or a
 * null bitmap. Otherwise it draws the outer ring, then the inner ring, then the image circle,
 * which shrinks by one border thickness per ring drawn. A single Paint is reused, so its style and
 * shader are reset before each phase.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import so.shanku.youmeigou.R;

/**
 * 圆形图片，外面可画内、外两圈边框（属性 roundedimageview：border_thickness、
 * border_inside_color、border_outside_color；颜色为 0 的圈不画）
 */
public class MyImageView extends ImageView {
	private int borderThickness;
	private int insideColor;
	private int outsideColor;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		insideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
		outsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int w = getWidth();
		int h = getHeight();
		// Color and other non-bitmap drawables get the stock rectangular rendering.
		if (!(drawable instanceof BitmapDrawable) || w == 0 || h == 0) {
			super.onDraw(canvas);
			return;
		}
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		if (bitmap == null) {
			super.onDraw(canvas);
			return;
		}
		float cx = w / 2f;
		float cy = h / 2f;
		float radius = Math.min(w, h) / 2f;
		// 两圈边框各占 borderThickness
		int rings = (insideColor != 0 ? 1 : 0) + (outsideColor != 0 ? 1 : 0);
		// A color of 0 counts as no ring. Example: a 100 px view with both rings 4 px thick has
		// radius 50, rings centered at 48 and 44, and an image radius of 42.
		float imgRadius = radius - rings * borderThickness;

		paint.setStyle(Paint.Style.STROKE);
		paint.setShader(null);
		paint.setStrokeWidth(borderThickness);
		// A stroke is centered on its circle, so insetting by half the thickness keeps the outer
		// ring's edge inside the view.
		float ring = radius - borderThickness / 2f;
		if (outsideColor != 0) {
			paint.setColor(outsideColor);
			canvas.drawCircle(cx, cy, ring, paint);
			ring -= borderThickness;
		}
		if (insideColor != 0) {
			paint.setColor(insideColor);
			canvas.drawCircle(cx, cy, ring, paint);
		}

		// 图片按中心裁剪缩放到圆内
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		// Scaling by the shorter bitmap side makes the image cover the circle, center-crop style.
		// A 200x100 bitmap with image radius 42 scales by 0.84 to 168x84, and is then shifted so
		// its center meets the view center.
		float scale = 2 * imgRadius / Math.min(bitmap.getWidth(), bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		shader.setLocalMatrix(matrix);
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(shader);
		canvas.drawCircle(cx, cy, imgRadius, paint);
	}
}
