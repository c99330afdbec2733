/*
 * Shows a paged product list for one category, using the title from "msg1" and the category id
 * from "msg2". Each request to GetProductList sends the sort order, the sort flag, the page, the
 * category and a city code taken from the application's stored city. Sort changes made in
 * LayoutProductList come back through callBack2, which stores the new type and isSequence and
 * reloads from the first page. Replies either replace the list or append to it, depending on the
 * page, and tapping a row opens MyProductInfoActivity with that row's ProductId.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.ProductListAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.LayoutProductList;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class ProductListActivity extends AymActivity {

	private final int what_getPrductList = 101;

	@ViewInject(id = R.id.l_p_lmlv_productsshow, itemClick = "pruductItemClick")
	private MyLoadMoreListView lmlv_pruductList;

	private List<JsonMap<String, Object>> data_pruductList;
	private BaseAdapter adapter_pruductList;

	private String pruductType;
	private String pTypeId;

	/**
	 * Sort order and flag sent as OrderType and Sequence; they keep these starting values until
	 * LayoutProductList reports a change.
	 */
	private int type = 2;
	private boolean isSequence = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is built in code rather than inflated, and callBack2 is wired to it before it
		// becomes the content view.
		LayoutProductList view = new LayoutProductList(this);
		view.setCallBack(callBack2);
		setContentView(view);


		Intent intent = getIntent();
		pruductType = intent.getStringExtra("msg1");
		pTypeId = intent.getStringExtra("msg2");

		initActivityTitle(pruductType, true);

		lmlv_pruductList.setAutoLoadMore(true);
		lmlv_pruductList.openAutoCorrectCurrentPage(10);
		lmlv_pruductList.setLoadMoreDataListener(loadMoreDataListener);

		getData_prductList(true);

	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(ProductListActivity.this,
						entity.getInfo())) {
					List<JsonMap<String, Object>> data = JsonParseHelper
							.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					setAdapter_ProductList(data);

				} else {
					lmlv_pruductList.loadDataError();
				}
			} else {
				lmlv_pruductList.loadDataError();
				ShowGetDataError.showNetError(ProductListActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {

		@Override
		public void loadMore() {
			getData_prductList(false);
		}
	};

	private LayoutProductList.IFlushDataCallBack callBack2 = new LayoutProductList.IFlushDataCallBack() {

		@Override
		public void fulshData(int type, boolean isSequence) {
			ProductListActivity.this.type = type;
			ProductListActivity.this.isSequence = isSequence;
			// A new sort order always restarts from an empty list.
			getData_prductList(true);
		}
	};

	/**
	 * @param chearAllData
	 *            true：会清空已经加载的数据.
	 */
	private void getData_prductList(boolean chearAllData) {
		loadingToast.show();

		// Detaches the adapter and empties the loaded rows, so products from the old sort order
		// don't stay on screen while the new first page loads.
		if (chearAllData) {
			lmlv_pruductList.setAdapter(null);
			if (data_pruductList != null) {
				data_pruductList.clear();
			}
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("OrderType", type);
		params.put("Sequence", isSequence);
		params.put("PageIndex", lmlv_pruductList.getNextPage());
		params.put("PageSize", lmlv_pruductList.getPageSize());
		params.put("KeyWords", "");
		params.put("StrCategoryIds", pTypeId);
		String cityStr = getMyApplication().getCity();
		// The stored city may be empty or the text "null", and both send an empty citycode.
		if (TextUtils.isEmpty(cityStr) || "null".equals(cityStr)) {
			params.put("citycode", "");
		} else {
			// Only the part after the first colon is sent: a value "A:B" sends "B", and a value
			// with no colon sends an empty code.
			String[] temp = cityStr.split(":");
			if (temp.length > 1) {
				params.put("citycode",
						getMyApplication().getCity().split(":")[1]);
			} else {
				params.put("citycode", "");
			}
		}
		

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetProductList");
		queue.setParamsNoJson(params);
		queue.setWhat(what_getPrductList);
		queue.setCallBack(callBack);
		getDataUtil.getData(queue);
	}

	private void setAdapter_ProductList(List<JsonMap<String, Object>> newData) {
		// On the first page an empty reply shows the "no data" toast but still installs an empty
		// adapter, so old rows are not left visible.
		if (lmlv_pruductList.getCurrentPage() == 0) {
			if (newData.size() == 0) {
				toast.showToast("暂无数据");
			}
			data_pruductList = newData;
			adapter_pruductList = new ProductListAdapter(this,
					data_pruductList, R.layout.item_product_list, new String[] {
							"ProductPic", "SalesName", "Price" }, new int[] {
							R.id.i_p_l_aiv_pic, R.id.i_p_l_tv_name,
							R.id.i_p_l_tv_price }, R.drawable.img_def_product,
					11, null);
			lmlv_pruductList.setAdapter(adapter_pruductList);
		} else {
			// On later pages an empty reply shows the "no more data" toast and appends nothing.
			if (newData.size() <= 0) {
				toast.showToast("没有更多数据");
			}
			data_pruductList.addAll(newData);
			adapter_pruductList.notifyDataSetChanged();
		}
	}

	public void pruductItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this, MyProductInfoActivity.class);
		// The click position indexes data_pruductList directly, so rows must stay in the same
		// order as that list.
		intent.putExtra("msg1", data_pruductList.get(position)
				.getString("ProductId"));
		startActivity(intent);
	}
}
