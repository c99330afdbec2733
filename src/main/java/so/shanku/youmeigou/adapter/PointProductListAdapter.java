/*
 * Passes every argument, flag and callBack included, to ProductListAdapter, so it gets the image
 * click on i_p_l_aiv_pic and the money sign whenever to lists i_p_l_tv_price.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 积分商品列表（item_pointproduct_list：图片、名称、所需积分），与产品列表适配器相同
 */
public class PointProductListAdapter extends ProductListAdapter {

	public PointProductListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource, int flag, ProductListCallBack callBack) {
		super(context, data, resource, from, to, defaultImgResource, flag, callBack);
	}
}
