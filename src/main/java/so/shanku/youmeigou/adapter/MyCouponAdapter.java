/*
 * Binds coupon rows through the async-image parent adapter, then restyles every row by one status
 * code set in the third constructor. Code 1 gives the pink coupon background and pink text. Codes
 * 2 and 3 give the grey background and grey text. Any other code, including the 0 left by the
 * first two constructors, keeps the layout's own styling.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.view.listview.SimpleAsyImgAdapter;

import java.util.List;

import so.shanku.youmeigou.R;

public class MyCouponAdapter extends SimpleAsyImgAdapter{
	
	private Context context;
	private List<JsonMap<String, Object>> data ;
	private IVClickListenter listener;
	/**
	 * Status code read in getView; it stays 0 unless the third constructor sets it.
	 */
	private int type;

	public MyCouponAdapter(Context context,
			List<JsonMap<String, Object>> data, int resource, String[] from,
			int[] to, int defaultImgResource,IVClickListenter listener) {
		super(context, data, resource, from, to, defaultImgResource);
		this.listener  = listener;
		this.data = data;
		this.context = context;
	}
	
	public MyCouponAdapter(Context context,
			List<JsonMap<String, Object>> data, int resource, String[] from,
			int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
		this.data = data;
		this.context = context;
	}
	
	public MyCouponAdapter(Context context,
			List<JsonMap<String, Object>> data, int resource, String[] from,
			int[] to, int defaultImgResource,int type) {
		super(context, data, resource, from, to, defaultImgResource);
		this.data = data;
		this.type = type;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		RelativeLayout bg = (RelativeLayout) v.findViewById(R.id.item_coupon_list_rl);
		TextView tvName = (TextView) v.findViewById(R.id.item_coupon_list_name);
		TextView tvMoneySign = (TextView) v.findViewById(R.id.item_coupon_list_tv_money_sign);
		TextView tvMoney = (TextView) v.findViewById(R.id.item_coupon_list_tv_money);
		// type is the same for every row of one adapter, so all rows share one style and a
		// recycled view never brings in another row's style.
		if(type==1){
			bg.setBackgroundResource(R.drawable.mycoupon);
			tvName.setTextColor(context.getResources().getColor(R.color.TextColorPink));
			tvMoneySign.setTextColor(context.getResources().getColor(R.color.TextColorPink));
			tvMoney.setTextColor(context.getResources().getColor(R.color.TextColorPink));
		}else if(type==2 || type==3){
			bg.setBackgroundResource(R.drawable.coupon_notuse);
			tvName.setTextColor(context.getResources().getColor(R.color.textcolorgray2));
			tvMoneySign.setTextColor(context.getResources().getColor(R.color.textcolorgray2));
			tvMoney.setTextColor(context.getResources().getColor(R.color.textcolorgray2));
		}
		
		return v;
	}
	/**
	 * Callback taking a row position and an image view; an instance reaches this class only
	 * through the first constructor.
	 */
	public interface IVClickListenter{
		void sendData(int position,ImageView btn);
	}
}
