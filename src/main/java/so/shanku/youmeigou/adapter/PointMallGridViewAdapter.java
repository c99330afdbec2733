/*
 * A plain pass-through to SimpleAsyImgAdapter; what each grid cell shows is set entirely by the
 * from and to arrays the caller supplies.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;

import aym.view.listview.SimpleAsyImgAdapter;

import java.util.List;
import java.util.Map;

/**
 * 积分商城的推荐商品（item_pointmall_gridview：图片、名称、所需积分）
 */
public class PointMallGridViewAdapter extends SimpleAsyImgAdapter {

	public PointMallGridViewAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
	}
}
