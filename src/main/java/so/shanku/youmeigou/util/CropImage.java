package so.shanku.youmeigou.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import so.shanku.youmeigou.activity.UserActivity;

/**
 * 选择/剪裁头像图片用的 Intent（相册剪裁与剪裁 Intent 即 UserActivity 中的同名做法）
 */
public class CropImage {

	/**
	 * KitKat 以前：从相册选图并直接剪成正方形，结果的 Bitmap 放在 extra "data" 中
	 */
	public static Intent getSquareImageClipIntent() {
		return UserActivity.getImageClipIntent();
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
		return UserActivity.getCropImageIntent(photoUri);
	}
}
