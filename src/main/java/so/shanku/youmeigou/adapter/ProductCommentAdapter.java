/*
 * Binds comment rows through SimpleAsyImgAdapter with no default image. getView then fills the
 * time view from the JsonMap at the same position.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.view.listview.SimpleAsyImgAdapter;

import java.util.List;

import so.shanku.youmeigou.R;

/**
 * 商品评论列表：用户、内容按 from/to 绑定，评论时间（CreateTime）由本类填写
 */
public class ProductCommentAdapter extends SimpleAsyImgAdapter {

	private List<JsonMap<String, Object>> data;

	public ProductCommentAdapter(Context context, List<JsonMap<String, Object>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to, 0);
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent binds from/to first, so the CreateTime text set next is what shows, even if
		// to also lists the time view.
		View v = super.getView(position, convertView, parent);
		((TextView) v.findViewById(R.id.i_p_i_c_tv_time)).setText(data.get(position).getStringNoNull("CreateTime"));
		return v;
	}
}
