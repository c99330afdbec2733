/*
 * Runs the store's home screen: it fetches one home-page record from the GetAdContentList service,
 * fills an auto-scrolling ad pager, three product lists and a three-tile topic area from it, and
 * sends taps to product, topic, web page, search, scan and account screens. onResume calls
 * getDate_remen while the hot list is empty. Its callback then runs flushGuangGao, setAdatper_all
 * and LoadingLocalData in that order. A one-second Timer posts to handler on the main thread. The
 * handler advances the pager using data_guanggao and the isDown and time fields that the ad touch
 * listener updates.
 */
package so.shanku.youmeigou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;
import aym.view.asyimgview.AsyImgView;

import com.brareza.Zxing.Demo.CaptureActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.MyActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.IndexAdvertisingAdapter1;
import so.shanku.youmeigou.adapter.IndexListNoScrollAdapter;
import so.shanku.youmeigou.adapter.RecommendationProductListAdapter;
import so.shanku.youmeigou.info.IndexInfo;
import so.shanku.youmeigou.util.UnitTransformUtil;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.AutoViewHelper;
import so.shanku.youmeigou.view.GridViewNoScroll;
import so.shanku.youmeigou.view.InsideViewPager;
import so.shanku.youmeigou.view.ListViewNoScroll;

/**
 * The click and itemClick values in the field annotations are names of public methods below,
 * matched as strings, so renaming one of those methods unbinds its view.
 */
public class IndexActivity extends MyActivity {
	/** 指示器区域 */
	@ViewInject(id=R.id.i_ll_guanggao_zhishiqi)
	private LinearLayout ll_guanggao;
	/** 手动输入编辑框 */
	@ViewInject(id = R.id.i_et_keybod)
	private EditText et_keybod;
	/** 扫码按钮 */
	@ViewInject(click = "camera", id = R.id.i_ib_camera)
	private ImageButton ib_camera;
	/** 搜索按钮 */
	@ViewInject(click = "seach", id = R.id.i_btn_seach)
	private ImageButton ib_seach;
	/** 广告 */
	@ViewInject(id=R.id.i_g_guanggao,itemClick = "guanggaoItemClick")
	private InsideViewPager g_guanggao;
	/** 店内专题布局 */
	@ViewInject(id=R.id.i_ll_guanggao11)
	private LinearLayout i_ll_guanggao11;
	/** 抢购广告 */
	@ViewInject(id=R.id.i_aiv_qianggou)
	private AsyImgView aiv_qiangou;
	
	/** 店内专题key字 */
	@ViewInject(id = R.id.i_txt_shop_treasure)
	private TextView txt_shop_treasure;
	/** 店内专题 */
	@ViewInject(id = R.id.index_lvns_prolist, itemClick = "lvns_prolist")
	private ListViewNoScroll lvns_prolist;
	/** 新品推荐key字 */
	@ViewInject(id = R.id.i_txt_products_recommended)
	private TextView txt_products_recommended;
	/** 新品推荐 */
	@ViewInject(id = R.id.index_npr_prolist, itemClick = "nprs_prolist")
	private ListViewNoScroll nprs_prolist;
	/**TXT*/
	@ViewInject(click="txt_txt1",id = R.id.i_txt_txt1)
	private TextView txt_txt1;
	/**TXT*/
	@ViewInject(click="txt_txt2",id = R.id.i_txt_txt2)
	private TextView txt_txt2;
	/** 热卖推荐 */
	@ViewInject(id = R.id.index_gvns_prolist, itemClick = "gvns_prolist")
	private GridViewNoScroll gvns_prolist;
	/**促销折扣*/
	@ViewInject(click="cuxiaoClick",id=R.id.indext_tv_cuxiao1)
	private TextView tv_cuxiao;
	/**个人中心*/
	@ViewInject(click="gerenClick",id=R.id.indext_tv_geren)
	private TextView tv_geren;
	/**我的订单*/
	@ViewInject(click="orderClick",id=R.id.indext_tv_order)
	private TextView tv_order;
	/**收藏*/
	@ViewInject(click="souchangClick",id=R.id.indext_tv_souchang)
	private TextView tv_souchang;
	/**分享*/
	@ViewInject(click="shareClick",id=R.id.indext_tv_share)
	private TextView tv_share;

	
	/**
	 * 广告适配器数据 个ListView数据 新品推荐 店内专题 热卖商品
	 */
	private List<JsonMap<String, Object>> data_guanggao, data_gvns, data_lvns,
			data_nprs;
	/**
	 * Adapter 个listview适配器 店内专题 热卖推荐 新品推荐
	 */
	private BaseAdapter adapter_gvns, adapter_lvns, adapter_nprs;

	/**
	 * width is the pixel gap between topic tiles; widthPixels is the screen width minus that gap,
	 * so two half-width columns plus the gap fill the screen exactly.
	 */
	private float widthPixels,width = 2;
	/**
	 * 图片加载默认几个图片
	 */
	private int[] data_lvns_prolist = { R.drawable.index_top_zhanweizhi,R.drawable.index_top_zhanweizhi,
			R.drawable.index_top_zhanweizhi,R.drawable.index_top_zhanweizhi },
			data_nprs_prolist = { R.drawable.index_top_zhanweizhi,R.drawable.index_top_zhanweizhi,
					R.drawable.index_top_zhanweizhi,R.drawable.index_top_zhanweizhi },
			data_gvns_prolist = { R.drawable.img_def_product,
					R.drawable.img_def_product, R.drawable.img_def_product,
					R.drawable.img_def_product, R.drawable.img_def_product,
					R.drawable.img_def_product };
	/**
	 * Created in onCreate and cancelled in onDestroy; its task drives the pager's auto-scrolling
	 * through handler.
	 */
	private Timer timer;

	private FulstTimerTask timerTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);

		// 取消默认颜色设置系统颜色
		nprs_prolist.setSelector(R.drawable.hide_listview_gridview_yellow_selector);// 点击外出的时候
																					// 颜色设置隐藏
		lvns_prolist.setSelector(R.drawable.hide_listview_gridview_yellow_selector);
		gvns_prolist.setSelector(R.drawable.hide_listview_gridview_yellow_selector);
		// Index 0 of getScreenSize is taken as the width; e.g. a 722-pixel screen gives
		// widthPixels 720, which LoadingLocalData splits into two 360-pixel columns.
		widthPixels = getMyApplication().getScreenSize(this)[0] - width;

		// minute is 1, so the task first fires after 1000 ms and then every 1000 ms; handler acts
		// on every second tick.
		int minute = 1;
		timer = new Timer();
		if (timerTask == null) {
			timerTask = new FulstTimerTask();
		}
		timer.schedule(timerTask, minute * 1000, minute * 1000);

		// 忽略广播接收器未注册时的异常
		try {
			unregisterReceiver(goShoppingCartBroadcastReceiver);
		} catch (Exception e) {
		}

		// The listener sees both the down and the up event of Enter; because the first one clears
		// the text, the second finds it empty and starts nothing.
		et_keybod.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returning false lets the EditText still handle the key, and empty text starts no
				// search.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					if (!"".equals(et_keybod.getText().toString())) {
						// Hides the soft keyboard of the focused view's window before the search
						// screen opens.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(IndexActivity.this
				                .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  

						// The search key is stored on the application object, not put in the
						// intent.
						getMyApplication()
								.setSearchKey(et_keybod.getText().toString());
						Intent intent = new Intent(IndexActivity.this,
								SeachActivity.class);
						startActivity(intent);
						et_keybod.setText("");
					}
				}

				return false;
			}
		});


	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches on every resume until setAdatper_all has stored a non-empty hot list, so a
		// failed or empty response is retried when the screen comes back.
		if(data_gvns == null){
			getDate_remen();
		}else if(data_gvns.size() == 0){
			getDate_remen();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops new ticks, so the pager is no longer advanced once the screen is
		// destroyed.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	// ===========================================================
	// 自定义广告点击事件-----方法
	// ===========================================================
	/**
	 * 当前广告是否被点击
	 */
	private boolean isDown = false;

	/**
	 * 设置广告
	 * 
	 * @param adList
	 */
	private void flushGuangGao(List<JsonMap<String, Object>> adList) {
		// Stored before the checks, so the handler and the click paths use the list last passed
		// in, even when it is empty and the area is hidden.
		data_guanggao = adList;
		if(adList == null || adList.size() == 0){
			// i_ll_guanggao11 is also the container that LoadingLocalData fills with tiles, so
			// hiding it hides those too.
			i_ll_guanggao11.setVisibility(View.GONE);
		}else{
			i_ll_guanggao11.setVisibility(View.VISIBLE);
			IndexAdvertisingAdapter1 productPicAdapter = new IndexAdvertisingAdapter1(
					this, adList);
			productPicAdapter.setIndContainerView(ll_guanggao);
			// Touch events from the pages set isDown and time. handler reads them to pause
			// auto-scrolling while a finger is down and for one second after it lifts or the
			// gesture is cancelled.
			productPicAdapter
					.setOnTouchListener(new IndexAdvertisingAdapter1.OnViewTouchListener() {
						@Override
						public void onTouchListener(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下的时候
								isDown = true;
							} else if (event.getAction() == MotionEvent.ACTION_UP) {// 离开的时候
								time = System.currentTimeMillis();
								isDown = false;
							} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
								time = System.currentTimeMillis();
								isDown = false;
							}
						}
					});

			productPicAdapter
					.setOnItemClickListener(new IndexAdvertisingAdapter1.OnItemClickListener() {
						@Override
						public void onItemClick(int position) {
							String linkUrl = data_guanggao.get(position)
									.getStringNoNull("LinkUrl");
							String Title = data_guanggao.get(position).getString("Title");
							// A "pid" prefix carries a product id from index 4 on and an "html" prefix
							// a page from index 5 on; a shorter link is taken as a page, and an ad
							// without a link (a placeholder) opens nothing.
							if (linkUrl.length() > 3 && "pid".equals(linkUrl.substring(0, 3))) {//点击商品详情
								// Skips the three prefix letters and the character after them, so
								// a link made of pid, one separator and 123 gives "123".
								String productId = linkUrl.substring(4);
								// A product id of "0" shows a toast instead of opening a product.
								if("0".equals(productId)){
									toast.showToast(R.string.toast_no_text);
								}else{
									Intent intent = new Intent(IndexActivity.this,
											MyProductInfoActivity.class);
									intent.putExtra("msg1", productId);
									startActivity(intent);
								}
							} else if ("null".equals(linkUrl)) {//点击专题
								Intent intent = new Intent(IndexActivity.this,
										ProductAdvertisListActivity.class);
								intent.putExtra("msg1", data_guanggao.get(position)
										.getString("Title"));
								intent.putExtra("msg2", data_guanggao.get(position)
										.getString("PlateInfoId"));
								startActivity(intent);
							} else if (linkUrl.length() > 4 && "html".equals(linkUrl.substring(0, 4))) {
								Intent intent = new Intent(IndexActivity.this,
										H5BannerStepActivity.class);
								intent.putExtra("msg1", linkUrl.substring(5));
								intent.putExtra("msg2", Title);
								startActivity(intent);
							}else if (linkUrl.length() > 0) {
								Intent intent = new Intent(IndexActivity.this,
										H5BannerStepActivity.class);
								intent.putExtra("msg1", linkUrl);
								intent.putExtra("msg2", Title);
								startActivity(intent);
							}
	
						}
					});

			g_guanggao.setAdapter(productPicAdapter);
			// Starts at ad count × 100, e.g. 3 ads give page 300. That page is far from 0, so the
			// user can swipe backward, and it is a multiple of the count, which guanggaoItemClick
			// maps to ad 0.
			g_guanggao.setCurrentItem(adList.size() * 100);
			// The same adapter receives page changes; it was given ll_guanggao as its indicator
			// container above.
			g_guanggao.setOnPageChangeListener(productPicAdapter);
		
		}
	}

	/**
	 * Time of the last touch release or cancel on an ad, in epoch milliseconds; it starts at 0, so
	 * the first tick's one-second check passes.
	 */
	private long time;

	/**
	 * 为所有View设置Adapter
	 * 
	 * @param data_lvns
	 *            店内专题
	 * @param data_gvns
	 *            热卖推荐
	 * @param data_nprs
	 *            新品推荐
	 */
	private void setAdatper_all(List<JsonMap<String, Object>> data_lvns,
			List<JsonMap<String, Object>> data_gvns,List<JsonMap<String, Object>> data_nprs) {
		// 修改标题
		if (data_lvns != null && data_lvns.size() > 0) {
			// The first item's Title2 serves as the section heading, with the string resource used
			// when it is blank.
			String title = data_lvns.get(0).getStringNoNull("Title2");
			txt_shop_treasure.setText(title);
			if ("".equals(title)) {
				txt_shop_treasure.setText(getString(R.string.index_shop_treasure));
			}
		}
		// 修改标题
		if (data_gvns != null && data_gvns.size() > 0) {
			// Unlike the shop topic heading, this one has no fallback, so a blank Title2 leaves
			// the heading empty.
			String title = data_gvns.get(0).getStringNoNull("Title2");
			txt_products_recommended.setText(title);
		}

		// Kept for the click handlers, which index these lists by the clicked position, and for
		// onResume's empty check on data_gvns.
		this.data_gvns = data_gvns;
		this.data_lvns = data_lvns;
		this.data_nprs = data_nprs;

		// Rewrites Price in place as "￥" plus two decimals, so "12.5" becomes "￥12.50". A blank
		// Price stays blank. A Price that does not parse as a double throws NumberFormatException.
		for (int i = 0; data_gvns != null && i < data_gvns.size(); i++) {
			if (TextUtils.isEmpty(data_gvns.get(i).getStringNoNull("Price").trim())) {
				continue;
			}
			data_gvns.get(i).put(
					"Price",
					"￥"
							+ fmt.format(Double.parseDouble(data_gvns.get(i)
									.getStringNoNull("Price"))));
		}
		for (int i = 0; data_nprs != null && i < data_nprs.size(); i++) {
			// Writes the getStringNoNull value of Remark back under Remark before the list reaches
			// its adapter.
			data_nprs.get(i).put("Remark",data_nprs.get(i).getStringNoNull("Remark"));
		}
		// 热卖推荐
		adapter_gvns = new RecommendationProductListAdapter(this, data_gvns,
				R.layout.item_index_tuijian ,new String[] { "Path", "Title", "Price" }, new int[] {
						R.id.i_i_aiv_rendian_pic, R.id.i_i_tv_rendian_name,
						R.id.i_i_tv_rendian_price }, R.drawable.img_def_product,0);
		// The key and id arrays pair up in order: Path goes to the picture, Title to the name and
		// Price, reformatted above, to the price.
		gvns_prolist.setAdapter(adapter_gvns);

		// New products bind ShowPrice rather than Price, so the price formatting loop above does
		// not touch them.
		adapter_nprs = new RecommendationProductListAdapter(this, data_nprs,
				R.layout.item_index_new_product_recommendation ,new String[] { "Path", "Title", "ShowPrice" }, new int[] {
						R.id.i_itreasure_aiv_pic, R.id.i_i_tv_rendian_name,
						R.id.i_i_tv_new_product_price }, R.drawable.img_def_product,1);
		nprs_prolist.setAdapter(adapter_nprs);
	
		// Shop topics show Remark in the third slot instead of a price.
		adapter_lvns = new RecommendationProductListAdapter(this, data_lvns,
				R.layout.item_index_treasure ,new String[] { "Path", "Title", "Remark" }, new int[] {
						R.id.i_itreasure_aiv_pic, R.id.i_i_tv_rendian_name,
						R.id.i_i_tv_rendian_remark }, R.drawable.img_def_product,3);
		lvns_prolist.setAdapter(adapter_lvns);
		
	}

	/**
	 * 书刊编辑框 搜索事件
	 * 
	 * @param v
	 */
	public void seach(View v) {
		// Same search path as the Enter key in onCreate, but without hiding the keyboard.
		if (!"".equals(et_keybod.getText().toString())) {

			getMyApplication().setSearchKey(et_keybod.getText().toString());
			Intent intent = new Intent(this, SeachActivity.class);
			startActivity(intent);
			et_keybod.setText("");
		}
	}

	/**
	 * 条码
	 * 
	 * @param v
	 */
	public void camera(View v) {
		// Opens the barcode scanner screen with startActivity, so no result comes back here.
		Intent intent = new Intent(this, CaptureActivity.class);
		startActivity(intent);
	}

	/**
	 * 跳转到有几个广告图的专题
	 * 
	 * @param viewGroup
	 * @param v
	 * @param position
	 * @param id
	 */
	public void guanggaoItemClick(AdapterView<?> viewGroup, View v,
			int position, long id) {

		// Pager positions run past the list size, so the position is reduced modulo the ad count;
		// e.g. with 3 ads, page 301 gives ad 1.
		int i = position % data_guanggao.size();

		Intent intent = new Intent(IndexActivity.this,
				ProductAdvertisListActivity.class);
		intent.putExtra("msg1", data_guanggao.get(i).getString("Title"));
		intent.putExtra("msg2", data_guanggao.get(i).getString("PlateInfoId"));
		startActivity(intent);
	}

	/**
	 * 某有问必答
	 * 
	 * @param v
	 */
	public void txt_txt1(View v) {
		Intent intent = new Intent(IndexActivity.this, ConsultingActivity.class);
		intent.putExtra("msg1", txt_txt1.getText().toString());
		// The view's tag is the page address; without one ConsultingActivity opens its default page.
		intent.putExtra("msg2", (String) txt_txt1.getTag());
		startActivity(intent);
	}

	/**
	 * 某有问必答
	 * 
	 * @param v
	 */
	public void txt_txt2(View v) {
		// Same as txt_txt1, using the second text view's text and tag.
		Intent intent = new Intent(IndexActivity.this, ConsultingActivity.class);
		intent.putExtra("msg1", txt_txt2.getText().toString());
		intent.putExtra("msg2", (String) txt_txt2.getTag());
		startActivity(intent);
	}

	/**
	 * 店内专题
	 * 
	 * @param viewGroup
	 * @param v
	 * @param position
	 * @param id
	 */
	public void lvns_prolist(AdapterView<?> viewGroup, View v, int position,
			long id) {
		Intent intent = new Intent(IndexActivity.this,
				ProductAdvertisListActivity.class);
		intent.putExtra("msg1", data_lvns.get(position).getString("Title"));
		intent.putExtra("msg2", data_lvns.get(position).getString("PlateInfoId"));
		startActivity(intent);
	}

	/**
	 * 新产品推荐
	 * 
	 * @param viewGroup
	 * @param v
	 * @param position
	 * @param id
	 */
	public void nprs_prolist(AdapterView<?> viewGroup, View v, int position,
			long id) {
		Intent intent = new Intent(IndexActivity.this,
				MyProductInfoActivity.class);
		// New products and hot items both open the product detail screen with ProductId in msg1,
		// the same extra that pid ad links use.
		intent.putExtra("msg1", data_nprs.get(position).getString("ProductId"));
		startActivity(intent);
	}

	/**
	 * 热卖推荐
	 * 
	 * @param viewGroup
	 * @param v
	 * @param position
	 * @param id
	 */
	public void gvns_prolist(AdapterView<?> viewGroup, View v, int position,
			long id) {
		Intent intent = new Intent(IndexActivity.this,
				MyProductInfoActivity.class);
		intent.putExtra("msg1", data_gvns.get(position).getString("ProductId"));
		startActivity(intent);
	}

	/**
	 * 获取首页推荐信息
	 */
	private void getDate_remen() {
		// callBack dismisses this loading toast on success, on an empty result and on error.
		loadingToast.show();
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetAdContentList");
		queue.setCallBack(callBack);
		queue.setParams(null);
		getDataUtil.getData(queue);
	}
	// ================================推荐结果================================
	DecimalFormat fmt = new DecimalFormat("0.00");
	/**
	 * 推荐参数
	 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack =new GetServicesDataUtil.IGetServicesDataCallBack() {
				@Override
				public void onLoaded(GetServicesDataQueue entity) {
					if(entity.isOk()){
						// Only the first element of Info is used; it holds the section lists read
						// below.
						List<JsonMap<String, Object>> list = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						if(list.size() == 0){
							// An OK response with an empty Info list is reported the same way as a
							// network failure.
							ShowGetDataError.showNetError(IndexActivity.this);
						}else{
							JsonMap<String, Object> json_data = list.get(0);
							
							// Order matters: LoadingLocalData clears and refills i_ll_guanggao11
							// after flushGuangGao has set its visibility.
							flushGuangGao(json_data.getList_JsonMap("GetMobileHomeMainActiveList"));
							// Keys map to sections this way: GethotsaleMainActiveList to shop
							// topics, GethotrecommendMainActiveList to hot items and
							// GetMobileHomeMainImgGoupProList to new products.
							setAdatper_all(json_data.getList_JsonMap("GethotsaleMainActiveList"),
									json_data.getList_JsonMap("GethotrecommendMainActiveList"),
									json_data.getList_JsonMap("GetMobileHomeMainImgGoupProList"));
							List<JsonMap<String, Object>> local_data = json_data.getList_JsonMap("GetMobileHomeMainImgProList");
							LoadingLocalData(local_data);
						}
					}else{
						ShowGetDataError.showNetError(IndexActivity.this);
					}
					loadingToast.dismiss();
				}
			};

	// ================================广告图结果================================
	/**
	 * 加载本地图片
	 */
	private void LoadingLocalData( List<JsonMap<String, Object>> local_data_s){
		// Clears the tile view added by an earlier load, so repeated fetches do not stack tiles.
		i_ll_guanggao11.removeAllViews();
		UnitTransformUtil form = new UnitTransformUtil();
		ArrayList<IndexInfo> _lInfos = new ArrayList<IndexInfo>();
		// The left tile spans the left column at the full height H from getAdvertistHeight; e.g.
		// with widthPixels 720 it is 360 wide at x 0.
		IndexInfo  leftTile = new IndexInfo();
		leftTile.x = 0;
		leftTile.y = 0;
		leftTile.w = widthPixels / 2;
		leftTile.h = form.getAdvertistHeight(leftTile.w)  ;
		leftTile.imageResource = R.drawable.img_def_product;
		leftTile.checkIntent = 0;
		_lInfos.add(leftTile);
		
		IndexInfo  topRightTile = new IndexInfo();
		// Right tiles start after half the width plus the gap, e.g. 360 + 2 = 362, and share H
		// less two gaps; with H 300 the top one is (300 - 4) / 2 = 148 high.
		topRightTile.x = widthPixels/2 + width;
		topRightTile.y = 0;
		topRightTile.w = widthPixels/2;
		topRightTile.h = (form.getAdvertistHeight(leftTile.w) - 2*width) / 2;
		topRightTile.imageResource = R.drawable.index_top_zhanweizhi;
		topRightTile.checkIntent = 0;
		_lInfos.add(topRightTile);
		
		IndexInfo  bottomRightTile = new IndexInfo();
		bottomRightTile.x = widthPixels/2 + width;
		// The bottom tile starts one gap below the top one, at 148 + 2 = 150 for H 300, and is 3
		// pixels taller, 151.
		bottomRightTile.y = (form.getAdvertistHeight(leftTile.w)- 2*width)/2+width;
		bottomRightTile.w = widthPixels/2;
		bottomRightTile.h = (form.getAdvertistHeight(leftTile.w)- 2*width)/2+3;
		bottomRightTile.imageResource = R.drawable.index_top_zhanweizhi;
		bottomRightTile.checkIntent = 0;
		_lInfos.add(bottomRightTile);
		
		if(local_data_s == null){
			List<JsonMap<String, Object>> _data = new ArrayList<JsonMap<String,Object>>();
			for (int i = 0; i < 3; i++) {
				JsonMap<String, Object> _map = new JsonMap<String, Object>();
				_map.put("path", "http://");
				_data.add(_map);
			}
			flushGuangGao(_data);

			// 加载本地数据
			lvns_prolist.setAdapter(new IndexListNoScrollAdapter(data_lvns_prolist,this,0));
			nprs_prolist.setAdapter(new IndexListNoScrollAdapter(data_nprs_prolist,this,2));
			gvns_prolist.setAdapter(new IndexListNoScrollAdapter(data_gvns_prolist,this,1));
		}else{
			int size = 0;
			// At most five items are read, then the count is capped at the three tiles built
			// above. So 7 items fill 3 tiles, while 2 items leave the third tile with only its
			// defaults.
			if(local_data_s.size() > 5){
				size = 5;
			}else{
				size = local_data_s.size();
			}
			if (size > _lInfos.size()) {
				size = _lInfos.size();
			}
			for (int i = 0; i < size; i++) {
				_lInfos.get(i).topicUrl = local_data_s.get(i).getStringNoNull("Path");
				_lInfos.get(i).topicId = local_data_s.get(i).getStringNoNull("ProductId");
				_lInfos.get(i).plateInfoId = local_data_s.get(i).getStringNoNull("PlateInfoId");
				_lInfos.get(i).topicName = local_data_s.get(i).getStringNoNull("Title");
			}
		}
		
		// AutoViewHelper builds the tiled view from the positions, sizes and topic fields set
		// above.
		View categoryView = AutoViewHelper.getHomeTopicView(this, _lInfos);
		i_ll_guanggao11.addView(categoryView);
		
	}

	
	
	/**促销折扣*/
	public void cuxiaoClick(View v){
		// Opens the topic list with the promotion title and a fixed "-1" as PlateInfoId rather
		// than an id from the data.
		Intent intent = new Intent(IndexActivity.this, ProductAdvertisListActivity.class);
		intent.putExtra("msg1", getString(R.string.index_caidan_cuxiao));
		intent.putExtra("msg2", "-1");
		startActivity(intent);
	}
	
	/**我的订单*/
	public void orderClick(View v){
		// An empty user name is treated as not logged in, and the user is sent to login instead.
		if (TextUtils.isEmpty(getMyApplication().getUserName())) {
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}else{
			Intent intent = new Intent(IndexActivity.this,AllOrderListActivity.class);
			// Uses request code 1, the same as goLogin.
			startActivityForResult(intent, 1);
		}
	}
	
	/**收藏*/
	public void souchangClick(View v){
		if (TextUtils.isEmpty(getMyApplication().getUserName())) {
			toast.showToast(R.string.user_nologin);
			goLogin(v);
		}else{
			Intent intent = new Intent(IndexActivity.this,UserLikeProductListActivity.class);
			startActivity(intent);
		}
	}
	
	/**个人中心*/
	public void gerenClick(View v){
		// Switches the main tab host to tab index 4 instead of starting a new screen.
		getMyApplication().getMain().getTabHost().setCurrentTab(4);
	}
	
	/**分享*/
	public void shareClick(View v){
	}
	
	public void goLogin(View v) {
		Intent intent = new Intent(IndexActivity.this, UserLoginActivity.class);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * 自定义类-----继承TimerTask类-----定时器
	 */
	private class FulstTimerTask extends TimerTask {
		/**
		 * Runs on the Timer's thread, so it only posts a message and leaves pager changes to
		 * handler on the main thread.
		 */
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Flips on every tick, so the pager moves at most every other tick, which is every 2 seconds
	 * with the 1-second timer.
	 */
	private boolean isFulshGuangGao = true;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// With zero or one ad there is nothing to scroll, so the tick is ignored and
			// isFulshGuangGao is not flipped.
			if (data_guanggao == null || data_guanggao.size() <= 1) {
				return;
			}
			isFulshGuangGao = !isFulshGuangGao;
			// Advances only when no finger is down and more than 1000 ms have passed since the
			// last release or cancel.
			if (isFulshGuangGao && !isDown
					&& System.currentTimeMillis() - time > 1000) {
				if (data_guanggao == null || data_guanggao.size() == 0) {
					return;
				}
				int index = g_guanggao.getCurrentItem();
				// At the last int page, the index resets near the middle, rounded down to a
				// multiple of the ad count so it stays aligned with ad order. E.g. with 4 ads,
				// Integer.MAX_VALUE / 2 = 1073741823 becomes 1073741820.
				if (index == Integer.MAX_VALUE) {
					index = Integer.MAX_VALUE / 2;
					if (index % data_guanggao.size() != 0) {
						index -= index % data_guanggao.size();
					}
				}
				g_guanggao.setCurrentItem(index + 1);
			}
		}
	};

	
}
