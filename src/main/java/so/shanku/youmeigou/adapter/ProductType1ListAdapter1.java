package so.shanku.youmeigou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.view.listview.SimpleAsyImgAdapter;

import java.util.List;

import so.shanku.youmeigou.R;

/**
 * Category list whose highlight follows each row's IsSelect flag or the selected position.
 */
public class ProductType1ListAdapter1 extends SimpleAsyImgAdapter {

	private Context context;
	private List<JsonMap<String, Object>> data;
	private int selectPosition = -1;

	public ProductType1ListAdapter1(Context context,List<JsonMap<String, Object>> data, int resource,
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
		TextView tv_type1 = (TextView)v.findViewById(R.id.i_p_t_tv_type1);
		// The row's IsSelect flag or setSelectPosition decides the look. To move the highlight,
		// update them and refresh, so recycled views restyle.
		if (data.get(position).getBoolean("IsSelect") || position == selectPosition) {
			tv_type1.setBackgroundResource(R.drawable.layer_list_comment_bg_red_left);
			tv_type1.setTextColor(context.getResources().getColor(R.color.pro_text_red));
		} else {
			tv_type1.setBackgroundResource(R.drawable.layer_list_comment_bg_gray_left);
			tv_type1.setTextColor(context.getResources().getColor(R.color.pro_text_black));
		}
		return v;
	}
}
