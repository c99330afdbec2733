/*
 * Binds address picker rows. The base class fills the fields and sends clicks on the view resId to
 * clickListener. This override only colors the name text from the row's "select" flag: the main
 * color when true, gray otherwise.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.util.List;

import so.shanku.youmeigou.R;

public class AddressSelectAdapter  extends  HasClickAdapter {

	private List<JsonMap<String, Object>> data;
	private Context context;
	
	public AddressSelectAdapter(Context context,
			List<JsonMap<String, Object>> data, int resource, String[] from,
			int[] to, int defaultImgResource,
			int resId,
			ItemOneViewClickListener clickListener) {
		super(context, data, resource, from, to, defaultImgResource, resId,
				clickListener);
		this.context = context;
		// The same list given to super, kept for reading the "select" flag by position.
		this.data = data;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v= super.getView(position, convertView, parent);
		
		TextView	tv_select	=(TextView)v.findViewById(R.id.i_tv_select_address_name)	;
		boolean select	=data.get(position).getBoolean("select")	;
		tv_select.setTextColor( select ? context.getResources().getColor(R.color.AppMainColor) : context.getResources().getColor(R.color.user_textcolorgray) );
		return v;
	}

}
