/*
 * Adds no behavior to SimpleAsyImgAdapter: each argument is handed on as is, so the caller's
 * from/to mapping alone fills the time and reason fields.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;

import aym.view.listview.SimpleAsyImgAdapter;

import java.util.List;
import java.util.Map;

/**
 * 资金明细 / 返现明细（item_cash_account：时间、原因）；分页时调用方向同一个list追加后刷新
 */
public class UserCashListAdapter extends SimpleAsyImgAdapter {

	public UserCashListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
	}
}
