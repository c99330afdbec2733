/*
 * Adds nothing to HasClickAdapter: it passes every argument straight through, so no row child gets
 * a click listener.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 地区选择中的文字列表（城市名、首字母索引）：按from/to把文字绑定到条目
 */
public class GetLocTxtAdapter extends HasClickAdapter {

	public GetLocTxtAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
	}
}
