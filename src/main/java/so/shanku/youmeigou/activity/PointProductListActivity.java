/*
 * Shows a paged list of point-redeemable products for one category, loaded from a web service.
 * onCreate reads the category name and id from the intent extras, wires the load-more listener and
 * the sort callback, and then asks for the first page. The response callback parses the "Info"
 * array and either replaces the list with it or appends it, depending on the list view's current
 * page. A sort change from the layout stores the new order type and direction and reloads from
 * scratch, while scrolling to the end requests the next page through the same request builder.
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
import so.shanku.youmeigou.adapter.PointProductListAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.LayoutProductList;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * 产品列表
 */
public class PointProductListActivity extends AymActivity {

	/**
	 * Tag set on the request queue so this screen's product-list response carries a known id.
	 */
	private final int what_getPrductList = 101;

	@ViewInject(id = R.id.l_p_lmlv_productsshow, itemClick = "pruductItemClick")
	private MyLoadMoreListView lmlv_pruductList;// 所有产品列表

	private List<JsonMap<String, Object>> data_pruductList;// 产品集合

	private BaseAdapter adapter_pruductList;
	private String pruductType; // 产品种类名称
	private String pTypeId; // 产品类目id

	/**
	 * Sent as OrderType with each request. Starts at 2 and is replaced whenever the layout reports
	 * a new sort choice.
	 */
	private int type = 2;// 排序
	private boolean isSequence = false;// 是否升序

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutProductList v = new LayoutProductList(this);
		v.setCallBack(callBack2);
		setContentView(v);
		Intent intent = getIntent();
		pruductType = intent.getStringExtra("msg1");
		pTypeId = intent.getStringExtra("msg2");
		initActivityTitle(pruductType, true);
		lmlv_pruductList.setAutoLoadMore(true);
		lmlv_pruductList.openAutoCorrectCurrentPage(10);
		lmlv_pruductList.setLoadMoreDataListener(loadMoreDataListener);

		// The first load clears the list; data_pruductList is still null here, which is why the
		// clear step checks for null.
		getData_prductList(true);

	}

	// 加载数据
	private void getData_prductList(boolean chearAllData) {
		loadingToast.show();
		if (chearAllData) {
			lmlv_pruductList.setAdapter(null);
			if (data_pruductList != null)
				data_pruductList.clear();
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");// 变量名称
		params.put("OrderType", type);
		params.put("Sequence", isSequence);
		// Page index and size both come from the list view, so the request follows its own paging
		// state rather than a counter kept here.
		params.put("PageIndex", lmlv_pruductList.getNextPage());
		params.put("PageSize", lmlv_pruductList.getPageSize());
		params.put("KeyWords", "");
		params.put("StrCategoryIds", pTypeId);
		// The stored city is expected to look like "name:code", and only the part after the first
		// colon is sent. For example, "A:B" sends "B". An empty string, the literal "null", or a
		// value with no colon all send an empty citycode.
		String cityStr = getMyApplication().getCity();
		if(!TextUtils.isEmpty(cityStr)&&!"null".equals(cityStr)){
			String[] temp=cityStr.split(":");
			if(temp.length>1){
				params.put("citycode",getMyApplication().getCity().split(":")[1]);
			}else{
				params.put("citycode", "");
			}
		}else{
			params.put("citycode", "");
		}
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetPointProductList");
		queue.setParamsNoJson(params);
		queue.setWhat(what_getPrductList);
		queue.setCallBack(callBack);
		getDataUtil.getData(queue);
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// A failed request marks the list load as failed and shows a network error. A reply
			// that ShowGetDataError rejects only marks the load as failed.
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(PointProductListActivity.this,
						entity.getInfo())) {
					List<JsonMap<String, Object>> data = JsonParseHelper
							.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					setAdapter_ProductList(data);
				} else {
					lmlv_pruductList.loadDataError();
				}
			} else {
				lmlv_pruductList.loadDataError();
				ShowGetDataError.showNetError(PointProductListActivity.this);
			}
			// Runs on every path, which pairs it with the show() at the start of each request.
			loadingToast.dismiss();
			
		
		}
	};

	// 显示产品列表的数据
	private void setAdapter_ProductList(List<JsonMap<String, Object>> newData) {
		// Page 0 means the response is built into a new adapter. Any later page is appended to
		// data_pruductList, so this relies on a first page having already set the list and the
		// adapter.
		if (lmlv_pruductList.getCurrentPage() == 0) {
			if (newData.size() == 0)
				toast.showToast("暂无数据");
			data_pruductList = newData;
			// Binds ProductPic, SalesName and PointUserPrice, in that order, to the image, name
			// and points views of each row.
			adapter_pruductList = new PointProductListAdapter(this,
					data_pruductList, R.layout.item_pointproduct_list,
					new String[] { "ProductPic", "SalesName",
							"PointUserPrice" }, new int[] { R.id.pro_aiv,
							R.id.tv_name, R.id.tvpoint },
					R.drawable.img_def_product, 11, null);
			lmlv_pruductList.setAdapter(adapter_pruductList);
		} else {
			if (newData.size() <= 0)
				toast.showToast("没有更多数据");
			data_pruductList.addAll(newData);
			adapter_pruductList.notifyDataSetChanged();
		}
	}

	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {

		@Override
		public void loadMore() {
			getData_prductList(false);
		}
	};

	/**
	 * Receives sort changes from the layout, saves them into the fields read by the request
	 * builder, and reloads from page one.
	 */
	private LayoutProductList.IFlushDataCallBack callBack2 = new LayoutProductList.IFlushDataCallBack() {

		@Override
		public void fulshData(int type, boolean isSequence) {
			PointProductListActivity.this.type = type;
			PointProductListActivity.this.isSequence = isSequence;
			getData_prductList(true);
		}
	};

	// 产品列表被点击
	public void pruductItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes data_pruductList directly, so the list must stay in step with the
		// adapter's rows.
		Intent intent = new Intent(this, PointProductInfoActivity.class);
		intent.putExtra("msg1", data_pruductList.get(position)
				.getString("ProductId"));
		startActivity(intent);
	}

}
