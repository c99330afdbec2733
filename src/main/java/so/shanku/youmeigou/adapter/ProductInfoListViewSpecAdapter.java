/*
 * Lists a product's spec groups, each row showing the group Name and a non-scrolling grid of its
 * options from svLst. For every row with options, getView builds a new ProductInfoSpecAdapter that
 * receives the row position as the parent position, together with the shared callback. A tap on an
 * option therefore reports both the group index and the option index.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.util.List;
import java.util.Map;

import so.shanku.youmeigou.R;
import so.shanku.youmeigou.view.GridViewNoScroll;

public class ProductInfoListViewSpecAdapter extends HasClickAdapter {
      
    private List<JsonMap<String, Object>> data;
    private Context context;
    private int resId = 0;
    private int parentPos;
    private ProductInfoSpecAdapter.ItemClickListenerCallBack itemClickListenerCallBack;
    /**
     * Holds only the grid adapter built most recently; each row's grid keeps its own through
     * setAdapter.
     */
    private BaseAdapter adapter;
    
    public ProductInfoListViewSpecAdapter(Context context,List<? extends Map<String, ?>> data,int resource,String[] from,
    									  int[] to,int defaultImgResource,ProductInfoSpecAdapter.ItemClickListenerCallBack itemClickListenerCallBack) {  
        super(context, data, resource, from, to, defaultImgResource);  
        this.data = (List<JsonMap<String, Object>>) data; 
        this.context = context;
        this.itemClickListenerCallBack = itemClickListenerCallBack;
    }  
    
    public View getView(int position, View convertView, ViewGroup parent) {  
        View v = super.getView(position, convertView, parent);  
        TextView tvSpecParent = (TextView) v.findViewById(R.id.item_tv_spec_name);
        tvSpecParent.setText(data.get(position).getStringNoNull("Name"));
        // The list is used without a null check, so every row needs an svLst entry; an empty list
        // clears the grid.
        List<JsonMap<String, Object>> dataSpecs = data.get(position).getList_JsonMap("svLst");
        GridViewNoScroll tvnsSpecs = (GridViewNoScroll) v.findViewById(R.id.item_gvns_spec);
        if(dataSpecs.size()>0){
        	 adapter = new ProductInfoSpecAdapter(context,dataSpecs,R.layout.item_product_info_gridview_spec,
    					new String[]{"Name"},new int[]{R.id.productinfo_spec_gridview_item_tv_name},0,position,itemClickListenerCallBack);
        	tvnsSpecs.setAdapter(adapter);
        }else{
        	// Clearing matters for recycled rows, which would otherwise keep a previous group's
        	// options.
        	tvnsSpecs.setAdapter(null);
        }
        return v;  
    }  
}
