/*
 * Renders a two-level area picker. Each outer row holds a non-scrolling inner list of the children
 * in its "AreaInfoList", each shown by its "AreaName". A tap on a child reports both the outer row
 * position and the child index to areaClick.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import aym.util.json.JsonMap;

import java.util.List;

import so.shanku.youmeigou.R;
import so.shanku.youmeigou.view.ListViewNoScroll;

public class GetLocLeftAdapter extends  HasClickAdapter  {

	private Context context;
	private List<JsonMap<String, Object>>	data		;
	private AreaItemClickCallBack areaItemClickCallBack;
	
	public interface AreaItemClickCallBack {
		public void areaClick(int groupPosition, int childPosition);
	}
	
	public GetLocLeftAdapter(Context context,
			List<JsonMap<String, Object>> data, int resource, String[] from,
			int[] to, int defaultImgResource,
			AreaItemClickCallBack areaItemClickCallBack) {
		super(context, data, resource, from, to, defaultImgResource);
		this.data = data;
		this.context = context;
		this.areaItemClickCallBack = areaItemClickCallBack;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		
		ListViewNoScroll lvnsList = (ListViewNoScroll) v
				.findViewById(R.id.item_getloc_lvns_left);
		 
		//data格式
		//[{AreaName, AreaInfoList : [{AreaName},{AreaName}]} ]
		List<JsonMap<String, Object>> sonList = data.get(position).getList_JsonMap("AreaInfoList"); 
		// A new inner adapter is built on each getView, so a recycled row always lists its current
		// group's children. The final 0 is passed as the default image resource.
		BaseAdapter sonAdapter = new GetLocTxtAdapter(context, 
				sonList, R.layout.item_getlocation_txt,
				new String[] { "AreaName" }, 
				new int[] {R.id.item_getloc_tv_text}, 0);
		lvnsList.setAdapter(sonAdapter);
		
		lvnsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int childPosition, long id) {
				// position is the outer row, captured as final; childPosition counts within
				// sonList.
				areaItemClickCallBack.areaClick(position,childPosition);
			}
		});
		
		return v;
		
	}
}
