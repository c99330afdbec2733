/*
 * Sort bar with three options: sales, favourites and newest. A tap resets all three arrows and
 * labels, then highlights the tapped option and calls IFlushDataCallBack with its type (0 to 2)
 * and direction. Each option keeps its last direction as a Boolean tag on its layout. Re-tapping
 * the current option flips that direction, while tapping another option reuses the stored one.
 * setCallBack must be called before the first tap.
 */
package so.shanku.youmeigou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import so.shanku.youmeigou.R;

/**
 * 产品列表显示布局
 * */
public class LayoutProductList extends LinearLayout {
	private TextView tv_type1;//按销售量排序
	private TextView tv_type2;//按搜藏量排序
	private TextView tv_type3;//按最新排序
	private LinearLayout ll_type1;
	private LinearLayout ll_type2;
	private LinearLayout ll_type3;
	/**
	 * Starts as the third option, so the first tap on the third option flips its direction right
	 * away.
	 */
	private LinearLayout ll_current_type;//当前排序按钮
	private ImageView iv_type1;
	private ImageView iv_type2;
	private ImageView iv_type3;
	private IFlushDataCallBack callBack;//回调函数
	private Context context;
	private View.OnClickListener allClickListener;
	public LayoutProductList(Context context) {
		super(context);
		this.context=context;
		init();
	}
	@SuppressLint("NewApi")
	public LayoutProductList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}

	public LayoutProductList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}
	private void init(){
		allClickListener=new View.OnClickListener() {
			// Only holds the direction for the click in progress; each case reloads it from the
			// tapped view's tag.
			boolean isSequence=false;
			@Override
			public void onClick(View v) {
				// All icons and labels go back to the default look before the tapped option is
				// highlighted.
				iv_type1.setImageResource(R.drawable.product_list_arrow4);
				iv_type2.setImageResource(R.drawable.product_list_arrow4);
				iv_type3.setImageResource(R.drawable.product_list_arrow4);
				tv_type1.setTextColor(getResources().getColor(R.color.TextColorBlack));
				tv_type2.setTextColor(getResources().getColor(R.color.TextColorBlack));
				tv_type3.setTextColor(getResources().getColor(R.color.TextColorBlack));
				switch (v.getId()) {
				case R.id.l_p_ll_type1:
					// The tag is the Boolean set in init. For example, the first tap on option 1
					// sends false, and a second tap sends true.
					isSequence=(Boolean)v.getTag();
					if(!ll_current_type.equals(v)){
					}else{
						isSequence=!isSequence;
					}
					// The callback runs before the tag and current option are updated; a callback
					// that was never set throws here.
					callBack.fulshData(0, isSequence);
					v.setTag(isSequence);
					ll_current_type=ll_type1;
					// True shows arrow4a, false shows arrow3a.
					if(isSequence){
						iv_type1.setImageResource(R.drawable.product_list_arrow4a);
					}else{
						iv_type1.setImageResource(R.drawable.product_list_arrow3a);
					}
					tv_type1.setTextColor(getResources().getColor(R.color.AppMainColor));
					break;
				// Same steps as the first case, reporting type 1.
				case R.id.l_p_ll_type2:
					isSequence=(Boolean)v.getTag();
					if(!ll_current_type.equals(v)){
					}else{
						isSequence=!isSequence;
					}
					callBack.fulshData(1, isSequence);
					v.setTag(isSequence);
					ll_current_type=ll_type2;
					if(isSequence){
						iv_type2.setImageResource(R.drawable.product_list_arrow4a);
					}else{
						iv_type2.setImageResource(R.drawable.product_list_arrow3a);
					}
					tv_type2.setTextColor(getResources().getColor(R.color.AppMainColor));
					break;
				// Same steps, reporting type 2; because this option starts as current, its first
				// tap sends true.
				case R.id.l_p_ll_type3:
					isSequence=(Boolean)v.getTag();
					if(!ll_current_type.equals(v)){
					}else{
						isSequence=!isSequence;
					}
					callBack.fulshData(2, isSequence);
					v.setTag(isSequence);
					ll_current_type=ll_type3;
					if(isSequence){
						iv_type3.setImageResource(R.drawable.product_list_arrow4a);
					}else{
						iv_type3.setImageResource(R.drawable.product_list_arrow3a);
					}
					tv_type3.setTextColor(getResources().getColor(R.color.AppMainColor));
					break;
				}
			}
		};
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.layout_productlist_show, this);
		ll_type1=(LinearLayout) findViewById(R.id.l_p_ll_type1);
		ll_type2=(LinearLayout) findViewById(R.id.l_p_ll_type2);
		ll_type3=(LinearLayout) findViewById(R.id.l_p_ll_type3);
		ll_type1.setOnClickListener(allClickListener);
		ll_type2.setOnClickListener(allClickListener);
		ll_type3.setOnClickListener(allClickListener);
		// Each option starts at false; the listener casts the tag to Boolean, so a tag must be
		// present.
		ll_type1.setTag(false);
		ll_type2.setTag(false);
		ll_type3.setTag(false);
		ll_current_type=ll_type3;
		// Looked up after the listeners are attached; this works because the listener only reads
		// these fields when a click happens.
		iv_type1=(ImageView) findViewById(R.id.l_p_iv_type1);
		iv_type2=(ImageView) findViewById(R.id.l_p_iv_type2);
		iv_type3=(ImageView) findViewById(R.id.l_p_iv_type3);
		tv_type1=(TextView) findViewById(R.id.l_p_tv_type1);
		tv_type2=(TextView) findViewById(R.id.l_p_tv_type2);
		tv_type3=(TextView) findViewById(R.id.l_p_tv_type3);
	}
	public void setCallBack(IFlushDataCallBack callBack) {
		this.callBack = callBack;
	}
	/**
	 * 刷新的回调函数接口
	 */
	public interface IFlushDataCallBack{
		/**
		 * 刷新数据接口
		 * @param type 0:按销量排序 1:按收藏量排序 2:按最新排序
		 * @param iSequence true:降序排列 false:升序排列
		 */
		public void fulshData(int type,boolean iSequence);
	}
}
