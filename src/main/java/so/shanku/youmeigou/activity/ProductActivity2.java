/*
 * Shows a two-level product category browser. Categories are fetched from the web service whenever
 * the screen resumes without data. The first list shows the top-level categories, and the second
 * shows the "GroupCategoryList" of whichever category is selected. The fetch callback stores the
 * reply in data_type1, marks the first entry with "IsSelect" true and the rest false, and then
 * builds both adapters. Later clicks move that flag and swap the second list. data_type1 and
 * data_type2 are shared by the callback, the adapter setters and the click handler.
 */
package so.shanku.youmeigou.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.ProductType1ListAdapter1;
import so.shanku.youmeigou.adapter.ProductType2ListAdapter1;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * 与主界面联用的二级目录
 * 
 */
@SuppressLint("NewApi")
public class ProductActivity2 extends AymActivity {
	@ViewInject(id = R.id.p_lmlv_type1, itemClick = "type1ItemClick")
	private MyLoadMoreListView lmlv_type1;
	@ViewInject(id = R.id.p_lmlv_type2)
	private MyLoadMoreListView lmlv_type2;

	private ProductType1ListAdapter1 adapter_type1;
	private ProductType2ListAdapter1 adapter_type2;

	private List<JsonMap<String, Object>> data_type1;
	private List<JsonMap<String, Object>> data_type2;

	/**
	 * Request id passed to setWhat for the category fetch; the callback handles the reply without
	 * checking it.
	 */
	public static final int what_getTypes = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product);
		initActivityTitle(R.string.main_tab2);
		// The inherited goShoppingCartBroadcastReceiver is unregistered here. Any exception is
		// ignored, such as the one Android throws when the receiver was never registered, so
		// onCreate still completes.
		try {
			unregisterReceiver(goShoppingCartBroadcastReceiver);
		} catch (Exception e) {
		}
	}

	public void seach(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches only when no categories are held or the last reply was empty. Returning after a
		// good load does not refetch, while a failed or empty load is retried on each resume.
		if (data_type1 == null) {
			getService_PTypes();
		} else if (data_type1.size() == 0) {
			getService_PTypes();
		}
	}

	/**
	 * 为商品分类一的列表适配
	 */
	private void setAdapter_Type1(List<JsonMap<String, Object>> data) {
		// The second list starts with the first category's sub-list, matching the "IsSelect" flag
		// the callback puts on entry 0. With null or empty data the second list is left as it was.
		if (data != null && data.size() > 0) {
			data_type2 = data.get(0).getList_JsonMap("GroupCategoryList");
			setAdapter_Type2(data_type2);
		}
		adapter_type1 = new ProductType1ListAdapter1(this, data, R.layout.item_product_typelist_type1, new String[] { "name" }, new int[] { R.id.i_p_t_tv_type1 }, 0);
		lmlv_type1.setAdapter(adapter_type1);
	}

	/**
	 * 为商品分类二的列表适配
	 */
	private void setAdapter_Type2(List<JsonMap<String, Object>> data) {
		// Clearing the adapter first means a null sub-list leaves the second list empty instead of
		// still showing the previous category's entries.
		lmlv_type2.setAdapter(null);
		if (data != null) {
			data_type2 = data;
			adapter_type2 = new ProductType2ListAdapter1(this, data, R.layout.item_product_typelist_type21, new String[] { "GroupName" }, new int[] { R.id.i_p_t_tv_type2 }, 0);
			lmlv_type2.setAdapter(adapter_type2);
		}
	}

	/**
	 * 分类一重点点击事件
	 */
	public void type1ItemClick(AdapterView<?> parent, View view, int position, long id) {
		lmlv_type1.smoothScrollToPositionFromTop(position, 0);
		// Exactly one entry ends up flagged: clicking position 2 of 4 sets "IsSelect" true on
		// entry 2 and false on entries 0, 1 and 3.
		for (int i = 0; i < data_type1.size(); i++) {
			if (position == i) {
				data_type1.get(position).put("IsSelect", true);
			} else {
				data_type1.get(i).put("IsSelect", false);
			}
		}
		data_type2 = data_type1.get(position).getList_JsonMap("GroupCategoryList");
		setAdapter_Type2(data_type2);
		// The adapter gets both the map flags and the position before it is told to redraw, so the
		// highlighted row follows the click.
		adapter_type1.setSelectPosition(position);
		adapter_type1.notifyDataSetChanged();
	}

	/**
	 * 用网络获取商品分类一
	 */
	private void getService_PTypes() {
		loadingToast.show();
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctCategroyWebService.asmx/GetProudctCategroyList");
		queue.setParams(null);
		queue.setCallBack(callBack);
		queue.setWhat(what_getTypes);
		this.getDataUtil.getData(queue);
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(ProductActivity2.this, entity.getInfo())) {
					data_type1 = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					for (int i = 0; i < data_type1.size(); i++) {
						if (i == 0) {
							data_type1.get(i).put("IsSelect", true);
						} else {
							data_type1.get(i).put("IsSelect", false);
						}
					}
					setAdapter_Type1(data_type1);
				}
			} else {
				ShowGetDataError.showNetError(ProductActivity2.this);
			}
			loadingToast.dismiss();
		}
	};

}
