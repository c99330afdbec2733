/*
 * Market rows bound through HasClickAdapter. For each row, the distance view is shown or hidden
 * from the ApartStr value of the same JsonMap.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.util.List;

import so.shanku.youmeigou.R;

/**
 * 附近超市列表：名称、地址，有距离时显示距离
 */
public class ShowMarketAdapter extends HasClickAdapter {

	private List<JsonMap<String, Object>> data;

	public ShowMarketAdapter(Context context,
			List<JsonMap<String, Object>> data, int resource, String[] from,
			int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tvMeter = (TextView) v.findViewById(R.id.item_tv_meter);
		String apart = data.get(position).getStringNoNull("ApartStr");
		// 服务端没有距离时为空或"null"，此时不显示距离
		if (!TextUtils.isEmpty(apart) && !"null".equals(apart)) {
			// For example, ApartStr "1.2km" shows as 距离：1.2km.
			tvMeter.setText("距离：" + apart);
			tvMeter.setVisibility(View.VISIBLE);
		} else {
			// Hiding it explicitly matters, because a recycled row may still show the distance of
			// an earlier position.
			tvMeter.setVisibility(View.GONE);
		}
		return v;
	}
}
