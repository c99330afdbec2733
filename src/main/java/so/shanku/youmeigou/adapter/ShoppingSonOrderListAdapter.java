/*
 * Shows the products of one sub-order, filling image, name, amount and price from each row's map
 * and opening the product detail screen when the image is tapped. The price shows as cash, or as
 * points plus cash when the adapter was built as a point-mall list.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.view.asyimgview.AsyImgView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import so.shanku.youmeigou.R;
import so.shanku.youmeigou.activity.MyProductInfoActivity;

public class ShoppingSonOrderListAdapter extends HasClickAdapter {
	private List<JsonMap<String, Object>> data;
	private int resId = 0;
	private Context context;
	private String isPointMall;

	/**
	 * This constructor leaves isPointMall null, so its rows always show the cash price.
	 */
	public ShoppingSonOrderListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to, int defaultImgResource, int resId, ItemOneViewClickListener clickListener) {
		super(context, data, resource, from, to, defaultImgResource, resId, clickListener);
		// Unchecked cast: the rows must be JsonMap instances, or reading a row in getView throws a
		// ClassCastException.
		this.data = (List<JsonMap<String, Object>>) data;
		this.resId = resId;
		this.context = context;
	}

	public ShoppingSonOrderListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to, int defaultImgResource, String isPointMall) {
		super(context, data, resource, from, to, defaultImgResource);
		this.data = (List<JsonMap<String, Object>>) data;
		this.context = context;
		this.isPointMall = isPointMall;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		AsyImgView iv_Path = (AsyImgView) v.findViewById(R.id.i_s_pl_aiv_pic1);
		TextView tv_ProductName = (TextView) v.findViewById(R.id.i_s_a_o_tv_productname);
		TextView tv_Amount = (TextView) v.findViewById(R.id.i_s_a_o_tv_productnum);
		TextView tv_FactPrice = (TextView) v.findViewById(R.id.i_s_a_o_tv_productprice);

		iv_Path.setImgUrl(data.get(position).get("Path") + "");
		tv_ProductName.setText(data.get(position).get("Name") + "");
		tv_Amount.setText(data.get(position).get("Amount") + "");

		// SalePirce is compared as text, so only exactly "0" shows points alone; PointUserPrice
		// 200 with SalePirce "15" shows "200积分  + ￥15.00".
		if ("true".equals(isPointMall)) {
			if (data.get(position).getStringNoNull("SalePirce").equals("0")) {
				tv_FactPrice.setText(data.get(position).get("PointUserPrice") + "积分");
			} else {
				tv_FactPrice.setText(data.get(position).get("PointUserPrice") + "积分" + "  + ￥" + new DecimalFormat("0.00").format(Double.valueOf(data.get(position).get("SalePirce") + "")));
			}
		} else {
			tv_FactPrice.setText("￥" + new DecimalFormat("0.00").format(Double.valueOf(data.get(position).get("SalePirce") + "")));
		}
		iv_Path.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, MyProductInfoActivity.class);
				intent.putExtra("msg1", data.get(position).getString("ProductId"));
				context.startActivity(intent);
			}
		});

		return v;
	}

}
