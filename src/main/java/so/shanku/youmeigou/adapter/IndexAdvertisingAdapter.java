/*
 * Turns a finite ad list into an endless gallery by mapping each of the Integer.MAX_VALUE
 * positions back onto the real list with modulo. The list must not be empty, since getItem and
 * getView both divide by its size.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import aym.view.listview.SimpleAsyImgAdapter;

import java.util.List;
import java.util.Map;

/**
 * 首页广告栏（MyGallery）的适配器：条目数为Integer.MAX_VALUE，
 * 第position项显示第position % size条广告，可向两边无限滑动
 */
public class IndexAdvertisingAdapter extends SimpleAsyImgAdapter {
	private List<? extends Map<String, ?>> data;

	public IndexAdvertisingAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
		this.data = data;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With 3 ads, position 7 gives 7 % 3 = 1, so the second ad is both returned and drawn.
		return super.getItem(position % data.size());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position % data.size(), convertView, parent);
	}
}
