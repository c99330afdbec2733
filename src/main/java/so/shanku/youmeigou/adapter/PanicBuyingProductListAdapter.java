/*
 * Extends product-list rows for flash-sale items. After the parent binds a row, getView writes a
 * market price with a line through it and a money sign, a plain shown price, and a countdown. The
 * countdown view shows EventLimitTime only when that value is positive and is hidden otherwise.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.text.DecimalFormat;
import java.util.List;

import so.shanku.youmeigou.R;
import so.shanku.youmeigou.view.LayoutPanicBuyingView;

public class PanicBuyingProductListAdapter extends ProductListAdapter {

	private List<JsonMap<String, Object>> data;
	
	/**
	 * One two-decimal formatter reused for every row.
	 */
	DecimalFormat fmt =new DecimalFormat("0.00");

	public PanicBuyingProductListAdapter(Context context,List<JsonMap<String, Object>> data, int resource,
			String[] from, int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
		this.data =data;
	}

	
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		
		TextView tv_old = (TextView)v.findViewById(R.id.i_p_l_tv_oldprice);
		TextView tv_price =(TextView)v.findViewById(R.id.i_p_l_tv_price);
		if(tv_old!=null){
			tv_old.getPaint().setAntiAlias(true);
			tv_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// Missing values default to "0", so a row without MarketingPrice shows the sign then
			// 0.00; non-numeric text still makes Float.valueOf throw.
			String marketingPrice =data.get(position).getStringNoNull("MarketingPrice", "0");
			marketingPrice = v.getContext().getString(R.string.money_sign)+fmt.format(Float.valueOf(marketingPrice));
			tv_old.setText(marketingPrice);
		}
		
		if(tv_price!=null){
			String showPrice =data.get(position).getStringNoNull("ShowPrice","0");
			showPrice =fmt.format(Float.valueOf(showPrice));
			tv_price.setText(showPrice);
		}
		// Unlike the price views, this lookup has no null check, so every row layout must contain
		// i_p_l_tv_time.
		LayoutPanicBuyingView lpb = (LayoutPanicBuyingView)v.findViewById(R.id.i_p_l_tv_time);
		int time =data.get(position).getInt("EventLimitTime",0);
		// Zero or a negative value hides the countdown; visibility is set in both branches because
		// a recycled row may arrive in either state.
		if(time>0){
			lpb.setVisibility(View.VISIBLE);
			lpb.setTime(time);
		}else{
			lpb.setVisibility(View.GONE);
		}
		
		return v;
	}
}
