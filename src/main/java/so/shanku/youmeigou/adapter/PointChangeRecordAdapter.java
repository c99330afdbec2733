/*
 * Adds no behavior to SimpleAsyImgAdapter: every constructor argument goes straight through, so
 * the caller's from keys and to view ids decide the row content.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;

import aym.view.listview.SimpleAsyImgAdapter;

import java.util.List;
import java.util.Map;

/**
 * 积分变动记录（item_point_change_record：变动原因、时间）；分页时调用方向同一个list追加后刷新
 */
public class PointChangeRecordAdapter extends SimpleAsyImgAdapter {

	public PointChangeRecordAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
	}
}
