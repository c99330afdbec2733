/*
 * Binds payment-method rows, choosing an icon from the row's Name and showing a check mark when
 * its "select" entry is true. The base adapter builds each row before these two views are set.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import aym.util.json.JsonMap;

import java.util.List;

import so.shanku.youmeigou.R;

/**
 * 
 * @Description 支付方式选择
 * 
 */
public class SelectPayWayAdapter extends HasClickAdapter {

	private int resId = 0;
	private List<JsonMap<String, Object>> data;

	public SelectPayWayAdapter(Context context,
			List<JsonMap<String, Object>> data, int resource, String[] param,
			int[] to, int id) {
		super(context, data, resource, param, to, id);
		this.data = data;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		ImageView ivIcon = (ImageView) v.findViewById(R.id.item_iv_icon);
		// Names are matched exactly against two fixed labels; any other name falls through to the
		// main_point icon.
		if (data.get(position).getStringNoNull("Name").equals("支付宝")) {
			ivIcon.setImageResource(R.drawable.payway_alipay);
		} else if (data.get(position).getStringNoNull("Name").equals("现金账户")) {
			ivIcon.setImageResource(R.drawable.myuser_tv_order_dzf);
		} else {
			ivIcon.setImageResource(R.drawable.main_point);
		}
		ImageView ivSelect = (ImageView) v.findViewById(R.id.item_iv_select);
		if (data.get(position).getBoolean("select")) {
			ivSelect.setVisibility(View.VISIBLE);
		} else {
			// GONE removes the mark from the layout, unlike the market list, which keeps its space
			// with INVISIBLE.
			ivSelect.setVisibility(View.GONE);
		}
		return v;
	}
}
