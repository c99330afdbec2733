/*
 * Shows one spec group's options as selectable chips in a grid. Each option's IsChecked flag picks
 * either the selected background with white text or the unselected background with black text. A
 * tap calls ItemClickListenerCallBack with the parent group position and the option position. The
 * adapter never changes selection itself, so the callback must update IsChecked and refresh the
 * list before the look changes.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.util.List;
import java.util.Map;

import so.shanku.youmeigou.R;

public class ProductInfoSpecAdapter extends HasClickAdapter {
      
    private List<JsonMap<String, Object>> data;
    private Context context;
    private int resId = 0;
    private ItemClickListenerCallBack itemClickListenerCallBack;
    private int parentPos;
    
    /**
     * This constructor passes resId and an ItemOneViewClickListener to the parent. It sets neither
     * itemClickListenerCallBack nor parentPos, so the chip tap handler below relies on the other
     * constructor.
     */
    public ProductInfoSpecAdapter(Context context,List<? extends Map<String, ?>> data,int resource,String[] from,
    									  int[] to,int defaultImgResource,int resId,ItemOneViewClickListener clickListener) {  
        super(context, data, resource, from, to, defaultImgResource,resId,clickListener);  
        this.data = (List<JsonMap<String, Object>>) data; 
        this.resId = resId;
        this.context = context;
    }  
    
    /**
     * Constructor used by the spec-group list; parentPos is that group's row index and is sent
     * back with every tap.
     */
    public ProductInfoSpecAdapter(Context context,List<? extends Map<String, ?>> data,int resource,String[] from,
			  int[] to,int defaultImgResource,int parentPos,ItemClickListenerCallBack itemClickListenerCallBack) {  
			super(context, data, resource, from, to, defaultImgResource);  
			this.data = (List<JsonMap<String, Object>>) data; 
			this.context = context;
			this.itemClickListenerCallBack = itemClickListenerCallBack;
			this.parentPos = parentPos;
	}
    
    public interface ItemClickListenerCallBack{
    	public void sendData(int parentPos,int pos);
    }
    
    public View getView(final int position, View convertView, ViewGroup parent) {  
        View v = super.getView(position, convertView, parent); 
        TextView tvSpecName = (TextView)v.findViewById(R.id.productinfo_spec_gridview_item_tv_name);
        // Both branches set the background and the colour, so a recycled chip never keeps a
        // previous option's state.
        boolean select = data.get(position).getBoolean("IsChecked");
        if(select){
        	tvSpecName.setBackgroundResource(R.drawable.item_productinfo_spec_yes);
        	tvSpecName.setTextColor(context.getResources().getColor(R.color.TextColorWhite));
        }else{
        	tvSpecName.setBackgroundResource(R.drawable.item_productinfo_spec_no);
        	tvSpecName.setTextColor(context.getResources().getColor(R.color.TextColorBlack));
        }
        tvSpecName.setText(data.get(position).getStringNoNull("Name"));
        tvSpecName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: tapping the third option of the second group sends (1, 2).
				itemClickListenerCallBack.sendData(parentPos,position);
			}
		});
        return v;  
    }  
}
