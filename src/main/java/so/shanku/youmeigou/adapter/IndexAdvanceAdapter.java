/*
 * Renders index ad blocks. Each row has a banner image sized from the app's width and, under it, a
 * horizontal strip of products from "AdContentList", laid out as a grid with one row. A banner tap
 * reports the row position to the callback. A product tap opens the product detail with its
 * "ProductId".
 */
package so.shanku.youmeigou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import aym.util.json.JsonMap;
import aym.view.asyimgview.AsyImgView;

import java.util.List;
import java.util.Map;

import so.shanku.youmeigou.MyApplication;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.activity.MyProductInfoActivity;
import so.shanku.youmeigou.util.UnitTransformUtil;
import so.shanku.youmeigou.view.GridViewNoScroll;

public class IndexAdvanceAdapter 
extends  HasClickAdapter  {
	private Context context;
	private List<JsonMap<String, Object>>	data;
	private AdvanceImageClickCallBack advanceImageClickCallBack;
	
	public IndexAdvanceAdapter(Context context,
			List<? extends Map<String ,?>> data, int resource, String[] from,
			int[] to, int defaultImgResource,AdvanceImageClickCallBack advanceImageClickCallBack) {
		super(context, data, resource, from, to, defaultImgResource);
		// Unchecked cast: callers must pass JsonMap rows, because getView reads "AdContentList"
		// through getList_JsonMap.
		this.data = (List<JsonMap<String, Object>>) data;
		this.context = context;
		this.advanceImageClickCallBack = advanceImageClickCallBack;
	}

	@Override
	public View getView(final int position ,View convertView ,ViewGroup parent){
		View v = super.getView(position, convertView, parent);
		AsyImgView advance_aiv	=  (AsyImgView)v.findViewById(R.id.index_advance_aiv1);
		advance_aiv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				advanceImageClickCallBack.advanceImgClick(position);
				
			}
		});
		GridViewNoScroll gvns	 =(GridViewNoScroll)v.findViewById(R.id.index_advance_hlv1);
		
		UnitTransformUtil form =new UnitTransformUtil();
		
		// The width stored in dp is converted to pixels, and the banner height is derived from it;
		// the banner's width stays MATCH_PARENT.
		int widthdp=((MyApplication) context.getApplicationContext()).getWidthdp();
		int width=UnitTransformUtil.dip2px(context, widthdp);
		
		LinearLayout.LayoutParams image_parames = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, form.getIndexAdvanceHeightInt(width)
		);
		advance_aiv.setLayoutParams(image_parames);
		
		final List<JsonMap<String,Object>>tempData	=data.get(position).getList_JsonMap("AdContentList") ;
		// With an empty "AdContentList" the grid's layout is kept and its adapter is cleared.
		if(tempData.size()>0){
			BaseAdapter adapterAdvance=new IndexAdvanceHorizontalLVAdapter( 
						context, 
						tempData, 
						R.layout.item_index_advance_hlv, 
						new String[] { "Path", "Title", "ShowPrice" }, 
						new int[] { R.id.item_index_hlv_advance,R.id.item_index_tv_name , R.id.item_index_tv_price }, 
						R.drawable.img_def_product
			);
			 
			int size =tempData.size();
			int length =90;
			
			// context must be an Activity for this cast, and density turns dp into pixels.
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			float density = dm.density;
			// One column per product, each 90 dp wide plus 4 dp of slack. For 3 products at
			// density 2.0 the grid is 3 × 94 × 2 = 564 px wide, with columns of 180 px.
			int gridviewWidth = (int)(size * (length+4) * density);
			int itemWidth = (int) (length * density);
			
			LinearLayout.LayoutParams	params =new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			gvns.setLayoutParams(params);
			gvns.setColumnWidth(itemWidth);
			gvns.setHorizontalSpacing(5);
			gvns.setStretchMode(GridView.NO_STRETCH);
			// With as many columns as products and no stretching, every item sits on a single row
			// that can be wider than the screen.
			gvns.setNumColumns(size);
			
			gvns.setAdapter(adapterAdvance);
		}else{
			gvns.setAdapter(null);
		}
		// Set even when the adapter is null. The inner position is the index into this row's
		// captured tempData, not the outer row.
		gvns.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent,View view,int position,long id){
				Intent intent	=new Intent(context, MyProductInfoActivity.class);
				intent.putExtra("msg1", tempData.get(position).getStringNoNull("ProductId"));
				context.startActivity(intent);
			}
	
		});
		return  v;
	}
	
	public interface AdvanceImageClickCallBack {
		public void advanceImgClick(int position);
	}
}
