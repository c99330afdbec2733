/*
 * Shows the user's products that still await a comment, fetched page by page from the
 * GetUserNoCommentList service into a MyLoadMoreListView. onResume and a return from the comment
 * screen both call getData_noCommentProducts(true), which discards the adapter and lists before
 * requesting. The list's load-more listener calls the same method with false. The shared callback
 * parses the "Info" array and passes it to setAdatper_noCommentProducts. That method builds a
 * fresh adapter when the list reports page 0 and otherwise appends to it. Each row has its nested
 * "Product" map copied to the top level, so the adapter and both click handlers read product
 * fields directly.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.HasClickAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class UserNoCommentProductListActivity extends AymActivity {

	/**
	 * Request code for the comment screen; onActivityResult matches it to trigger a full reload.
	 */
	public static final int what_comment = 1;

	private String Id;

	/**
	 * The annotation names proListItemClick as the row click handler, so that method's name and
	 * signature must stay in step with it.
	 */
	@ViewInject(id = R.id.u_l_p_l_lmlv_productlist, itemClick = "proListItemClick")
	private MyLoadMoreListView lmlv_productList;

	/** 用于显示空数据时显示无数据的文字 **/
	@ViewInject(id = R.id.re_cash_no)
	private LinearLayout tv_cash_no;

	private BaseAdapter adapter_productlist;
	private List<JsonMap<String, Object>> data_list;
	/**
	 * Flattened rows backing the adapter; both click handlers index it by position, and load-more
	 * pages are appended to it.
	 */
	private List<JsonMap<String, Object>> data_productlist;

	/**
	 * Given to HasClickAdapter for the i_u_s_p_l_iv_pingjia view in each row: it passes that row's
	 * product name, id, order number and picture as msg1 to msg4 and opens the comment screen for
	 * a result.
	 */
	private HasClickAdapter.ItemOneViewClickListener clickListener = new HasClickAdapter.ItemOneViewClickListener() {

		@Override
		public void onClick(View v, int position) {
			Intent intent = new Intent(UserNoCommentProductListActivity.this,
					ProductAddCommentActivity.class);
			intent.putExtra("msg1",data_productlist.get(position).getString("ProductName"));
			intent.putExtra("msg2",data_productlist.get(position).getString("ProductId"));
			intent.putExtra("msg3",data_productlist.get(position).getString("orderNum"));
			intent.putExtra("msg4",data_productlist.get(position).getString("ProductPic"));
			startActivityForResult(intent, what_comment);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_no_comment_product_list);
		initActivityTitle(R.string.user_tv_daicomment, true);
		lmlv_productList.setAutoLoadMore(true);
		lmlv_productList.openAutoCorrectCurrentPage(10);
		// Scrolling to the end fetches the next page without clearing what is already shown.
		lmlv_productList.setLoadMoreDataListener(loadMoreDataListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from scratch each time the screen returns to the foreground, so rows commented
		// on elsewhere drop out.
		getData_noCommentProducts(true);
	}

	private void setAdatper_noCommentProducts(List<JsonMap<String, Object>> data) {
		// A current page of 0 is treated as a fresh load, so the lists and adapter are rebuilt;
		// any other page is appended to the existing ones.
		if (lmlv_productList.getCurrentPage() == 0) {
			if (data.size() == 0) {
				tv_cash_no.setVisibility(View.VISIBLE);
			} else {
				tv_cash_no.setVisibility(View.GONE);

			}
			data_productlist = new ArrayList<JsonMap<String, Object>>();
			data_list = new ArrayList<JsonMap<String, Object>>();
			for (int i = 0; i < data.size(); i++) {

				JsonMap<String, Object> jsonMap = data.get(i);

				// Each row is expected to carry a Product object; its entries are copied into the
				// row and overwrite same-named keys, e.g. {orderNum:7, Product:{ProductId:5}}
				// gains ProductId:5 beside orderNum.
				JsonMap<String, Object> product = jsonMap.getJsonMap("Product");

				Iterator<Map.Entry<String, Object>> iter = product
						.entrySet().iterator();

				while (iter.hasNext()) {

					Map.Entry entry = iter.next();

					String key = entry.getKey().toString();

					Object val = entry.getValue();

					jsonMap.put(key, val);

				}

				data_productlist.add(jsonMap);
				data_list.add(jsonMap);
				}

			// Binds ProductPic, ProductName and Price to the picture, name and price views in that
			// order, uses img_def_product as the fallback image, and attaches clickListener to the
			// comment view.
			adapter_productlist = new HasClickAdapter(this, data_productlist, R.layout.item_user_shoped_product_list,
					new String[] { "ProductPic", "ProductName", "Price" },
					new int[] { R.id.i_u_s_p_l_aiv_pic, R.id.i_u_s_p_l_tv_name, R.id.i_p_l_tv_price },
					R.drawable.img_def_product, R.id.i_u_s_p_l_iv_pingjia, clickListener);
			lmlv_productList.setAdapter(adapter_productlist);
		} else {
			for (JsonMap<String, Object> jsonMap : data) {
				// Same flattening as the fresh-load branch, done with putAll for appended pages.
				jsonMap.putAll(jsonMap.getJsonMap("Product"));
			}
			data_productlist.addAll(data);
			adapter_productlist.notifyDataSetChanged();

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the request code is checked, not resultCode, so even a cancelled comment screen
		// causes a reload.
		switch (requestCode) {
		case what_comment:
			getData_noCommentProducts(true);
			break;
		}
	}

	public void proListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Intent intent = new Intent(this, MyProductInfoActivity.class);
		intent.putExtra("msg1",
				data_productlist.get(position).getString("ProductId"));
		startActivity(intent);
	}

	/**
	 * @param chearAllData
	 *            是否是新刷新数据（而不是加载更多）
	 */
	private void getData_noCommentProducts(boolean chearAllData) {
		loadingToast.show();

		// A refresh drops the adapter and both lists so that no rows from the previous load stay
		// on screen while the request runs.
		if (chearAllData) {
			lmlv_productList.setAdapter(null);
			data_productlist = null;
			data_list = null;
			adapter_productlist = null;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		
		params.put("userId", getMyApplication().getId());
		// PageIndex and PageSize come from the list view's own paging state.
		params.put("PageIndex", lmlv_productList.getNextPage());
		params.put("PageSize", lmlv_productList.getPageSize());
		GetDataQueue getDataQueue = new GetDataQueue();
		getDataQueue.setActionName("/UserWebService.asmx/GetUserNoCommentList");
		getDataQueue.setParamsNoJson(params);
		getDataQueue.setCallBack(callBack);
		getDataQueue.setWhat(1);
		getDataUtil.getData(getDataQueue);
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				// Only responses tagged with what 1, the tag set on this screen's request, are
				// handled.
				if (entity.what == 1) {
					if (ShowGetDataError.isOK(UserNoCommentProductListActivity.this, entity.getInfo())) {
						List<JsonMap<String, Object>> data = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info");
						// An empty result shows a toast; on a fresh load the no-data layout shows too.
						if(data.size()==0){
							toast.showToast("没有未评价过的商品...");
							if (lmlv_productList.getCurrentPage() == 0) {
								tv_cash_no.setVisibility(View.VISIBLE);
							}
						}else{
							setAdatper_noCommentProducts(data);
						}
						
					}
				}

			} else {
				ShowGetDataError.showNetError(UserNoCommentProductListActivity.this);
			}
			// Runs for every response, success or failure, closing the toast shown when the
			// request started.
			loadingToast.dismiss();
		}
	};

	/** 加载更多数据监听 **/
	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {

		@Override
		public void loadMore() {
			getData_noCommentProducts(false);
		}
	};

}
