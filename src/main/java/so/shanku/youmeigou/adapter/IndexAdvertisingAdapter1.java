package so.shanku.youmeigou.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import aym.util.json.JsonMap;
import aym.view.asyimgview.AsyImgView;

import java.util.ArrayList;
import java.util.List;

import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.UnitTransformUtil;

/**
 * Banner pager. With more than one item it reports a huge page count so paging seems endless,
 * reuses one view per item (two per item when there are two, so that both neighbours of a page
 * have a view) by position modulo the view count, and moves the dot indicator.
 */
public class IndexAdvertisingAdapter1 extends PagerAdapter implements ViewPager.OnPageChangeListener {
	private List<View>	mViewList	=new ArrayList<View>()	;
	private int currentIndex = 0;
	private LinearLayout circleFlowIndicator;
	//--
	private Context context;
	private float widthdp;
	private List<JsonMap<String, Object>> datas;
	
	public IndexAdvertisingAdapter1(){
		
	}
	
	public IndexAdvertisingAdapter1(Context context,List<JsonMap<String, Object>> data) {
		super();
		this.context = context;
		this.datas = data;
		
		DisplayMetrics  dm =  new  DisplayMetrics(); 
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics( dm );
		// This holds the screen width in pixels, from which the banner height is derived.
		widthdp = dm.widthPixels;  //屏幕宽度
		
		initView();
		
	}
	private void initView(){
		// Views are built only here, from the constructor and from setData, one per item.
		mViewList.clear();// 把之前的从 mViewList 里面删掉，要不然会一直累加的。
		for(int i=0;i<(datas.size()==2?4:datas.size());i++){
			final int index =i%datas.size();
			AsyImgView imageView  =(AsyImgView)View.inflate(context, R.layout.item_index_guanggao, null);
			UnitTransformUtil form =new UnitTransformUtil();
			
			int width=(int) widthdp;
			LinearLayout.LayoutParams image_parames = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, form.getHeight1(width)
			);
			imageView.setLayoutParams(image_parames);
			imageView.setImgUrl(datas.get(index).getStringNoNull("Path"));
			
			mViewList.add(imageView);
			
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {//为图片添加点击事件，返回图片的位置
					if(listener != null)
					listener.onItemClick(index);
				}
			});
			
			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					// Returning true consumes the long press, so a long press does not also fire
					// the click listener.
					return true;
				}
			});
			imageView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(onViewTouchListener != null)
						onViewTouchListener.onTouchListener(v,event);
					// Returning false lets the view's own click handling still run after the touch
					// callback.
					return false;
				}
			});
		}
		
	}
	public List<JsonMap<String, Object>> getData() {
		return datas;
	}
	public void setData(List<JsonMap<String, Object>> data) {
		this.datas = data;
		initView();
	}
	
	@Override
	public int getCount() {
		// A single item gives one page with no looping, and no items give no pages. More items
		// report Integer.MAX_VALUE pages.
		return datas.size()>1?Integer.MAX_VALUE:datas.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Every page maps onto a shared view; with 3 items, page 7 uses view 1. The view is
		// detached from its previous parent before being added.
		View imageView = mViewList.get(position % mViewList.size());
		try {
			// A view not yet attached has no parent, and the exception that follows is caught so
			// adding still proceeds.
			ViewPager viewPager = ((ViewPager)imageView.getParent());
			viewPager.removeView(imageView);
		}catch (Exception e) {
			e.printStackTrace();
		}
		container.addView(imageView,0);
		return imageView;
	}

	/**
	 * Views are left in place because one view serves many positions; instantiateItem moves them
	 * as needed.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {// 根据选中的页面改变小圆点位置
		// Dots exist only for two or more items, and setIndContainerView must run before a page is
		// selected.
		if(datas.size() >= 2){
			circleFlowIndicator.getChildAt(currentIndex % datas.size()).setSelected(false);
			circleFlowIndicator.getChildAt(position % datas.size()).setSelected(true);
			// The raw page number is stored and reduced modulo the size when used.
			currentIndex = position;
		}
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	public interface OnItemClickListener{//传入图片点击接口定义
		void onItemClick(int position);
	}
	
	
	public interface OnViewTouchListener {
		void onTouchListener(View v, MotionEvent event);
	}
	//传入小圆点的容器
	public void setIndContainerView(LinearLayout circleFlowIndicator1){
		// With fewer than two items, no dots are added and circleFlowIndicator is not set.
		if(datas.size() >= 2){
			this.circleFlowIndicator = circleFlowIndicator1;
			// The container is cleared before adding, so repeated calls do not pile up dots.
			circleFlowIndicator.removeAllViews();
			// 去除所有小圆点再重新为其添加，避免一直累加。
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(4, 0, 4, 0);
			for(int i=0;i<datas.size(); i++){
				ImageView iv = new ImageView(context);
				iv.setImageResource(R.drawable.indicator_bg);
				iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);iv.setPadding(0, 0, 0, 15);
				if(i == 0){//设置第一个位置选中
					iv.setSelected(true);
					currentIndex = i;
				}else{
					iv.setSelected(false);
				}
				circleFlowIndicator.addView(iv, lp);
			}
		}
		
	}
		
		private OnItemClickListener listener;
		private OnViewTouchListener onViewTouchListener;
		
		public void setOnItemClickListener(OnItemClickListener listener) {
			this.listener = listener;
		}
		
		public void setOnTouchListener(OnViewTouchListener onTouchListener) {
			this.onViewTouchListener = onTouchListener;
		}
}
