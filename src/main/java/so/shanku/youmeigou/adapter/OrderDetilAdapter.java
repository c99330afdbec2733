/*
 * Binds order line items, then rewrites the price text in one of three forms. If isPointMall
 * equals "true", a FactPrice of exactly "0" gives points only, and any other FactPrice gives
 * points plus money. Any other isPointMall value, including the null left by the first
 * constructor, gives money only.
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

public class OrderDetilAdapter extends HasClickAdapter {

	private Context context;
	private List<JsonMap<String, Object>> data;
	private String isPointMall;
	
	public OrderDetilAdapter(Context context,List<JsonMap<String, Object>> data, int resource,
			String[] from, int[] to, int defaultImgResource,int rowCount,
			ItemOneViewClickListener listener) {
		
		// Passes rowCount and the click listener to the parent; this path leaves isPointMall null,
		// so prices always show in money form.
		super(context, data, resource, from, to, defaultImgResource, rowCount, listener);
		this.data = data;
		this.context = context;
	}

	public OrderDetilAdapter(Context context,List<JsonMap<String, Object>> data, int resource,
			String[] from, int[] to, int defaultImgResource,String isPointMall) {
		
		super(context, data, resource, from, to, defaultImgResource);
		this.data = data;
		this.context = context;
		this.isPointMall = isPointMall;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView i_p_l_tv_price = (TextView)v.findViewById(R.id.i_s_a_o_tv_productprice);
		
		if("true".equals(isPointMall)){
			// The check is a string match, so "0.00" or "0.0" does not count as zero and shows
			// points plus a money part.
			if(data.get(position).getStringNoNull("FactPrice").equals("0")){
				i_p_l_tv_price.setText(new StringBuilder().append(data.get(position).getStringNoNull("PointUserPrice")).append("积分").append(" ").toString());
			}else{
				// Example: PointUserPrice 200 and FactPrice 15 give "200积分 +" followed by the
				// money sign and 15.00.
				i_p_l_tv_price.setText(new StringBuilder().append(data.get(position).getStringNoNull("PointUserPrice")).append("积分").append(" +").
									   append(context.getResources().getString(R.string.money_sign)).
									   append(new DecimalFormat("0.00").format(Double.valueOf(data.get(position).getStringNoNull("FactPrice")))).toString());
			}
			
		}else{
			// Money-only form is the sign then FactPrice to two decimals; non-numeric FactPrice
			// makes Double.valueOf throw.
			i_p_l_tv_price.setText((new StringBuilder().append(context.getResources().getString(R.string.money_sign)).
					   			  append(new DecimalFormat("0.00").format(Double.valueOf(data.get(position).getStringNoNull("FactPrice"))))
					   ).toString());
		}
		
		return v;
	}
	
	
}
