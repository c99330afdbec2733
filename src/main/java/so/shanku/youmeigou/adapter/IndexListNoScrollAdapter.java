/*
 * Shows a fixed array of local drawables as placeholder rows, one row per array entry. type
 * chooses the row layout and the id of its image view.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import so.shanku.youmeigou.R;

/**
 * 首页没有数据时各列表显示的本地占位图
 * type 0:店内专题(item_index_treasure) 1:热卖推荐(item_index_tuijian) 2:新品推荐(item_index_new_product_recommendation)
 */
public class IndexListNoScrollAdapter extends BaseAdapter {
	private int[] drawables;
	private Context context;
	private int type;

	public IndexListNoScrollAdapter(int[] drawables, Context context, int type) {
		this.drawables = drawables;
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		return drawables.length;
	}

	@Override
	public Object getItem(int position) {
		return drawables[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int layout;
		int imgId;
		// Types 1 and 2 pick their own layouts, and any other value, including 0, falls back to
		// the treasure layout. Types 0 and 2 share the image id i_itreasure_aiv_pic.
		if (type == 1) {
			layout = R.layout.item_index_tuijian;
			imgId = R.id.i_i_aiv_rendian_pic;
		} else if (type == 2) {
			layout = R.layout.item_index_new_product_recommendation;
			imgId = R.id.i_itreasure_aiv_pic;
		} else {
			layout = R.layout.item_index_treasure;
			imgId = R.id.i_itreasure_aiv_pic;
		}
		// A recycled view is reused without checking its layout. This matches because type is set
		// only in the constructor, so every row of one adapter uses the same layout.
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		((ImageView) v.findViewById(imgId)).setImageResource(drawables[position]);
		return v;
	}
}
