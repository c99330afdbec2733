// Stand-in for the aym view library's SimpleAsyImgAdapter, which can't be had: a list adapter
// like android.widget.SimpleAdapter that binds from[i] of each row map to the view to[i]:
// an AsyImgView gets the default image (when not 0) and then loads the value as a url, a
// TextView gets the value as text. It keeps the caller's list, so changes to that list show
// after notifyDataSetChanged().
package aym.view.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import aym.view.asyimgview.AsyImgView;

import java.util.List;
import java.util.Map;

public class SimpleAsyImgAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<? extends Map<String, ?>> data;
	private final int resource;
	private final String[] from;
	private final int[] to;
	private final int defaultImgRes;

	public SimpleAsyImgAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to, int defaultImgRes) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.resource = resource;
		this.from = from;
		this.to = to;
		this.defaultImgRes = defaultImgRes;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(resource, parent, false);
		Map<String, ?> row = data.get(position);
		int n = Math.min(from.length, to.length);
		for (int i = 0; i < n; i++) {
			View child = view.findViewById(to[i]);
			Object value = row.get(from[i]);
			String text = value == null ? "" : String.valueOf(value);
			if (child instanceof AsyImgView) {
				AsyImgView img = (AsyImgView) child;
				if (defaultImgRes != 0) {
					img.setImageResource(defaultImgRes);
				}
				img.setImgUrl(text);
			} else if (child instanceof TextView) {
				((TextView) child).setText(text);
			}
		}
		return view;
	}
}
