/*
 * Shows the promotional products returned by the GetAdContentByplateinfo web service in a
 * load-more list. onCreate sends one request through getData_prductList. The shared callback takes
 * the "AdContentList" of the first "Info" entry and passes it to setAdapter_ProductList. That
 * method fills data_pruductList, the same list pruductItemClick indexes to open
 * MyProductInfoActivity with the tapped row's ProductId.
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

public class ProductPromotionsListActivity extends AymActivity {
	@ViewInject(id = R.id.p_p_l_lmlv_productlist, itemClick = "pruductItemClick")
	private MyLoadMoreListView lmlv_pruductList;

	private List<JsonMap<String, Object>> data_pruductList;
	private BaseAdapter adapter_pruductList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_promotions_list);
		initActivityTitle(R.string.index_caidan_cuxiao, true);
		getData_prductList();
	}

	/**
	 * Uses the list's page counter to choose a mode. On page 0 it replaces data_pruductList and
	 * builds a fresh adapter bound to "Path" and "Title". On any later page it appends to the
	 * existing list and only notifies the adapter, so a second page of 10 rows after a first of 10
	 * shows 20.
	 */
	private void setAdapter_ProductList(List<JsonMap<String, Object>> newData) {
		if (lmlv_pruductList.getCurrentPage() == 0) {
			data_pruductList = newData;
			adapter_pruductList = new PanicBuyingProductListAdapter(
					ProductPromotionsListActivity.this, data_pruductList,
					R.layout.item_qinggou_product_list, new String[] { "Path",
							"Title" },
					new int[] { R.id.i_p_l_aiv_pic, R.id.i_p_l_tv_name },
					R.drawable.img_def_product);
			lmlv_pruductList.setAdapter(adapter_pruductList);
		} else {
			data_pruductList.addAll(newData);
			adapter_pruductList.notifyDataSetChanged();
		}
	}

	/**
	 * Tag attached to the request so the reply can be told apart from other requests sent through
	 * getDataUtil.
	 */
	private final int what_getPrductList = 101;

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(ProductPromotionsListActivity.this,
						entity.getInfo())) {

					List<JsonMap<String, Object>> jsonMap_List_JsonMap = JsonParseHelper
							.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					// An empty or absent "Info" list makes get(0) throw, as does a missing
					// "AdContentList", and either case lands in the catch block.
					try {
						List<JsonMap<String, Object>> data = jsonMap_List_JsonMap
								.get(0).getList_JsonMap("AdContentList");
						setAdapter_ProductList(data);
					} catch (Exception e) {
						// The load error and the network-error message are shown only when
						// isCodeIsNot1 accepts the reply, so some malformed replies end silently.
						if (ShowGetDataError.isCodeIsNot1(
								ProductPromotionsListActivity.this,
								entity.getInfo())) {
							lmlv_pruductList.loadDataError();
							ShowGetDataError
									.showNetError(ProductPromotionsListActivity.this);
						}
					}
				} else {
					lmlv_pruductList.loadDataError();
				}
			} else {
				lmlv_pruductList.loadDataError();
				ShowGetDataError.showNetError(ProductPromotionsListActivity.this);
			}
			// Runs on every branch, closing the loading toast that getData_prductList opened.
			loadingToast.dismiss();
		}
	};

	public void pruductItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this, MyProductInfoActivity.class);
		// position indexes data_pruductList directly, so this list must stay the one the adapter
		// is showing.
		intent.putExtra("msg1", data_pruductList.get(position).getString(
				"ProductId"));
		startActivity(intent);
	}

	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {
		@Override
		public void loadMore() {
			getData_prductList();
		}
	};

	/**
	 * 获取商品列表数据
	 */
	private void getData_prductList() {
		// Stays visible until the callback dismisses it, whether the reply succeeds or fails.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("plateKey", "SALEPALCE");
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetAdContentByplateinfo");
		// The map is sent as plain request parameters rather than as a JSON body, with the fixed
		// plate key as the only filter.
		queue.setParamsNoJson(params);
		queue.setWhat(what_getPrductList);
		queue.setCallBack(callBack);
		getDataUtil.getData(queue);

	}

}
