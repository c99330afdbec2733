/*
 * Product search screen. The keyword comes from the "msg1" extra, from the application's saved
 * search key, or from the edit box. A search starts from the button, the Enter key, the IME search
 * action, onResume, or a sort change reported by LayoutProductList. Each of these calls
 * getData_prductList(true), which clears the list and asks GetProductList for the first page. The
 * list's load-more listener calls it with false to append the next page. One callback handles
 * every reply: it fills the adapter, records success in refreshFlag, and wakes a pending
 * pull-to-refresh handler.
 */
package so.shanku.youmeigou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import so.shanku.youmeigou.view.PullToRefreshLayout;
import so.shanku.youmeigou.view.PullableListView;

public class SeachActivity extends AymActivity {

	/**
	 * Sent as "OrderType" on every request, and replaced whenever LayoutProductList reports a new
	 * sort.
	 */
	private int type = 2;
	/**
	 * Sent as "Sequence" alongside type, and changed only by callBack2.
	 */
	private boolean isSequence = false;
	/**
	 * True after the last response succeeded. The pull-to-refresh handler reads it when the
	 * reload's reply arrives.
	 */
	private boolean refreshFlag = true;
	/**
	 * Non-null only between a pull-to-refresh and the next reply. The callback sends it one
	 * message and then clears it, so each pull is finished once.
	 */
	private Handler refreshFinisher;

	@ViewInject(click = "goBack", id = R.id.btn_back)
	private ImageView ivBack;

	@ViewInject(click = "seach", id = R.id.s_btn_seach)
	private ImageView ib_seach;

	@ViewInject(id = R.id.l_p_lmlv_productsshow, itemClick = "pruductItemClick")
	private PullableListView lmlv_pruductList;
	private List<JsonMap<String, Object>> data_pruductList;
	private BaseAdapter adapter_pruductList;

	@ViewInject(id = R.id.refresh_view_show)
	private PullToRefreshLayout pullToRefreshLayout_show;
	@ViewInject(id = R.id.s_et_keybod)
	private EditText et_keybod;

	private LayoutProductList productListLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated by hand so that the LayoutProductList can be added into
		// s_ll_bottom before the view becomes the content view.
		View v = this.getLayoutInflater()
				.inflate(R.layout.activity_seach, null);

		LinearLayout ll_bottom = (LinearLayout) v
				.findViewById(R.id.s_ll_bottom);

		productListLayout = new LayoutProductList(this);
		productListLayout.setCallBack(callBack2);
		// Hidden until a search actually starts, and hidden again in onResume when there is no
		// keyword.
		productListLayout.setVisibility(View.GONE);
		ll_bottom.addView(productListLayout);
		setContentView(v);

		pullToRefreshLayout_show.setOnRefreshListener(myRefreshListener);

		// With auto load-more on, scrolling to the end calls loadMoreDataListener, which requests
		// the next page without clearing.
		lmlv_pruductList.setAutoLoadMore(true);
		lmlv_pruductList.openAutoCorrectCurrentPage(10);
		lmlv_pruductList.setLoadMoreDataListener(loadMoreDataListener);

		// Android throws when the receiver is not registered, so that failure is ignored here.
		try {
			unregisterReceiver(goShoppingCartBroadcastReceiver);
		} catch (Exception e) {
		}

		et_keybod.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View view, int keyCode, KeyEvent event) {

				// Only the key-down half of Enter triggers a search. Returning false lets the key
				// event continue to other handlers.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					if (!"".equals(et_keybod.getText().toString())) {
						InputMethodManager systemService = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
						systemService.hideSoftInputFromWindow(
								getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
						if (TextUtils.isEmpty(et_keybod.getText())) {
							toast.showToast(R.string.search_keybod_isnull);
						} else {
							productListLayout.setVisibility(View.VISIBLE);
							getData_prductList(true);
						}
					}
				}
				return false;
			}
		});

		et_keybod
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView arg0, int actionId,
							KeyEvent arg2) {
						// Only the IME search action is consumed (true). Other editor actions
						// return false and keep their default handling.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							InputMethodManager imm = (InputMethodManager) et_keybod
									.getContext().getSystemService(
											Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									getCurrentFocus().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
							if (TextUtils.isEmpty(et_keybod.getText())) {
								toast.showToast(R.string.search_keybod_isnull);
							} else {
								productListLayout.setVisibility(View.VISIBLE);
								getData_prductList(true);
							}
							return true;
						}
						return false;
					}
				});

	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The intent keeps its extra, so a non-empty "msg1" reruns the same search on every
		// resume. The application key is cleared after use, so it applies only once.
		String key = getIntent().getStringExtra("msg1");
		if (TextUtils.isEmpty(key)) key = getMyApplication().getSearchKey();
		initActivityTitle(key, true);
		if (!TextUtils.isEmpty(key)) {
			et_keybod.setText(key);
			seach(et_keybod);
			getMyApplication().setSearchKey(null);
			productListLayout.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(et_keybod.getText())) {
			seach(et_keybod);
		} else {
			productListLayout.setVisibility(View.GONE);
		}

	}

	public void seach(View v) {
		if (TextUtils.isEmpty(et_keybod.getText())) {
			toast.showToast(R.string.search_keybod_isnull);
		} else {
			productListLayout.setVisibility(View.VISIBLE);
			getData_prductList(true);
		}
	}

	/**
	 * A sort change stores the new order and direction, then reloads from the first page.
	 */
	private LayoutProductList.IFlushDataCallBack callBack2 = new LayoutProductList.IFlushDataCallBack() {
		@Override
		public void fulshData(int type, boolean isSequence) {
			SeachActivity.this.type = type;
			SeachActivity.this.isSequence = isSequence;
			getData_prductList(true);
		}
	};

	/**
	 * Uses the list's page counter to choose a mode. Page 0 replaces the data and builds a new
	 * adapter bound to "ProductPic", "SalesName" and "Price", with a toast if the page is empty.
	 * Later pages append, and an empty later page shows a different toast.
	 */
	private void setAdapter_ProductList(List<JsonMap<String, Object>> newData) {
		if (lmlv_pruductList.getCurrentPage() == 0) {
			if (newData.size() == 0) {
				toast.showToast("暂无数据");
			}
			data_pruductList = newData;
			adapter_pruductList = new ProductListAdapter(
					SeachActivity.this, data_pruductList,
					R.layout.item_product_list, new String[] { "ProductPic",
							"SalesName", "Price" },
					new int[] { R.id.i_p_l_aiv_pic, R.id.i_p_l_tv_name,
							R.id.i_p_l_tv_price }, R.drawable.img_def_product,
					13, null);
			lmlv_pruductList.setAdapter(adapter_pruductList);
		} else {
			if (newData.size() <= 0) {
				toast.showToast("没有更多数据");
			}
			data_pruductList.addAll(newData);
			adapter_pruductList.notifyDataSetChanged();
		}
	}

	private final int what_getPrductList = 101;

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				// Set true once the transport succeeds, then lowered again if the service reports
				// an error, so the refresh handler sees the final outcome.
				refreshFlag = true;
				if (ShowGetDataError.isOK(SeachActivity.this, entity.getInfo())) {
					List<JsonMap<String, Object>> data = JsonParseHelper
							.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					setAdapter_ProductList(data);
				} else {
					refreshFlag = false;
					lmlv_pruductList.loadDataError();
				}
			} else {
				refreshFlag = false;
				lmlv_pruductList.loadDataError();
				ShowGetDataError.showNetError(SeachActivity.this);
			}
			loadingToast.dismiss();
			// Only a pending pull-to-refresh is finished. Ordinary searches and load-more leave
			// refreshFinisher null.
			if (refreshFinisher != null) {
				refreshFinisher.sendEmptyMessage(0);
				refreshFinisher = null;
			}
		}
	};

	public void pruductItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(this, MyProductInfoActivity.class);
		intent.putExtra("msg1", data_pruductList.get(position).getString(
				"ProductId"));
		startActivity(intent);
	}

	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {
		@Override
		public void loadMore() {
			getData_prductList(false);
		}
	};

	/**
	 * 获取商品列表数据
	 */
	private void getData_prductList(boolean chearAllData) {
		loadingToast.show();
		// A new search drops the adapter and empties the current list first. The list is null
		// until the first reply, hence the check.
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
		// Paging values come from the list view, so a load-more after a first page asks for the
		// page after it.
		params.put("PageIndex", lmlv_pruductList.getNextPage());
		params.put("PageSize", lmlv_pruductList.getPageSize());
		params.put("KeyWords", et_keybod.getText().toString()); // 模糊搜索关键词
		params.put("StrCategoryIds", "");
		// The stored city is split on ':' and the second part is sent as "citycode": "a:b" sends
		// "b". A value without ':', an empty value or the literal "null" sends an empty code.
		String cityStr = getMyApplication().getCity();
		if (!TextUtils.isEmpty(cityStr) && !"null".equals(cityStr)) {
			String[] temp = cityStr.split(":");
			if (temp.length > 1) {
				params.put("citycode", getMyApplication().getCity().split(":")[1]);
			} else {
				params.put("citycode", "");
			}
		} else {
			params.put("citycode", "");
		}
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetProductList");
		queue.setParamsNoJson(params);
		queue.setWhat(what_getPrductList);
		queue.setCallBack(callBack);
		getDataUtil.getData(queue);

	}

	PullToRefreshLayout.OnRefreshListener myRefreshListener = new PullToRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			getData_prductList(true);
			// The refresh indicator closes when the list's reply arrives (the callback sends the
			// message). It passes 0 when refreshFlag is true and 1 otherwise.
			refreshFinisher = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (refreshFlag) {
						pullToRefreshLayout.refreshFinish(0);
					} else {
						pullToRefreshLayout.refreshFinish(1);
					}

				}
			};
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

		}

	};

}
