/*
 * Shows the signed-in user's followed products in a paging list and lets a long press unfollow one
 * after a confirmation dialog. Both web-service requests share one callback, which tells them
 * apart by the queue's what code. A list request either starts over, dropping the adapter and
 * data, or asks for the next page. The reply replaces the list when the view reports page 0 and is
 * appended to it otherwise. A delete first stores the chosen row's Id in a field and, once the
 * server answers, triggers a full reload.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.ProductListAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyDialog;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * 关注商品列表
 */
public class UserLikeProductListActivity extends AymActivity {

	@ViewInject(id = R.id.u_l_p_l_lmlv_productlist, itemClick = "pruductItemClick", itemLongClick = "pruductItemLongClick")
	private MyLoadMoreListView lmlv_productList; // 商品列表
	/**
	 * Backing list shared with the adapter; it is null after a reset until the first page arrives,
	 * and later pages are added to it in place.
	 */
	private List<JsonMap<String, Object>> data_productlist; // 商品列表
	private BaseAdapter adapter_productlist; // 商品列表
	@ViewInject(id = R.id.re_cash_no)
	private LinearLayout tv_cash_no; // 无关注文字

	/**
	 * Set by a long press and read by the delete request, so it holds the most recently
	 * long-pressed row.
	 */
	private String Id;// 删除关注所需标示  主题Id
	private MyDialog myDialog; // 取消关注确认框

	/**
	 * Used as the queue's what code so the shared callback can tell the two replies apart.
	 */
	public static final int what_guangzhu = 1; // 关注 
	public static final int what_deleteUserLike = 2; // 取消关注
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_like_product_list);
		initActivityTitle(R.string.user_like_product_title, true);
		// With auto loading on, the list calls loadMoreDataListener itself, which requests the
		// following page without clearing.
		lmlv_productList.setAutoLoadMore(true); 
		lmlv_productList.openAutoCorrectCurrentPage(10);
		lmlv_productList.setLoadMoreDataListener(loadMoreDataListener);
	}
	
	@Override
	protected void onResume() {
		// Runs on every return to the foreground, including right after onCreate, so the list is
		// rebuilt from the first page each time.
		getData_userLikeProducts(true);
		super.onResume();
	}
	
	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {
		@Override
		public void loadMore() {
			getData_userLikeProducts(false);
		}
	};
	
	/**
	 * 商品列表item点击事件
	 * @param parent
	 * @param view
	 * @param position
	 * @param id
	 */
	public void pruductItemClick(AdapterView<?> parent, View view,int position, long id) {
		// 跳转到商品详情界面
		Intent intent = new Intent(this, MyProductInfoActivity.class);
		// position indexes data_productlist directly, and the detail screen receives the row's
		// ProductId under the "msg1" key.
		intent.putExtra("msg1", data_productlist.get(position).getString("ProductId")); 
		startActivity(intent);
	}
	/**
	 * 商品列表item长按事件：确认后取消关注（返回 true，长按后不再触发单击）
	 */
	public boolean pruductItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		Id = data_productlist.get(position).getString("Id");
		myDialog = new MyDialog(this, R.style.MyDialogStyle, new MyDialog.MyDialogBtnClickCallBack() {
			@Override
			public void bttonclick(int index) {
				myDialog.dismiss();
				// Only index 1 sends the delete; any other index just closes the dialog.
				if (index == 1) {
					getData_deleteUserLike();
				}
			}
		}, getString(R.string.user_like_cancle_attention), getString(R.string.user_like_confirm_cancle_attention),
				getString(R.string.exit_cancel), getString(R.string.exit_sure));
		myDialog.show();
		// Returning true consumes the long press so a click is not also delivered.
		return true;
	}
	/**
	 * 修改关注商品列表
	 */
	private void setAdatper_userLikeProducts(List<JsonMap<String, Object>> data) {
		// When the view reports page 0, the reply becomes the new list with a new adapter, and the
		// empty-state layout is toggled; for example, 0 rows shows the no-follow layout. Any other
		// page is appended to the existing list and the adapter is notified.
		if (lmlv_productList.getCurrentPage() == 0) {
			if (data.size()==0) {
				tv_cash_no.setVisibility(View.VISIBLE);
			}else {
				tv_cash_no.setVisibility(View.GONE);
			}
			data_productlist = data;
			int[] id = { R.id.i_p_l_aiv_pic, R.id.i_p_l_tv_name, R.id.i_p_l_tv_price };
			String[] from = { "Path", "ProductName", "price" };
			adapter_productlist = new ProductListAdapter(this, data_productlist, R.layout.item_product_list, from, id, R.drawable.img_def_product,10,null);
			
			lmlv_productList.setAdapter(adapter_productlist);
		}else {
			data_productlist.addAll(data);
			adapter_productlist.notifyDataSetChanged();
		}
	}

	/**
	 * 获取关注列表
	 */
	private void getData_userLikeProducts(boolean chearAllData) {
		loadingToast.show();
		// A reset detaches the adapter and drops the data, so the next reply takes the page-0
		// branch and builds a fresh adapter.
		if (chearAllData) { 
			lmlv_productList.setAdapter(null);
			adapter_productlist = null;
			data_productlist = null;
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		// The page number and size come from the list view, which keeps the paging state instead
		// of this activity.
		params.put("currentPage", lmlv_productList.getNextPage());
		params.put("pageSize", lmlv_productList.getPageSize());
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/GetUserAttentionByUsername"); 
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_guangzhu);
		getDataUtil.getData(queue);
	}
	
	/**
	 * 删除关注信息
	 */
	private void getData_deleteUserLike() {
		loadingToast.show(); 
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("Id", Id); 
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/DeleteUserAttentionById"); 
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_deleteUserLike);
		getDataUtil.getData(queue);
	}
	
	//网络请求回调
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// isOk covers the transport; for the list reply, ShowGetDataError.isOK also checks the
			// server payload before Info is parsed.
			if (entity.isOk()) {
				if (entity.what == what_guangzhu) { // 获取关注列表
					if (ShowGetDataError.isOK(UserLikeProductListActivity.this, entity.getInfo())) {
						List<JsonMap<String, Object>> data=JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						setAdatper_userLikeProducts(data);
					}
				}else if (entity.what == what_deleteUserLike) { // 取消关注
					toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), new String[]{"Msg"}));
					// The server's Msg is shown and the list is reloaded from scratch, whatever
					// that message says.
					getData_userLikeProducts(true);
				}
			}else {
				ShowGetDataError.showNetError(UserLikeProductListActivity.this);
			}
			
			// Reached on every path, so the loading toast shown by either request is always
			// closed.
			loadingToast.dismiss();
		}
	};
}
