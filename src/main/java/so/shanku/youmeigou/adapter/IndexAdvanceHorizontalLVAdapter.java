/*
 * Binds home-page product rows through HasClickAdapter, then overwrites the price text with the
 * money sign followed by ShowPrice, formatted by getView.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import so.shanku.youmeigou.R;

/**
 * 首页专区下横向一排的商品（图片、名称、￥价格）
 */
public class IndexAdvanceHorizontalLVAdapter extends HasClickAdapter {
	private List<JsonMap<String, Object>> data;
	private Context context;

	@SuppressWarnings("unchecked")
	public IndexAdvanceHorizontalLVAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
		// Unchecked cast: callers must pass JsonMap rows, because getView reads ShowPrice through
		// getDouble.
		this.data = (List<JsonMap<String, Object>>) data;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// The row layout must contain item_index_tv_price; the text set here replaces anything
		// from/to bound to that view.
		TextView tvPrice = (TextView) v.findViewById(R.id.item_index_tv_price);
		// 价格保留两位小数并加上人民币符号，如 12.5 显示为 ￥12.50
		tvPrice.setText(context.getString(R.string.money_sign)
				+ new DecimalFormat("0.00").format(data.get(position).getDouble("ShowPrice")));
		return v;
	}
}
