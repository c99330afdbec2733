/*
 * Reads Code and Msg from a JSON reply and shows Msg in a toast when the reply counts as failed;
 * the four checks differ only in which Code means success.
 */
package so.shanku.youmeigou.util.getdata;

import android.content.Context;

import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;
import aym.view.toast.Toast;

import so.shanku.youmeigou.R;

public class ShowGetDataError {
	private static final String TAG = ShowGetDataError.class.getSimpleName();

	/**
	 * 通讯错误时候的默认提示
	 */
	public static void showNetError(Context ct) {
		Toast.makeText(ct, ct.getString(R.string.neterror), 0).show();
	}

	/**
	 * 
	 * @param ct
	 * @param jsonStr
	 *            json 格式数据，含 Code 和 Msg；Code 为 -1 时提示 Msg
	 * @return Code 不为 -1 时返回 true
	 */
	public static boolean isOK(Context ct, String jsonStr) {
		boolean res = false;
		JsonMap<String, Object> data = JsonParseHelper.getJsonMap(jsonStr);
		// Any Code but -1 succeeds, so Code 1 returns true with no toast.
		if (data.getInt(JsonKeys.Key_Code) != -1) {
			res = true;
		} else {
			Toast.makeText(ct, data.getString(JsonKeys.Key_Msg), 0).show();

		}
		return res;
	}

	public static boolean isError(Context ct, String jsonStr) {
		boolean res = false;
		JsonMap<String, Object> data = JsonParseHelper.getJsonMap(jsonStr);
		// The inverse of isOK: true, with a toast, only for Code -1.
		if (data.getInt(JsonKeys.Key_Code) == -1) {
			Toast.makeText(ct, data.getString(JsonKeys.Key_Msg), 0).show();
			res = true;
		}
		return res;
	}

	public static boolean isCodeIsNot1(Context ct, String jsonStr) {
		boolean res = false;
		JsonMap<String, Object> data = JsonParseHelper.getJsonMap(jsonStr);
		// Here only Code 1 fails; -1 counts as success.
		if (data.getInt(JsonKeys.Key_Code) == 1) {
			Toast.makeText(ct, data.getString(JsonKeys.Key_Msg), 0).show();
		} else {
			res = true;
		}
		return res;
	}

	public static boolean isOkAndCodeIsNot1(Context ct, String jsonStr) {
		boolean res = false;
		JsonMap<String, Object> data = JsonParseHelper.getJsonMap(jsonStr);
		// Strictest check: only Code 0 succeeds, so both 1 and -1 show Msg and return false.
		if ((data.getInt(JsonKeys.Key_Code)) == 0) {
			res = true;
		} else {
			Toast.makeText(ct, data.getString(JsonKeys.Key_Msg), 0).show();
		}
		return res;
	}

	
}
