/*
 * Binds market rows, showing a check mark on rows whose "select" entry is true and an optional
 * distance label. The base adapter builds each row, and these two views are then set from that
 * row's map.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.util.List;

import so.shanku.youmeigou.R;

/**
 * 
 * @Description 市场选择
 * 
 */
public class SelectMarketAdapter extends HasClickAdapter {

	private List<JsonMap<String, Object>> data;

	public SelectMarketAdapter(Context context,
			List<JsonMap<String, Object>> data, int resource, String[] param,
			int[] to, int id) {
		super(context, data, resource, param, to, id);
		this.data = data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		ImageView ivSelect = (ImageView) v.findViewById(R.id.item_iv_select);
		if (data.get(position).getBoolean("select")) {
			ivSelect.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the mark's space, so the row text stays aligned whether or not the
			// row is selected.
			ivSelect.setVisibility(View.INVISIBLE);
		}
		TextView tvMeter = (TextView) v.findViewById(R.id.item_tv_meter);
		// The distance label appears only when ApartStr is neither empty nor the literal text
		// "null"; otherwise it is removed from the layout.
		if (!TextUtils.isEmpty(data.get(position).getStringNoNull("ApartStr"))
				&& !"null".equals(data.get(position).getStringNoNull(
						"ApartStr"))) {
			tvMeter.setText("距离："
					+ data.get(position).getStringNoNull("ApartStr"));
			tvMeter.setVisibility(View.VISIBLE);
		} else {
			tvMeter.setVisibility(View.GONE);
		}
		return v;
	}

}
