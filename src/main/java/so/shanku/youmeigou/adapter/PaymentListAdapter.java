/*
 * Single-choice grid: selected holds one position, and getView draws that cell with a red frame
 * and the main color while every other cell gets the gray frame and black text.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.util.List;

import so.shanku.youmeigou.R;

/**
 * 支付方式、配送方式格子：单选，选中的格子红框红字
 */
public class PaymentListAdapter extends HasClickAdapter {

	/** 选中的位置，-1 为未选 */
	private int selected = -1;

	public PaymentListAdapter(Context context, List<JsonMap<String, Object>> data, int resource,
			String[] from, int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
	}

	/**
	 * 选中一项（其他项取消选中）并刷新
	 */
	public void setSelected(int position) {
		// notifyDataSetChanged redraws every cell, so the previously selected cell returns to
		// gray. Passing -1, or any position outside the list, leaves no cell highlighted.
		selected = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		TextView tvName = (TextView) v.findViewById(R.id.item_shopping_addorder_gvns_payment);
		// Both branches set the background and the color, because a recycled cell view keeps the
		// style of the position it last showed.
		if (position == selected) {
			tvName.setBackgroundResource(R.drawable.gridviewisselect_red_bg);
			tvName.setTextColor(v.getResources().getColor(R.color.AppMainColor));
		} else {
			tvName.setBackgroundResource(R.drawable.gridviewisselect_gray_bg);
			tvName.setTextColor(v.getResources().getColor(R.color.pro_text_black));
		}
		return v;
	}
}
