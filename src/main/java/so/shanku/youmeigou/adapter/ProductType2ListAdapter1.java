/*
 * Renders second-level category rows, each with a GroupName title and a non-scrolling grid of
 * third-level categories taken from ProductCategoryList. The title turns red only for the position
 * given to setSelectPosition. Tapping a grid cell opens ProductListActivity with that cell's name
 * and id as the msg1 and msg2 extras.
 */
package so.shanku.youmeigou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.view.listview.SimpleAsyImgAdapter;

import java.util.List;

import so.shanku.youmeigou.R;
import so.shanku.youmeigou.activity.ProductListActivity;
import so.shanku.youmeigou.view.GridViewNoScroll;

@SuppressLint("ResourceAsColor")
public class ProductType2ListAdapter1 extends SimpleAsyImgAdapter{

	private Context context;
	private List<JsonMap<String, Object>> data;
	/**
	 * -1 matches no row, so no title is red until setSelectPosition is called; the caller must
	 * refresh the list afterwards.
	 */
	private int selectPosition = -1;
	
	public ProductType2ListAdapter1(Context context,List<JsonMap<String, Object>> data, int resource,
			String[] from, int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
		this.data = data;
		this.context = context;
	}
	
	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tv = (TextView)v.findViewById(R.id.i_p_t_tv_type2);
		tv.setText(data.get(position).getStringNoNull("GroupName"));
		
		if(selectPosition == position){
			tv.setTextColor(Color.RED);
		}else{
			tv.setTextColor(context.getResources().getColor(R.color.pro_text_black2));
		}
		
		GridViewNoScroll gv_product = (GridViewNoScroll) v.findViewById(R.id.i_product_type_gv_product);
		// Final so the click listener below reads this row's list; a new inner adapter and
		// listener are built on each getView and replace those of a recycled view.
		final List<JsonMap<String, Object>> data_type3 = data.get(position).getList_JsonMap("ProductCategoryList");
		// Cells map CategotyMobilePic to the image and name to the text, with img_def_product
		// shown as the default image.
		BaseAdapter adapter_type3 = new SimpleAsyImgAdapter(context, data_type3, R.layout.item_product_typelist_type2, 
							new String[]{"CategotyMobilePic","name"}, new int[]{R.id.i_p_t_aiv_pic,R.id.i_p_t_tv_type2}, R.drawable.img_def_product);
		gv_product.setAdapter(adapter_type3);
		gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes the inner grid, not the outer row, so it is looked up in data_type3.
				Intent intent = new Intent(context, ProductListActivity.class);
				intent.putExtra("msg1", data_type3.get(pos).getString("name"));
				intent.putExtra("msg2", data_type3.get(pos).getString("id"));
				context.startActivity(intent);
			}
		});
		return v;
	}
}
