/*
 * Passes its arguments unchanged to SimpleAsyImgAdapter, so each tab's content comes only from the
 * caller's from keys and to view ids.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;

import aym.view.listview.SimpleAsyImgAdapter;

import java.util.List;
import java.util.Map;

/**
 * 积分商城的分类tab（item_pointmall_tabs：分类图片、分类名称），一行横排
 */
public class PointMallTabAdapter extends SimpleAsyImgAdapter {

	public PointMallTabAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
	}
}
