/*
 * Binds order-confirmation product rows, writing each row's price text after the base adapter
 * fills in the rest. A flag string given at construction chooses between a points-plus-money price
 * and a money-only price.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.text.DecimalFormat;
import java.util.List;

import so.shanku.youmeigou.R;

/**
 * 
 * @Description 提交订单
 * 
 */
public class ShoppingAddOrderAdapter extends HasClickAdapter {
	private int resId = 0;
	private List<JsonMap<String, Object>> data;
	private Context context;
	/**
	 * Compared against the exact text "true"; any other value, including null, selects the
	 * money-only format.
	 */
	private String isPointProduct;

	public ShoppingAddOrderAdapter(Context context,
			List<JsonMap<String, Object>> data, int resource, String[] param,
			int[] to, int id, String isPointProduct) {
		super(context, data, resource, param, to, id);
		this.data = data;
		this.context = context;
		this.isPointProduct = isPointProduct;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);

		TextView tvPrice = (TextView) v
				.findViewById(R.id.i_s_a_o_tv_productprice);
		// 积分商品
		if ("true".equals(isPointProduct)) {
			tvPrice.setText(data.get(position).getStringNoNull("PointUserPrice")
					+ "积分 + " + context.getString(R.string.money_sign)
					+ new DecimalFormat("0.00").format((data.get(position).getDouble("ProductPrice"))));
		} else {
			// Money-only rows format ProductPrice to two decimals, so 15 shows as 15.00 after the
			// money sign.
			tvPrice.setText(context.getString(R.string.money_sign)
					+ new DecimalFormat("0.00").format(data.get(position).getDouble(
							"ProductPrice")));
		}
		return v;
	}
}
