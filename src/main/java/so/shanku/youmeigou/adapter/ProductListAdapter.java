/*
 * Product rows bound through HasClickAdapter, with the image view i_p_l_aiv_pic always wired to
 * the optional callBack. The constructor scans to once for the price view id. getView then puts
 * the money sign in front of the price text the parent has just bound.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import so.shanku.youmeigou.R;

/**
 * 产品列表适配器（item_product_list：图片、名称、价格），价格前加人民币符号
 */
public class ProductListAdapter extends HasClickAdapter {

	/** 点击行内图片的回调，调用方不需要时传 null */
	public interface ProductListCallBack extends ItemOneViewClickListener {
	}

	/** to[] 中有价格控件时才加符号（抢购等子类自己设置价格） */
	private boolean bindPrice;

	public ProductListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource) {
		// The short form passes flag 0 and a null callback, so HasClickAdapter attaches no image
		// click.
		this(context, data, resource, from, to, defaultImgResource, 0, null);
	}

	/**
	 * @param flag 调用页面的编号（4 促销、10 关注、11 分类、13 搜索），各页绑定方式相同
	 */
	public ProductListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource, int flag, ProductListCallBack callBack) {
		super(context, data, resource, from, to, defaultImgResource, R.id.i_p_l_aiv_pic, callBack);
		// For example, to {pic, name, price} sets bindPrice, while to {pic, name} leaves it false
		// and getView never touches the price view.
		for (int id : to) {
			if (id == R.id.i_p_l_tv_price) {
				bindPrice = true;
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		if (bindPrice) {
			TextView tv_price = (TextView) v.findViewById(R.id.i_p_l_tv_price);
			// The sign goes in front of the text bound from/to for this row; for example, a bound
			// 25 shows as the sign followed by 25.
			tv_price.setText(v.getContext().getString(R.string.money_sign) + tv_price.getText());
		}
		return v;
	}
}
