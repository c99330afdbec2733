/*
 * Passes all arguments unchanged to ProductType1ListAdapter1, so row binding and any highlighting
 * come from that class.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;

import aym.util.json.JsonMap;

import java.util.List;

/**
 * 一级类目列表：setSelectPosition 指定的行高亮（-1 为不选）
 */
public class ProductType1ListAdapter extends ProductType1ListAdapter1 {

	public ProductType1ListAdapter(Context context, List<JsonMap<String, Object>> data, int resource,
			String[] from, int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
	}
}
