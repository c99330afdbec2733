/*
 * Extends SimpleAsyImgAdapter with an optional click on one child view of each row. The short
 * constructor only binds data through from/to. The long one also stores the child id resId and the
 * listener. getView lets the parent build the row, then attaches a listener that reports the
 * clicked view and its row position.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import aym.view.listview.SimpleAsyImgAdapter;

import java.util.List;
import java.util.Map;

/**
 * 列表适配器：按 from/to 绑定数据，并可把行内某个控件（resId）的点击回调给页面
 */
public class HasClickAdapter extends SimpleAsyImgAdapter {

	public interface ItemOneViewClickListener {
		void onClick(View v, int position);
	}

	private int resId;
	private ItemOneViewClickListener clickListener;

	public HasClickAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
	}

	public HasClickAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource, int resId, ItemOneViewClickListener clickListener) {
		this(context, data, resource, from, to, defaultImgResource);
		this.resId = resId;
		this.clickListener = clickListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// resId stays 0 with the short constructor, so no listener is attached. On recycled rows
		// the listener is replaced on every call, so the reported position is always the row's
		// current one.
		if (resId != 0 && clickListener != null) {
			v.findViewById(resId).setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					clickListener.onClick(view, position);
				}
			});
		}
		return v;
	}
}
