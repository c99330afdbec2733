/*
 * Shows the signed-in user's purchased products in a paged list that loads more rows as it
 * scrolls, fetched from the GetProductCommentByusername web service. Each request sends the user
 * name plus the page number and page size taken from the list view. The callback parses the "Info"
 * array and either starts a new adapter or appends to the current list. Tapping a row opens the
 * product detail, and the row's comment button opens the add-comment screen for a result;
 * returning from it reloads the list.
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
import so.shanku.youmeigou.adapter.HasClickAdapter;
import so.shanku.youmeigou.adapter.UserShopedProductListAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class UserShopedProductListActivity extends AymActivity{
	//----------------------------------------------------------控件---------------------------------------------------------------
	@ViewInject(id=R.id.u_s_p_l_lmlv_productlist,itemClick="pruductItemClick")
	private MyLoadMoreListView lmlv_pruductList;
	
	//----------------------------------------------------------数据---------------------------------------------------------------
	private final int	what_getPrductList	=	101	;
	/**
	 * Backs the adapter and both click handlers, which index it by row position. It is replaced on
	 * the first page and appended to afterwards.
	 */
	private List<JsonMap<String, Object>>	data_pruductList	;
	private BaseAdapter	adapter_pruductList	;
	//----------------------------------------------------------执行---------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_shoped_product_list);
		initActivityTitle(R.string.user_shoped_product_list_title, true);
		lmlv_pruductList.setAutoLoadMore(true);
		lmlv_pruductList.openAutoCorrectCurrentPage(10);
		lmlv_pruductList.setLoadMoreDataListener(loadMoreDataListener);
		// First page request; later pages come through loadMoreDataListener.
		getData_prductList();
	}
	@Override
	protected void onActivityResult(int requestCode ,int resultCode ,Intent data){
		super.onActivityResult(requestCode ,resultCode ,data);
		// Code 1 is the one used when starting the comment screen. resultCode is not checked, so
		// the list is detached and fetched again even when that screen is cancelled.
		if(requestCode==1)
		{
			lmlv_pruductList.setAdapter(null);
			getData_prductList();
		}
	}
	/**
	 * 已购商品列表adapter
	 */
	private void setAdapter_ProductList(List<JsonMap<String, Object>> newData){
		// Page 0 builds a new adapter over the new list. Any other page appends to the list the
		// adapter already holds, so notifyDataSetChanged shows the extra rows. For example, a
		// second response of 10 rows after a first of 10 gives 20 rows in one adapter.
		if(lmlv_pruductList.getCurrentPage()==0)
		{
			data_pruductList = newData ;
			// "Path", "ProductName" and "Price" map in order to the image and the two text ids.
			// R.id.i_u_s_p_l_iv_pingjia is paired with clickListener.
			adapter_pruductList  = new UserShopedProductListAdapter(
					this, 
					data_pruductList, 
					R.layout.item_user_shoped_product_list, 
					new String[] { "Path", "ProductName", "Price" },
					new int[] { R.id.i_u_s_p_l_aiv_pic, R.id.i_u_s_p_l_tv_name, R.id.i_p_l_tv_price }, 
					R.drawable.img_def_product, 
					R.id.i_u_s_p_l_iv_pingjia, 
					clickListener
				);
			lmlv_pruductList.setAdapter(adapter_pruductList );
		}
		else
		{
			data_pruductList.addAll(newData);
			adapter_pruductList.notifyDataSetChanged();
		}
	}
	//----------------------------------------------------------事件---------------------------------------------------------------
	/** 已购商品列表 点击事件 */
	@SuppressWarnings("unused")
	public void pruductItemClick(AdapterView<?> parent ,View view ,int position ,long id){
		// The list position indexes data_pruductList directly, and "ProductId" travels as "msg1".
		Intent intent = new Intent(UserShopedProductListActivity.this, MyProductInfoActivity.class);
		intent.putExtra("msg1", data_pruductList.get(position)
				.getString("ProductId"));
		startActivity(intent);
	}
	//评价按钮回调事件
	private HasClickAdapter.ItemOneViewClickListener clickListener = new HasClickAdapter.ItemOneViewClickListener() {
		//-------------------------------
		@Override
		public void onClick(View v ,int position) {
			// The row's name, id, order number and image path go out as "msg1" to "msg4". Request
			// code 1 makes onActivityResult reload the list afterwards.
			Intent it=new Intent(UserShopedProductListActivity.this,ProductAddCommentActivity.class);
			it.putExtra("msg1", data_pruductList.get(position).getString("ProductName"));
			it.putExtra("msg2", data_pruductList.get(position).getString("ProductId"));
			it.putExtra("msg3", data_pruductList.get(position).getString("OrderNum"));
			it.putExtra("msg4", data_pruductList.get(position).getString("Path"));
			startActivityForResult(it, 1);
		}
		
	};
	//----------------------------------------------------------网络---------------------------------------------------------------
	private void getData_prductList(){
		// Shown for every request and dismissed at the end of onLoaded on every branch.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		// Paging state lives in the list view, so the first load, the reload and load-more all
		// share this method.
		params.put("currentPage", lmlv_pruductList.getNextPage());
		params.put("pageSize", lmlv_pruductList.getPageSize());
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetProductCommentByusername");
		queue.setParamsNoJson(params);
		queue.setWhat( what_getPrductList );
		queue.setCallBack(callBack);
		getDataUtil.getData(queue);
	}
	//----------------------------------------------------------回调---------------------------------------------------------------
	/** 已购商品列表 网络请求 回调 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// Two failure levels. A failed transport marks a load error and shows the network
			// error. A response that ShowGetDataError.isOK rejects only marks the load error.
			if(entity.isOk())
			{
				if(ShowGetDataError.isOK(UserShopedProductListActivity.this, entity.getInfo()))
				{
					List<JsonMap<String, Object>> data = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					setAdapter_ProductList(data);
				}
				else
				{
					lmlv_pruductList.loadDataError();
				}
			}
			else
			{
				lmlv_pruductList.loadDataError();
				ShowGetDataError.showNetError(UserShopedProductListActivity.this);
			}
			loadingToast.dismiss();
		}
	};
	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {
		@Override
		public void loadMore() {
			getData_prductList();
		}

	};
}
