/*
 * Turns a picked image Uri into a file path. Document Uris on API 19 and later are split by
 * provider authority. External-storage ids map straight onto the storage root, while download and
 * media ids become content Uris that getDataColumn looks up. Plain content Uris go to the same
 * query, and file Uris return their own path. Cases it does not recognize return null.
 */
package so.shanku.youmeigou.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把相册返回的 Uri 转成图片文件的绝对路径
 */
public class PicHelper {

	@SuppressLint("NewApi")
	public static String getPath(Context context, Uri uri) {
		// KitKat 以后相册可能返回文档 Uri
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			String authority = uri.getAuthority();
			if ("com.android.externalstorage.documents".equals(authority)) {
				// 形如 "primary:DCIM/a.jpg"
				String[] split = docId.split(":");
				// Only the primary volume is mapped; for example, primary:DCIM/a.jpg gives the
				// storage root plus /DCIM/a.jpg. Any other volume falls through to null.
				if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} else if ("com.android.providers.downloads.documents".equals(authority)) {
				// The download document id must be a plain number, since Long.valueOf parses it
				// before it is appended to the public downloads Uri.
				Uri contentUri = ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
				return getDataColumn(context, contentUri, null, null);
			} else if ("com.android.providers.media.documents".equals(authority)) {
				// 形如 "image:1234"
				String[] split = docId.split(":");
				// The part after the colon is the row _id, so image:1234 queries the external
				// images table for _id 1234.
				return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?",
						new String[] { split[1] });
			}
		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/** 查询 MediaStore 的 _data 列（文件路径） */
	private static String getDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {
		Cursor cursor = null;
		String[] projection = { MediaStore.MediaColumns.DATA };
		try {
			// Only the _data column is requested. selection is null for a direct item Uri and
			// filters by _id for media documents.
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			// Only the first row is read; a null or empty cursor leads to null.
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early return inside try, so the cursor is always
			// closed.
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
