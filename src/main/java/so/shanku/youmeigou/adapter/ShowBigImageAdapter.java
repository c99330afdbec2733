/*
 * Pages through a list of image rows, each page showing a row's "Path" image, and moves a row of
 * indicator dots as pages change. Page positions are mapped onto the prebuilt views modulo the
 * view count and onto the dots modulo the image count. When a page needs a view, the view is
 * detached from its old parent and re-added, and destroyItem leaves views in place. With two or
 * more images, setIndContainerView must run before any page is selected, because onPageSelected
 * writes to the dots it builds.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import aym.util.json.JsonMap;
import aym.view.asyimgview.AsyImgView;

import java.util.ArrayList;
import java.util.List;

import so.shanku.youmeigou.R;

/**
 * Image pager with one prebuilt view per image (two per image when there are two, so that both
 * neighbours of a page have a view), reused across pages, plus an optional dot indicator.
 */
public class ShowBigImageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
	private List<JsonMap<String, Object>> data;
	private Context context;
	private LinearLayout circleFlowIndicator;
	private List<View> mViewList = new ArrayList<View>();
	private int currentIndex = 0;

	public ShowBigImageAdapter() {
	}

	public ShowBigImageAdapter(Context context, List<JsonMap<String, Object>> data) {
		this.context = context;
		this.data = data;
		initView();
	}

	/**
	 * Views are created here, and again when setData replaces the list. Pages only reuse them and
	 * never inflate new ones.
	 */
	private void initView() {
		mViewList.clear();
		// i % data.size() cycles through the rows, so two images give views for rows 0, 1, 0, 1;
		// an empty list builds no views and getCount then reports 0.
		for (int i = 0; i < (data.size() == 2 ? 4 : data.size()); i++) {
			String picPath = data.get(i % data.size()).getStringNoNull("Path");
			View view = View.inflate(context, R.layout.show_big_image_item, null);
			AsyImgView imageView = (AsyImgView) view.findViewById(R.id.galleryshow_image_item);
			imageView.setImgUrl(picPath);
			mViewList.add(view);
		}
	}

	public List<JsonMap<String, Object>> getData() {
		return data;
	}

	public void setData(List<JsonMap<String, Object>> data) {
		this.data = data;
		initView();
	}

	@Override
	public int getCount() {
		// more than one image: effectively endless paging
		return data.size() > 1 ? Integer.MAX_VALUE : data.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A reused view may still be in the pager from an earlier position, and a view can have
		// only one parent, so it is detached first; for an unattached view the parent is null, and
		// the resulting exception is only logged.
		RelativeLayout imageView = (RelativeLayout) mViewList.get(position % mViewList.size());
		try {
			ViewPager viewPager = (ViewPager) imageView.getParent();
			viewPager.removeView(imageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		container.addView(imageView, 0);
		return mViewList.get(position % mViewList.size());
	}

	/**
	 * Views stay in mViewList and remain attached until instantiateItem moves them to another
	 * position.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	public void setIndContainerView(LinearLayout indicatorContainer) {
		// A single image gets no dots, which matches onPageSelected, since that method updates
		// dots only when there is more than one image.
		if (data.size() >= 2) {
			circleFlowIndicator = indicatorContainer;
			circleFlowIndicator.removeAllViews();
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(4, 0, 4, 0);
			for (int index = 0; index < data.size(); index++) {
				ImageView iv = new ImageView(context);
				iv.setImageResource(R.drawable.indicator_bg);
				iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				if (index == 0) {
					iv.setSelected(true);
					currentIndex = index;
				} else {
					iv.setSelected(false);
				}
				circleFlowIndicator.addView(iv, lp);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// currentIndex holds the raw page position and is reduced only when used: with three
		// images, moving from page 7 to page 8 clears dot 1 and lights dot 2.
		if (data.size() > 1) {
			circleFlowIndicator.getChildAt(currentIndex % data.size()).setSelected(false);
			circleFlowIndicator.getChildAt(position % data.size()).setSelected(true);
			currentIndex = position;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
}
