/*
 * Two-level category browser. Top categories are fetched in onResume whenever none are held, and
 * they fill the left list. Tapping a top category runs the collapse animation on the left menu and
 * fills the right list with that category's SubCategoryList. Tapping a subcategory opens
 * ProductListActivity with its name and id as msg1 and msg2. Back while the left menu is narrower
 * than the screen width restores it and clears the highlighted row.
 */
package so.shanku.youmeigou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import so.shanku.youmeigou.adapter.ProductType1ListAdapter;
import so.shanku.youmeigou.anim.ProductTypeAnim;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class ProductActivity extends AymActivity {
	private final String TAG = ProductActivity.class.getSimpleName();

	/**
	 * Tag set on the category request queue.
	 */
	public final static int what_getTypes = 1;

	@ViewInject(id = R.id.p_ll_leftmenu)
	private LinearLayout ll_type1;

	@ViewInject(id = R.id.p_ll_rightcontent)
	private LinearLayout ll_type2;

	@ViewInject(id = R.id.p_lmlv_type1, itemClick = "type1ItemClick")
	private MyLoadMoreListView lmlv_type1;

	@ViewInject(id = R.id.p_lmlv_type2, itemClick = "type2ItemClick")
	private MyLoadMoreListView lmlv_type2;

	private List<JsonMap<String, Object>> data_type1;
	private List<JsonMap<String, Object>> data_type2;

	private ProductType1ListAdapter adapter_type1;
	private BaseAdapter adapter_type2;
	/**
	 * Screen width in pixels, taken once in onCreate. It is compared with the left menu's layout
	 * width to tell whether the menu is collapsed.
	 */
	private int width;
	private ProductTypeAnim anim;//处理左侧菜单收缩的动画
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);
		initActivityTitle(R.string.main_tab2);
		// The catch swallows the exception Android raises when the receiver is not registered, so
		// creation goes on either way.
		try {
			unregisterReceiver(goShoppingCartBroadcastReceiver);
		} catch (Exception e) {

		}
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);  
		width = wm.getDefaultDisplay().getWidth();
		lmlv_type2.setDividerHeight(0);
		
		
		anim = ProductTypeAnim.init(ll_type1);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches when the list is null or empty, so a failed or empty load is retried on each
		// return to the screen.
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
		boolean handled=false;
		// The menu counts as collapsed only when it is at least two pixels narrower than the
		// screen. With a 1080-pixel screen, a width of 1079 is not collapsed but 1078 is.
		if (keyCode == KeyEvent.KEYCODE_BACK&&ll_type1.getLayoutParams().width<width-1) {
			
			anim.toShow();
			// A position of -1 clears the selected-row highlight on the top list.
			adapter_type1.setSelectPosition(-1);
			adapter_type1.notifyDataSetChanged();
			handled=true;
		}else{
			handled=super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			
			Log.i("?????", "???0");
			// A fling needs more than 100 pixels of horizontal travel and a velocity above 200.
			// For example, moving from x=350 to x=500 at 300 is a right fling. A right fling
			// restores a collapsed menu the same way Back does.
			if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 200) {
				// Fling left
				Log.i("MyGesture", "Fling left");
			} else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 200) {
				// Fling right
				Log.i("MyGesture", "Fling right");
				
				if (ll_type1.getLayoutParams().width<width-1) {
					
					anim.toShow();
					adapter_type1.setSelectPosition(-1);
					adapter_type1.notifyDataSetChanged();
					
				}
				
			}
			// Returning false leaves the fling unconsumed.
			return false;
		}
	};
	

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(ProductActivity.this,
						entity.getInfo())) {
					// Replaces the held top-level list. When ShowGetDataError rejects the reply,
					// nothing here changes except that the loading toast is dismissed.
					data_type1 = JsonParseHelper.getJsonMap_List_JsonMap(
							entity.getInfo(), "Info");
					setAdapter_Type1();

				}
			} else {
				ShowGetDataError.showNetError(ProductActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	private void setAdapter_Type1() {

		// Binds each category's name and CategotyMobilePic to the row's text and image views.
		adapter_type1 = new ProductType1ListAdapter(this, data_type1,
				R.layout.item_product_typelist_type1, new String[] { "name",
						"CategotyMobilePic" }, new int[] {
						R.id.i_p_t_tv_type1, R.id.i_p_t_aiv_pic }, 0);
		lmlv_type1.setAdapter(adapter_type1);

	}

	private void setAdapter_Type2() {
		// Clearing first means a category with no SubCategoryList shows an empty right list
		// instead of the previous category's items.
		lmlv_type2.setAdapter(null);// 先置为空
		if (data_type2 != null) {// 防止无下级产品列表时出现数组为空报错的现象
			adapter_type2 = new SimpleAsyImgAdapter(this, data_type2,
					R.layout.item_product_typelist_type2, new String[] {
							"name" }, new int[] { R.id.i_p_t_tv_type2 }, 0);
			lmlv_type2.setAdapter(adapter_type2);
		}
	}

	// 点击type1
	public void type1ItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		
		// Collapses the left menu before the right list is filled. The width check in the Back
		// handling depends on this collapse.
		anim.toHide();
		
		data_type2 = data_type1.get(position).getList_JsonMap("SubCategoryList");
		setAdapter_Type2();
		adapter_type1.setSelectPosition(position);
		adapter_type1.notifyDataSetChanged();

	}

	// 点击type2
	public void type2ItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(ProductActivity.this,
				ProductListActivity.class);
		String name = data_type2.get(position).getString("name");
		String id1 = data_type2.get(position).getString("id");
		intent.putExtra("msg1", name);
		intent.putExtra("msg2", id1);
		startActivity(intent);

	}

	private void getService_PTypes() {
		loadingToast.show();
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctCategroyWebService.asmx/GetProudctCategroyList");
		// The category request sends no parameters.
		queue.setParams(null);
		queue.setCallBack(callBack);
		queue.setWhat(what_getTypes);
		getDataUtil.getData(queue);
	}

}
