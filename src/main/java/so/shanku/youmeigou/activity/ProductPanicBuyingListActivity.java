/*
 * Shows the "today's rush buy" products in a list. It makes one request to GetAdContentByplateinfo
 * with plateKey "TODAYRUSH" and takes the rows from the AdContentList of the first entry in the
 * reply's Info list. Rows show each entry's "Path" picture and "Title", and a tap opens
 * MyProductInfoActivity with that entry's ProductId.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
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
import so.shanku.youmeigou.adapter.PanicBuyingProductListAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class ProductPanicBuyingListActivity extends AymActivity {

	private final int what_getPrductList = 101;

	@ViewInject(id = R.id.p_p_b_l_lmlv_productlist, itemClick = "pruductItemClick")
	private MyLoadMoreListView lmlv_pruductList;

	private List<JsonMap<String, Object>> data_pruductList;
	private BaseAdapter adapter_pruductList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_panic_buying_list);

		initActivityTitle(R.string.index_qiangou_jinriqianggou, true);

		getData_prductList();
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(
						ProductPanicBuyingListActivity.this, entity.getInfo())) {
					List<JsonMap<String, Object>> temp = JsonParseHelper
							.getJsonMap_List_JsonMap(entity.getInfo(),
									"Info");

					// Reading the first element and its nested list may throw, for example when
					// Info is empty. In that case the error and the failed state are shown only
					// when ShowGetDataError.isCodeIsNot1 holds for the reply.
					try {
						List<JsonMap<String, Object>> data = temp.get(0)
								.getList_JsonMap("AdContentList");
						setAdapter_ProductList(data);

					} catch (Exception e) {
						if (ShowGetDataError.isCodeIsNot1(
								ProductPanicBuyingListActivity.this,
								entity.getInfo())) {
							lmlv_pruductList.loadDataError();
							ShowGetDataError
									.showNetError(ProductPanicBuyingListActivity.this);
						}
					}
				} else {
					// A server-side error marks the list's load as failed without the
					// network-error message shown below.
					lmlv_pruductList.loadDataError();
				}
			} else {
				lmlv_pruductList.loadDataError();
				ShowGetDataError
						.showNetError(ProductPanicBuyingListActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {

		@Override
		public void loadMore() {
			// Sends the same request as the first load; the request carries no page number.
			getData_prductList();
		}
	};

	/**
	 * 获取数据_产品列表
	 */
	private void getData_prductList() {
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		// The plate key chooses which block of ad content the server returns.
		params.put("plateKey", "TODAYRUSH");

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetAdContentByplateinfo");
		queue.setParamsNoJson(params);
		queue.setWhat(what_getPrductList);
		queue.setCallBack(callBack);
		getDataUtil.getData(queue);
	}

	private void setAdapter_ProductList(List<JsonMap<String, Object>> newData) {
		// A current page of 0 replaces the rows with a new adapter; otherwise the reply is
		// appended to the existing list.
		if (lmlv_pruductList.getCurrentPage() == 0) {
			data_pruductList = newData;
			adapter_pruductList = new PanicBuyingProductListAdapter(this,
					data_pruductList, R.layout.item_qinggou_product_list,
					new String[] { "Path", "Title" }, new int[] {
							R.id.i_p_l_aiv_pic, R.id.i_p_l_tv_name },
					R.drawable.img_def_product);
			lmlv_pruductList.setAdapter(adapter_pruductList);
		} else {
			data_pruductList.addAll(newData);
			adapter_pruductList.notifyDataSetChanged();
		}
	}

	public void pruductItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this, MyProductInfoActivity.class);
		// The row's ProductId is passed as "msg1", the extra the detail screen is opened with from
		// the product list screen as well.
		intent.putExtra("msg1", data_pruductList.get(position)
				.getString("ProductId"));
		startActivity(intent);
	}
}
