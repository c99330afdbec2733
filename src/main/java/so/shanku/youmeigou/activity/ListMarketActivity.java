/*
 * Shows a paged list of markets near the user's position or city, fetched from the store web
 * service. onCreate reads whether a location fix exists, sets up the load-more list and asks for
 * the first batch; each later load-more event calls getData(false) to fetch the next page. One
 * callback parses the response's "Info" array and hands it to setAdapter, which builds a new
 * ShowMarketAdapter when the list reports page 0 and otherwise appends to the rows already shown.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonMapOrListJsonMap2JsonUtil;
import aym.util.json.JsonParseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.ShowMarketAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/***
 * 市场列表
 *
 */
public class ListMarketActivity extends AymActivity {
	
	private static final int WHAT_GET_DATA = 1;

	@ViewInject(id=R.id.lmlv_market)
	private MyLoadMoreListView lmlvMarket;
	private BaseAdapter adapter;
	private List<JsonMap<String,Object>> data;
	/**
	 * Set once in onCreate from the boolean "msg1" extra; when false, getData sends empty
	 * coordinates instead of reading the stored position.
	 */
	private boolean isExist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listmarket);
		
		//初始化标题
		initActivityTitle(R.string.index_tab_market, true);
		
		
		isExist = getIntent().getBooleanExtra("msg1", false);
		
		lmlvMarket.setAutoLoadMore(true);
		lmlvMarket.openAutoCorrectCurrentPage(10);
		lmlvMarket.setLoadMoreDataListener(loadMoreDataListener);
		
		getData(true);
	}
	
	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {
		
		@Override
		public void loadMore() {
			getData(false);
		}
	}; 
	
	
	
	//获取市场列表
	private void getData(boolean chearAllData){
		
		// The callback dismisses this toast whether the request succeeds or fails.
		loadingToast.show();
		
		//将原来的数据全部清空
		if(chearAllData){
			// Clearing the list, adapter and data first means the reply for the first page builds
			// a fresh adapter instead of being appended to old rows.
			lmlvMarket.setAdapter(null);
			adapter = null;
			data = null;
		}
		
		
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		
		//是否已经定位到了经纬度
		if(isExist){
			//获取经纬度(经度和纬度都有，在Application中是通过冒号隔开的)
			//注意:定位时必须是先经度后纬度
			params.put("Longitude", getMyApplication().getLonAndLal().split(":")[0]);
			// The stored value must hold "longitude:latitude"; for example "121.4:31.2" sends
			// Longitude 121.4 and Latitude 31.2, and a value without a colon makes index 1 out of
			// range.
			params.put("Latitude", getMyApplication().getLonAndLal().split(":")[1]);
		}else{
			params.put("Longitude", "");
			params.put("Latitude", "");
		}
		// Only the text before the first colon of the stored city value is sent as the city name.
		params.put("CityName", getMyApplication().getCity().split(":")[0]);
		
		//分页参数
		params.put("CurrentPage", lmlvMarket.getNextPage());
		params.put("PageSize", lmlvMarket.getPageSize());
		
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/StoreWebService.asmx/GetStoresByLngLat");
		queue.setCallBack(callBack);
		queue.setWhat(WHAT_GET_DATA);
		// Logs the request parameters as JSON at error level before the request is queued.
		Log.e("============>",new JsonMapOrListJsonMap2JsonUtil().map2Json(params));
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}
	
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			//先判断网络请求是否正常
			if (entity.isOk()) {
				//请求正常的话，判断请求是否成功
				if (WHAT_GET_DATA == entity.what && ShowGetDataError.isOkAndCodeIsNot1(ListMarketActivity.this, entity.getInfo())) {
					// This local list hides the data field; setAdapter decides whether it becomes
					// the field or is appended to it.
					List<JsonMap<String, Object>> data = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					setAdapter(data);
				}
			} else {
				ShowGetDataError.showNetError(ListMarketActivity.this);
			}
			loadingToast.dismiss();
		}
	};
	
	
	protected void setAdapter(List<JsonMap<String, Object>> data) {
		
		// The first page replaces the data and creates the adapter; every later page is appended
		// to this.data, which must therefore already have been set by a first-page reply.
		if (lmlvMarket.getCurrentPage() == 0) {
			
			this.data = data;
			
			adapter = new ShowMarketAdapter(this, 
											this.data, 
											R.layout.item_showmarket, 
											new String[]{"Name","DetailAddress"}, 
											new int[]{R.id.item_tv_name,R.id.item_tv_address}, 
											R.drawable.img_def_product);
			
			lmlvMarket.setAdapter(adapter);
		} else {
			this.data.addAll(data);
			adapter.notifyDataSetChanged();
		}
	}
	
}
