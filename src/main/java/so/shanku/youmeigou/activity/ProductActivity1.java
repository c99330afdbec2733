/*
 * Three-level category browser. Top categories are fetched in onResume whenever none are held.
 * Tapping one fills the second column from its GroupCategoryList, collapses the first column and
 * expands the second. Tapping a group fills the third column from its ProductCategoryList and
 * collapses the second. Tapping a third-level entry opens ProductListActivity with its name and id
 * as msg1 and msg2. Back undoes one level at a time by re-expanding whichever column is collapsed,
 * checking the second column before the first.
 */
package so.shanku.youmeigou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;
import aym.util.log.Log;
import aym.view.listview.SimpleAsyImgAdapter;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.ProductType1ListAdapter1;
import so.shanku.youmeigou.adapter.ProductType2ListAdapter1;
import so.shanku.youmeigou.anim.ProductType1Anim;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * 产品类目
 * */
public class ProductActivity1 extends AymActivity {
	private final String TAG = ProductActivity1.class.getSimpleName();  

	/**
	 * Tag set on the category request queue.
	 */
	public final static int what_getTypes = 1;

	@ViewInject(id = R.id.p_ll_leftmenu)
	private LinearLayout ll_type1;
	
	@ViewInject(id = R.id.p_ll_rightcontent)
	private LinearLayout ll_type2;
	
	@ViewInject(id = R.id.p_ll_rightcontent3)
	private LinearLayout ll_type3;
	
	@ViewInject(id = R.id.p_lmlv_type1, itemClick = "type1ItemClick")
	private MyLoadMoreListView lmlv_type1;

	@ViewInject(id = R.id.p_lmlv_type2, itemClick = "type2ItemClick")
	private MyLoadMoreListView lmlv_type2;
	
	@ViewInject(id = R.id.p_lmlv_type3, itemClick = "type3ItemClick")
	private MyLoadMoreListView lmlv_type3;

	private List<JsonMap<String, Object>> data_type1;   //一级类目
	private List<JsonMap<String, Object>> data_type2;  //二级类目
	
	private List<JsonMap<String, Object>> data_type3;  //三级类目


	private ProductType1ListAdapter1 adapter_type1;
	
	
	private ProductType2ListAdapter1 adapter_type2;
	private BaseAdapter adapter_type3;
	/* 创建动画*/  
	private Animation anim_type2_in; 
	private Animation anim_type2_out; 
	//处理type1收缩的动画
	private ProductType1Anim type1Anim;
	//处理type2收缩的动画
	private ProductType1Anim type2Anim;

	/**
	 * Screen width in pixels, used to compute the collapsed-column threshold in onKeyDown.
	 */
	private int width;

	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product1);
		initActivityTitle(R.string.main_tab2);
		// The catch swallows the exception Android raises when the receiver is not registered, so
		// creation goes on either way.
		try {
			unregisterReceiver(goShoppingCartBroadcastReceiver);
		} catch (Exception e) {

		}
		anim_type2_in = AnimationUtils.loadAnimation(this, R.anim.pruduct_type2_in);  
		anim_type2_out = AnimationUtils.loadAnimation(this, R.anim.pruduct_type2_out); 
	
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);  
		width = wm.getDefaultDisplay().getWidth();
		lmlv_type2.setDividerHeight(0);
		lmlv_type3.setDividerHeight(0);
		
		// Each column gets its own animation helper, so the first and second columns collapse and
		// expand independently.
		type1Anim = ProductType1Anim.init(ll_type1);
		type2Anim = ProductType1Anim.init(ll_type2);
		
	}

	

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches when the list is null or empty, so a failed or empty load is retried on each
		// resume.
		if (data_type1 == null) {
			getService_PTypes();
		} else {
			if (data_type1.size() == 0)
				getService_PTypes();
		}
		
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监控/拦截/屏蔽返回键
		try {
			// A column counts as collapsed when its width is at most a third of the screen plus 2,
			// using integer division. With a 1080-pixel screen the threshold is 362. The second
			// column is checked first so Back unwinds the innermost level before the outer one.
			if (keyCode == KeyEvent.KEYCODE_BACK&&ll_type2.getLayoutParams().width<=(width/3 + 2)) {
				Log.i("*********", "mumu");  
				type2Anim.toShow();
				adapter_type2.setSelectPosition(-1);
				adapter_type2.notifyDataSetChanged();
				return true;
			}else if (keyCode == KeyEvent.KEYCODE_BACK&&ll_type1.getLayoutParams().width<=(width/3 + 2)) {
				type1Anim.toShow();
				Log.i("&&&&&&&&", "yyy");
				
				adapter_type1.setSelectPosition(-1);
				adapter_type1.notifyDataSetChanged();
				return true;
			}
		} catch (Exception e) {
			// An exception in these steps, such as an adapter not yet built when this runs, falls
			// back to the default Back handling.
			return super.onKeyDown(keyCode, event);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(ProductActivity1.this,
						entity.getInfo())) {
					// Replaces the held top-level list. When ShowGetDataError rejects the reply,
					// only the loading toast is dismissed.
					data_type1 = JsonParseHelper.getJsonMap_List_JsonMap(
							entity.getInfo(), "Info");
					setAdapter_Type1();

				}
			} else {
				ShowGetDataError.showNetError(ProductActivity1.this);
			}
			loadingToast.dismiss();
		}
	};

	private void setAdapter_Type1() {
		// Binds only each category's name to the row text.
		adapter_type1 = new ProductType1ListAdapter1(this, data_type1, R.layout.item_product_typelist_type1, new String[] { "name" }, new int[] { R.id.i_p_t_tv_type1 }, 0);
		lmlv_type1.setAdapter(adapter_type1);
	}

	private void setAdapter_Type2() {
		lmlv_type2.setAdapter(null);//先置为空
		if (data_type2!=null) {//防止无下级产品列表时出现数组为空报错的现象
			// Binds each group's GroupName to the row text.
			adapter_type2 = new ProductType2ListAdapter1(this, data_type2,
					R.layout.item_product_typelist_type21,
					new String[] { "GroupName"}, 
					new int[] { R.id.i_p_t_tv_type2}, 0);
		lmlv_type2.setAdapter(adapter_type2);	
		}
		
	}
	
	private void setAdapter_Type3() {
		// Clearing first means a group with no ProductCategoryList shows an empty third column
		// instead of stale entries.
		lmlv_type3.setAdapter(null);//先置为空
		if (data_type3 != null) {
			{// 防止无下级产品列表时出现数组为空报错的现象
				adapter_type3 = new SimpleAsyImgAdapter(this, data_type3,
						R.layout.item_product_typelist_type2, new String[] {
								"name" }, new int[] { R.id.i_p_t_tv_type2 }, 0);
				lmlv_type3.setAdapter(adapter_type3);
			}
		}
	}

	// 点击type1
	public void type1ItemClick(AdapterView<?> parent, View view, int position,
			long id) {		
		// Fills and highlights the second column before the animations run, so the expanded column
		// already shows the chosen category's groups.
		data_type2 = data_type1.get(position).getList_JsonMap("GroupCategoryList");
		setAdapter_Type2();
		adapter_type1.setSelectPosition(position);
		adapter_type1.notifyDataSetChanged();
        type1Anim.toHide();
		type2Anim.toShow();
		
		 
	}

	// 点击type2
	public void type2ItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the second column is collapsed here. The first column keeps the collapsed state
		// from the earlier tap, so Back restores the second column before the first.
		data_type3=data_type2.get(position).getList_JsonMap("ProductCategoryList");
		setAdapter_Type3();
		adapter_type2.setSelectPosition(position);
		adapter_type2.notifyDataSetChanged();
		type2Anim.toHide();
	}
	
	// 点击type3
		public void type3ItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			Intent intent = new Intent(ProductActivity1.this, ProductListActivity.class);
			// The position indexes data_type3 directly, so it must match the rows of the third
			// column's adapter.
			String name = data_type3.get(position).getString("name");
			String id1 =data_type3.get(position).getString("id");
			intent.putExtra("msg1", name);
			intent.putExtra("msg2", id1);
			startActivity(intent);
			
		}
	
	
	

	private void getService_PTypes() {
		loadingToast.show();
		GetDataQueue queue = new GetDataQueue();
		// The category request sends no parameters. The same endpoint and tag as in the two-level
		// browser are used.
		queue.setActionName("/ProudctCategroyWebService.asmx/GetProudctCategroyList");
		queue.setParams(null);
		queue.setCallBack(callBack);
		queue.setWhat(what_getTypes);
		getDataUtil.getData(queue);
	}
}
