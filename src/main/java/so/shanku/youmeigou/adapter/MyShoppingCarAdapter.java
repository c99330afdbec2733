/*
 * Shows shopping-cart rows and turns taps into callbacks. The select icon calls
 * ShoppingCarSelectCallBack, and the delete and add icons call ShoppingCarChangeNumCallBack with
 * false or true. Each callback also gets the row position and the flag from the constructor. The
 * adapter never changes data itself, so the caller must update the row maps and refresh the list
 * before any icon or price changes.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import so.shanku.youmeigou.R;

public class MyShoppingCarAdapter extends HasClickAdapter {
   
    private List<JsonMap<String, Object>> data;
    private ShoppingCarChangeNumCallBack changeNumCallBack;
    private ShoppingCarSelectCallBack selectCallBack;
    /**
     * Opaque value handed unchanged to every callback.
     */
    private int flag;
    
    public MyShoppingCarAdapter(Context context,List<? extends Map<String, ?>> data,int resource,String[] from,
    								int[] to,int defaultImgResource,int flag,ShoppingCarSelectCallBack selectCallBack,
    								ShoppingCarChangeNumCallBack changeNumCallBack) {
    	super(context, data, resource, from, to, defaultImgResource);
    	this.data = (List<JsonMap<String, Object>>) data;
    	this.flag = flag;
    	this.selectCallBack = selectCallBack;
    	this.changeNumCallBack = changeNumCallBack;
    }
	
    public interface ShoppingCarSelectCallBack{
    	public void selectNow(int position,int flag);
    }
    public interface ShoppingCarChangeNumCallBack{
    	public void changeNum(int position,boolean add_delete,int flag);
    }
    
    public View getView(final int position, View convertView, ViewGroup parent) {  
        View view = super.getView(position, convertView, parent); 
        ImageView ivSelect = (ImageView) view.findViewById(R.id.item_shoppingcar_iv_select);
        // The icon reflects only the row's select boolean, so a tap shows nothing new until the
        // callback changes that value and the list redraws.
        boolean select = data.get(position).getBoolean("select");
        ivSelect.setImageResource(select?R.drawable.shopping_select_allyes:R.drawable.shopping_select_allno);
        ivSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is final and captured, so each new listener refers to the row being
				// bound and replaces any listener left on a recycled view.
				selectCallBack.selectNow(position,flag);
			}
		});
        TextView tvPrice = (TextView) view.findViewById(R.id.item_shoppingcar_tv_price);
        String proprice = data.get(position).getStringNoNull("ProductPrice");
        // ProductPrice must be numeric text: for example, 12.5 shows as 12.50, and non-numeric
        // text makes Double.valueOf throw NumberFormatException.
        tvPrice.setText(new DecimalFormat("0.00").format(Double.valueOf(proprice)));
        ImageView ivDelete = (ImageView) view.findViewById(R.id.item_shoppingcar_iv_delete);
        ImageView ivAdd = (ImageView) view.findViewById(R.id.item_shoppingcar_iv_add);
        ivDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// false asks for a decrease and true, on the add icon, for an increase; this class
				// does no bounds check on the count.
				changeNumCallBack.changeNum(position, false,flag);
			}
		});
        ivAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeNumCallBack.changeNum(position, true,flag);
			}
		});
        return view;  
    }  
}
