/*
 * Fills recommended-product rows. The parent adapter binds the mapped fields first, then getView
 * overwrites two price views with values from the same row map, each formatted to two decimals.
 * The old price gets a money sign and a line through it, and the shown price gets neither.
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
import java.util.Map;

import so.shanku.youmeigou.R;

public class IndexRecommendLVAdapter extends HasClickAdapter {      
    private List<JsonMap<String, Object>> data;
    private Context context;
  
    public IndexRecommendLVAdapter(Context context,List<? extends Map<String, ?>> data,int resource,String[] from,int[] to,int defaultImgResource) {
    	super(context,data,resource,from,to, defaultImgResource);
    	// The cast is unchecked, so every element must really be a JsonMap; otherwise reading
    	// prices in getView throws ClassCastException.
    	this.data = (List<JsonMap<String, Object>>)data;
    	this.context = context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {  
        View view = super.getView(position, convertView, parent); 
        TextView tvOldPrice = (TextView)view.findViewById(R.id.item_index_recommend_tv_oldprice);
        TextView tvShowPrice = (TextView)view.findViewById(R.id.item_index_recommend_tv_showprice);
        tvOldPrice.getPaint().setAntiAlias(true);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // For example, a MarketingPrice of 59.9 shows as the money sign followed by 59.90.
        tvOldPrice.setText(new StringBuilder().append(context.getResources().getString(R.string.money_sign))
        				   .append(new DecimalFormat("0.00").format(data.get(position).getDouble("MarketingPrice"))).toString());
        tvShowPrice.setText(new DecimalFormat("0.00").format(data.get(position).getDouble("ShowPrice")));
        return view;  
    }  
}
