/*
 * Shows the products and banner images of one advertising plate, or the promotion list when the
 * plate id is "-1". onCreate reads the plate name and id from extras "msg1" and "msg2" and starts
 * one of two web service requests. Both requests share one callback, which splits the first "Info"
 * element into a product grid and an image list and toggles the empty-state view. Prices are
 * reformatted before the grid adapter is built. A grid tap opens MyProductInfoActivity with that
 * row's "ProductId".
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.RecommendationProductListAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.GridViewNoScroll;
import so.shanku.youmeigou.view.ListViewNoScroll;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * 商品列表
 * 
 */
public class ProductAdvertisListActivity extends AymActivity {
	@ViewInject(id = R.id.p_a_l_lmlv_productlist, itemClick = "pruductItemClick")
	private GridViewNoScroll lmlv_pruductList;
	@ViewInject(id = R.id.p_a_l_lvns_productlist)
	private ListViewNoScroll lvns_productlist;

	/**
	 * data_pruductList is replaced together with the grid adapter, so the click handler indexes
	 * the same list the grid shows.
	 */
	private BaseAdapter adapter_pruductList;
	private List<JsonMap<String, Object>> data_pruductList;

	@ViewInject(id = R.id.re_cash_no)
	private LinearLayout tv_cash_no;

	private String plateInfoName;
	private String plateInfoId;


	/**
	 * Request id set on both product requests; the shared callback treats them alike and does not
	 * check it.
	 */
	private final int what_getPrductList = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_advertis_list);
		lmlv_pruductList.setSelector(R.drawable.hide_listview_gridview_yellow_selector);
		lvns_productlist.setSelector(R.drawable.hide_listview_gridview_yellow_selector);
		Intent intent = getIntent();
		plateInfoName = intent.getStringExtra("msg1");
		plateInfoId = intent.getStringExtra("msg2");
		// A name that is the literal string "null" is shown as an empty title.
		initActivityTitle("null".equals(plateInfoName) ? "" : plateInfoName, true);
		// Any plate id other than "-1" loads that plate's content, and "-1" loads the promotion
		// list by a fixed plate key. A missing id closes the screen at once.
		if (plateInfoId != null && !"-1".equals(plateInfoId)) {
			getData_prductList();
		} else if("-1".equals(plateInfoId)){
			getSalesData_prductList();
		}else{
			finish();
		}
	}
	
	/**
	 * Formats prices with exactly two decimals; used only in setAdapter_ProductList.
	 */
	DecimalFormat fmt=new DecimalFormat("0.00");
	/**
	 * 为商品列表适配
	 */
	private void setAdapter_ProductList(List<JsonMap<String, Object>> newData) {
		data_pruductList = newData;
		// Each "ShowPrice" is parsed and replaced in place with a currency string, so 12.5 becomes
		// "￥12.50" and 8 becomes "￥8.00". The adapter then displays the formatted text.
		for (int i = 0; i < data_pruductList.size(); i++) {
			data_pruductList.get(i).put("ShowPrice", "￥"+fmt.format(Double.parseDouble(data_pruductList.get(i).getStringNoNull("ShowPrice"))));
		}
		// The grid binds "Path", "Title" and "ShowPrice" to the image, name and price views of
		// item_product_advertislist.
		adapter_pruductList = new RecommendationProductListAdapter(this, data_pruductList, R.layout.item_product_advertislist, new String[] { "Path", "Title", "ShowPrice" }, new int[] { R.id.i_i_aiv_rendian_pic, R.id.i_i_tv_rendian_name, R.id.i_i_tv_rendian_price }, R.drawable.img_def_product, 2,mAddToCartCallback);
		lmlv_pruductList.setAdapter(adapter_pruductList);
	}
	
	/**
	 * 为图片列表适配
	 */
	private void setAdapter_ImageList(List<JsonMap<String, Object>> data) {
		// Banner rows bind only "Path" to a single image view and use their own layout and
		// drawable.
		RecommendationProductListAdapter adapter = new RecommendationProductListAdapter(this, data, R.layout.item_product_advertisement_imge, new String[] { "Path" }, new int[] { R.id.i_aiv_pic }, R.drawable.index_top_zhanweizhi, -1);
		lvns_productlist.setAdapter(adapter);
	}

	/**
	 * 商品列表点击事件
	 */
	public void pruductItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, MyProductInfoActivity.class);
		// position indexes data_pruductList, the list last handed to the grid adapter, and the
		// product id is passed on as "msg1".
		intent.putExtra("msg1", data_pruductList.get(position).getString("ProductId"));
		startActivity(intent);
	}

	/**
	 * 获取商品列表
	 */
	private void getData_prductList() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("PlateInfoId", plateInfoId);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetAdContentByPlateInfoIdList");
		queue.setParamsNoJson(params);
		queue.setWhat(what_getPrductList);
		queue.setCallBack(callBack);
		this.getDataUtil.getData(queue);
	}
	
	/**
	 * 获取促销商品列表
	 */
	private void getSalesData_prductList() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		// Promotions send a fixed plate key instead of plateInfoId, and the callback then reads
		// "AdContentList" rather than "adcontentVo".
		params.put("plateKey", "SALEPALCE");
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetAdContentByplateinfo");
		queue.setParamsNoJson(params);
		queue.setWhat(what_getPrductList);
		queue.setCallBack(callBack);
		this.getDataUtil.getData(queue);
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(ProductAdvertisListActivity.this, entity.getInfo())) {
					// Both lists come from the first element of "Info": "adcontentVo" ("AdContentList"
					// for the promotions "-1") fills the product grid and "BannerVo" the image list.
					List<JsonMap<String, Object>> data = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					List<JsonMap<String, Object>> productData = new ArrayList<JsonMap<String, Object>>();
					List<JsonMap<String, Object>> imageData = new ArrayList<JsonMap<String, Object>>();
					if (data != null && data.size() > 0) {
						// Both lists are parsed from the string form of the first "Info" map, so
						// an empty or null "Info" leaves both as the empty lists created above.
						productData = JsonParseHelper.getJsonMap_List_JsonMap(data.get(0).toString(), "-1".equals(plateInfoId) ? "AdContentList" : "adcontentVo");
						imageData = JsonParseHelper.getJsonMap_List_JsonMap(data.get(0).toString(), "BannerVo");
					}
					// An empty product list keeps whatever adapter the grid already had; only the
					// image list and the empty-state view react to empty data.
					if (productData.size() > 0) {
						setAdapter_ProductList(productData);
					}
					if (imageData.size() > 0) {
						lvns_productlist.setVisibility(View.VISIBLE);
						setAdapter_ImageList(imageData);
					}else{
						lvns_productlist.setVisibility(View.GONE);
					}
					// The empty-state view appears only when neither products nor images came
					// back. For example, zero products and three images hides it and shows the
					// image list.
					if (productData.size() == 0 && imageData.size() == 0) {
						tv_cash_no.setVisibility(View.VISIBLE);
					}else{
						tv_cash_no.setVisibility(View.GONE);
					}
				}
			} else {
				ShowGetDataError.showNetError(ProductAdvertisListActivity.this);
			}
			// The loading toast is dismissed whether the request failed, was rejected or
			// succeeded.
			loadingToast.dismiss();
		}
	};
	
	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {
		
		@Override
		public void loadMore() {
			getData_prductList();
		}
	};
	
	private RecommendationProductListAdapter.AddToCartCallback mAddToCartCallback = new RecommendationProductListAdapter.AddToCartCallback(){

		@Override
		public void AddToCart() {
			
		}
		 
	 };
}
