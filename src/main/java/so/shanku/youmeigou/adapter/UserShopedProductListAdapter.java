/*
 * Purchased-product rows. HasClickAdapter binds from/to and wires the resId view to the page's
 * listener, then the price view is rewritten from the row's Price value with the money sign.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.util.List;

import so.shanku.youmeigou.R;

/**
 * 已购商品列表：图片、名称、价格（带人民币符号），行内评价按钮（resId）点击回调给页面
 */
public class UserShopedProductListAdapter extends HasClickAdapter {
	private List<JsonMap<String, Object>> data;
	private Context context;

	public UserShopedProductListAdapter(Context context, List<JsonMap<String, Object>> data,
			int resource, String[] from, int[] to, int defaultImgResource, int resId,
			ItemOneViewClickListener clickListener) {
		super(context, data, resource, from, to, defaultImgResource, resId, clickListener);
		this.context = context;
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tv_price = (TextView) v.findViewById(R.id.i_p_l_tv_price);
		// Price is read from the data, not from the bound text, so the result is the same whether
		// or not to lists this view; for example, Price "9.90" shows as the sign plus 9.90.
		tv_price.setText(context.getString(R.string.money_sign) + data.get(position).getStringNoNull("Price"));
		return v;
	}
}
