package so.shanku.youmeigou.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 选择/剪裁头像图片用的 Intent
 */
public class CropImage {

	/**
	 * KitKat 以前：从相册选图并直接剪成正方形，结果的 Bitmap 放在 extra "data" 中
	 */
	public static Intent getSquareImageClipIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		return intent;
	}

	/**
	 * KitKat 及以后：只选图，结果的 getData() 是图片的 Uri，再另行剪裁
	 */
	public static Intent getImageClipIntent_KITKAT() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		return intent;
	}

	/**
	 * 剪裁指定图片为 1:1，结果的 Bitmap 放在 extra "data" 中
	 */
	public static Intent getCropImageIntent(Uri photoUri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(photoUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		return intent;
	}
}
