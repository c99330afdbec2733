/*
 * Compound view showing a title and a fixed-cell grid of single-line text cells, one per data map,
 * with one cell highlighted red at a time. The constructor reads the screen size, and init picks
 * the cell size and cells per row from the width. setParamsData rebuilds the cells and records the
 * first-shown selection in tv_position. The shared click listener then moves the highlight and
 * reports the index to MyOnItemClickListener. The constructor casts its Context to Activity, so
 * only an Activity may be passed.
 */
package so.shanku.youmeigou.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.util.pxunits.DensityUtil;
import aym.view.gridview.FixGridLayout;

import java.util.ArrayList;
import java.util.List;

import so.shanku.youmeigou.R;

/**
 * 产品信息自定规格
 * */
public class LayoutProductInfoParams1 extends LinearLayout {
	private Context context;
	private TextView tv_title;
	private FixGridLayout pipg_info;// 表格
	private float width;// 屏幕宽度
	private float height;// 屏幕高度
	/**
	 * Cells in data order; an index here is the position stored in tv_position and passed to the
	 * listener.
	 */
	private List<TextView> tvs;
	/**
	 * Volatile so the background thread sees the false written in onDetachedFromWindow and leaves
	 * its loop.
	 */
	private volatile boolean isrunning = true;
	private List<JsonMap<String, Object>> data;
	private MyOnItemClickListener itemClickListener;
	private View.OnClickListener clickListener;

	public void setItemClickListener(MyOnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public int getTv_position() {
		return tv_position;
	}

	public List<JsonMap<String, Object>> getData() {
		return data;
	}

	/**
	 * Index into tvs of the highlighted cell; -1 means none.
	 */
	private int tv_position;// 点击的点
	private int cellHeight;// Item的高度
	private int cellWidth;// Item的宽度
	private int cellNum;// 每行Item的个数
	/** 多少屏幕系统值 */
	private float mydp;

	/**
	 * Sleeps in 3-second steps while isrunning is true, so it ends within one step after the view
	 * is detached.
	 */
	private Thread thread = new Thread() {
		public void run() {
			while (isrunning) {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};

	public LayoutProductInfoParams1(Context context) {
		super(context);
		this.context = context;
		thread.start();
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Integer division happens before adding one: a 1080-pixel width gives 1080 / 480 = 2, so
		// mydp is 3.
		mydp = dm.widthPixels / 480 + 1;// 分成几块
		width = dm.widthPixels;
		height = dm.heightPixels;
		init();
	}

	private void init() {
		clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The old highlight is reset to gray first, taking the clicked cell's text colors.
				if (tv_position > -1) {
					tvs.get(tv_position)
							.setBackgroundResource(R.drawable.gridviewisselect_gray_bg);
					tvs.get(tv_position).setTextColor(((TextView) v).getTextColors());
				}
				// Finds the clicked cell by comparing against each entry in tvs; its index becomes
				// the selection before the listener runs.
				for (int i = 0; i < tvs.size(); i++) {
					if (v.equals(tvs.get(i))) {
						tv_position = i;
						tvs.get(tv_position)
								.setBackgroundResource(R.drawable.gridviewisselect_red_bg);
						if (itemClickListener != null) {
							itemClickListener.itemClick(
									LayoutProductInfoParams1.this,
									tvs.get(i), i);
						}
						return;
					}
				}
			}
		};
		tvs = new ArrayList<TextView>();
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.layout_product_info_params1, this);
		tv_title = (TextView) findViewById(R.id.l_p_i_tv_pro_param);
		pipg_info = (FixGridLayout) findViewById(R.id.l_p_i_fgl_pro_param);
		// The width band picks the cell size: a 1080-pixel screen falls in the last band, using
		// 300 and 1500 converted by px2dip.
		if (width < 480) {
			cellHeight = DensityUtil.px2dip(getContext(), 80);
			cellWidth = DensityUtil.px2dip(getContext(), 300);
		} else if (width < 720) {
			cellHeight = DensityUtil.px2dip(getContext(), 80);
			cellWidth = DensityUtil.px2dip(getContext(), 300);
		} else if (width < 1000) {
			cellHeight = DensityUtil.px2dip(getContext(), 200);
			cellWidth = DensityUtil.px2dip(getContext(), 550);
		} else if (width >= 1000) {
			cellHeight = DensityUtil.px2dip(getContext(), 300);
			cellWidth = DensityUtil.px2dip(getContext(), 1500);
		}
		// Whole cells per row, with any fraction dropped, and at least one.
		cellNum = Math.max(1, (int) width / cellWidth);
		pipg_info.setmCellHeight(cellHeight);
		pipg_info.setmCellWidth(cellWidth);
	}

	/**
	 * 设置标题
	 * */
	public void setTitle(String title) {
		tv_title.setText(title);
	}

	/**
	 * 设置表格数据
	 * 
	 * @param data
	 *            数据源
	 * @param defaultSelectPosition
	 *            默认选中项
	 * */
	public void setParamsData(List<JsonMap<String, Object>> data,int defaultSelectPosition) {
		this.data = data;
		// Old cells, tvs and the selection are cleared so indexes from earlier data do not carry
		// over.
		pipg_info.removeAllViews();
		// Grid height is (count + cellNum - 1) / cellNum rows times cellHeight, in integer math. For
		// example, 5 items at 2 per row gives 6 / 2 = 3 rows, and 4 at 3 per row gives 2.
		int pipg_info_height = (data.size() + cellNum - 1) / cellNum * cellHeight;
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, pipg_info_height);
		pipg_info.setLayoutParams(params);
		tvs.clear();
		tv_position = -1;
		int i = 0;
		for (JsonMap<String, Object> jsonMap : data) {
			LinearLayout ll = new LinearLayout(context);
			int p = DensityUtil.px2dip(getContext(), 16);
			ll.setPadding(p, p, p, p);
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setText(jsonMap.getStringNoNull("Name"));
			tv.setBackgroundResource(R.drawable.gridviewisselect_gray_bg);
			tv.setMaxLines(1);
			if (width < 480) {
				tv.setWidth(DensityUtil.px2dip(getContext(), 300));
			} else if (width < 720) {
				tv.setWidth(DensityUtil.px2dip(getContext(), 500));
			} else if (width < 1000) {
				tv.setWidth(DensityUtil.px2dip(getContext(), 550));
			} else if (width >= 1000) {
				tv.setWidth(DensityUtil.px2dip(getContext(), 1500));
			}
			tv.setPadding(3, 3, 3, 3);
			// A checked entry turns red and becomes tv_position; if several are checked, the last
			// one is recorded while earlier ones stay red.
			if (jsonMap.getBoolean("IsChecked")) {
				tv.setBackgroundResource(R.drawable.gridviewisselect_red_bg);
				tv.setTextColor(context.getResources().getColor(R.color.pro_text_red));
				tv_position = i;
			}
			tv.setOnClickListener(clickListener);
			ll.addView(tv);
			tvs.add(tv);
			pipg_info.addView(ll);
			i++;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Ends the background thread's loop once the view leaves its window.
		isrunning = false;
		super.onDetachedFromWindow();
	}

	/**
	 * Receives this view, the clicked cell and the cell's index in the data list.
	 */
	public interface MyOnItemClickListener {
		public void itemClick(LayoutProductInfoParams1 parent, TextView tv, int position);
	}
}
