/*
 * Drives the shop's home screen. It is a list whose header holds an auto-rotating banner gallery
 * with dot indicators, up to three image tiles, an advance list and four shortcut tabs, followed
 * by a paged list of recommended products. One server call per page fills every section at once:
 * its callback records the page size and advances pageIndex, then hands each part of the response
 * to a setter, and the recommend setter relies on that order to tell a first page from a later
 * one. A Timer ticks each second into a main-thread Handler that steps the gallery unless the user
 * is touching it. At start, an area lookup checks whether the saved city is served and, if not,
 * forces the first area. Banner, tile and advance clicks all go through one router that maps link
 * strings to screens.
 */
package so.shanku.youmeigou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonMapOrListJsonMap2JsonUtil;
import aym.util.json.JsonParseHelper;
import aym.view.asyimgview.AsyImgView;

import com.brareza.Zxing.Demo.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.MainActivity;
import so.shanku.youmeigou.MyActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.IndexAdvanceAdapter;
import so.shanku.youmeigou.adapter.IndexAdvertisingAdapter;
import so.shanku.youmeigou.adapter.IndexRecommendLVAdapter;
import so.shanku.youmeigou.util.UnitTransformUtil;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.ListViewNoScroll;
import so.shanku.youmeigou.view.MyGallery;
import so.shanku.youmeigou.view.listview.XListView;

/**
 * Deprecation warnings are silenced here for the Display.getWidth and getHeight calls used to size
 * the views.
 */
@SuppressWarnings("deprecation")
public class MyIndexActivity extends MyActivity {

	@ViewInject(id = R.id.index_et_search)
	private EditText etSearch;

	@ViewInject(id = R.id.index_xlistview, itemClick = "ItemClickListView")
	private XListView xListView;

	/**
	 * Next page to request. It starts at 1 and setLoadState raises it after each non-empty
	 * response, so it is one past the page just shown.
	 */
	private int pageIndex = 1;
	/**
	 * Expected entries per page; a response with fewer marks the last page.
	 */
	private int page_size = 10;

	/**
	 * Size of the last response's Info list, compared with page_size to decide whether more pages
	 * exist.
	 */
	private int pagesize1;
	/**
	 * Request tag set on the product-list queue and matched in callBack_allDataIndex's switch.
	 */
	public static final int what_getproductList = 4;

	private MyGallery g_guanggao;

	private LinearLayout i_ll_guanggao_zhishiqi;

	/**
	 * Time of the last finger release on the gallery; autoplay waits until more than 1000 ms have
	 * passed since then.
	 */
	private long time;

	private Timer timer;
	private FlushTimerTask timerTask;

	private AsyImgView aiv1, aiv2, aiv3;

	private TextView tvPromotion, tvShoppingCar, tvMarket, tvOrder,
			tvAdvanceTitle, tvRecomandTitle;

	private LinearLayout ll_aivs;

	/** 首页today模块数据 */
	private List<JsonMap<String, Object>> data2Taday;

	private ListViewNoScroll lvnsAdvance;

	private List<JsonMap<String, Object>> advanceData;
	private List<JsonMap<String, Object>> dataRecommend;

	private List<JsonMap<String, Object>> data_guanggao;// 广告栏数据

	private List<JsonMap<String, Object>> promotionData;// 促销数据

	private BaseAdapter adapterAdvance;

	private BaseAdapter adapterRecommend;

	/**
	 * Gate for load-more. It is true when a new page may be fetched and is cleared once a fetch
	 * starts, so repeated pull-ups before the response send no second request.
	 */
	private boolean isLoadMore;

	/**
	 * True while a pull-to-refresh request is pending.
	 */
	private boolean isRefershFirst;

	private View headerView;

	/**
	 * True between a finger press and release on the gallery; it blocks autoplay.
	 */
	private boolean isDown = false;

	@ViewInject(id = R.id.index_tv_address, click = "goSelectAddress")
	private TextView tvAddress;

	@ViewInject(id = R.id.index_iv_scan, click = "goScan")
	private ImageView ivScan;

	/**
	 * Flipped on every timer tick. The gallery advances only on ticks where it becomes true, so at
	 * most once every two seconds.
	 */
	private boolean isFulshGuangGao = true;

	/**
	 * Whether the located position's city code is among the served areas; it is passed to the
	 * market list screen.
	 */
	private boolean isLocationExist = false;

	private WindowManager wm;

	/**
	 * Pixel gap taken from each half-screen tile width. The local width in onCreate shadows this
	 * field and is unrelated to it.
	 */
	private float width = 2;

	UnitTransformUtil form = new UnitTransformUtil();

	/**
	 * All areas from the area service, flattened across groups; its first entry is the fallback
	 * city.
	 */
	private List<JsonMap<String, Object>> areaList = new ArrayList<JsonMap<String, Object>>();

	private JsonMapOrListJsonMap2JsonUtil<String, Object> util = new JsonMapOrListJsonMap2JsonUtil<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stores the screen size on the application object and wires search. It then builds the
		// list with its header, starts banner autoplay and sends both the product and the area
		// requests.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myindex);

		wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

		// This local width shadows the width field; it is the full screen width in pixels.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int widthdp = UnitTransformUtil.px2dip(this, width);
		int hightdp = UnitTransformUtil.px2dip(this, height);

		getMyApplication().setWidthdp(widthdp);
		getMyApplication().setHightdp(hightdp);
		getMyApplication().setWidthpx(width);
		getMyApplication().setHightpx(height);

		etSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only a key-down Enter with non-empty text opens the search screen. Returning
				// false lets the key reach the field's default handling either way.
				if (keyCode == KeyEvent.KEYCODE_ENTER
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
					if (!"".equals(etSearch.getText().toString())) {
						// 隐藏软键盘
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus()
								.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);

						// 跳转搜索页面
						Intent intent = new Intent(MyIndexActivity.this,
								SeachActivity.class);
						intent.putExtra("msg1", etSearch.getText().toString());
						startActivity(intent);
					} else {
						toast.showToast(R.string.search_keybod_isnull);
					}
				}
				return false;
			}
		});

		headerView = LayoutInflater.from(this).inflate(
				R.layout.layout_index_header, null);
		initHeadView();// 初始化头视图
		// The header is added before any adapter is set, as older ListView versions require. It is
		// marked not selectable, so taps on it do not reach ItemClickListView.
		xListView.addHeaderView(headerView, null, false);
		xListView.setBoolInterceptTouchEvent(true);
		xListView.setAdapter(null);
		initializeTheXListView();

		// Fires after one second and then every second on the timer thread. FlushTimerTask only
		// posts a message, so the gallery is moved on the main thread.
		timer = new Timer();
		if (timerTask == null) {
			timerTask = new FlushTimerTask();// 广告flush计时器初始化
		}
		timer.schedule(timerTask, 1000, 1000);
		g_guanggao.setOnTouchListener(onTouchListener);

		getAreaData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Fetches area groups and flattens each group's AreaInfoList into areaList, then matches the
	 * saved city and the located position against the area codes. Both values are read as
	 * name:code, and a value with no colon counts as not matching. initCity runs only when at
	 * least one group came back.
	 */
	private void getAreaData() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/AreaInfoWebService.asmx/GetAreaInfo");
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {

			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					if (ShowGetDataError.isOkAndCodeIsNot1(MyIndexActivity.this,
							entity.getInfo())) {
						List<JsonMap<String, Object>> data = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info");
						if (data != null && data.size() > 0) {

							for (int i = 0; i < data.size(); i++) {
								List<JsonMap<String, Object>> sonData = data
										.get(i).getList_JsonMap(
												"AreaInfoList");
								for (int j = 0; j < sonData.size(); j++) {
									areaList.add(sonData.get(j));
								}
							}
							String nowLoc = getMyApplication().getCity();
							String nowCityCode;
							boolean isExist = false;
							// Example: a saved city of Name:100 splits to the code 100, and
							// isExist turns true if any area has CityCode 100.
							if (!TextUtils.isEmpty(nowLoc)) {
								String[] temp = nowLoc.split(":");
								if (temp.length > 1) {
									nowCityCode = temp[1];
									for (int i = 0; i < areaList.size(); i++) {
										if (areaList.get(i)
												.getStringNoNull("CityCode")
												.equals(nowCityCode)) {
											isExist = true;
										}
									}
								}
							}
							String nowPis = getMyApplication().getLocation();
							if (!TextUtils.isEmpty(nowPis)) {
								String[] temp = nowPis.split(":");
								if (temp.length > 1) {
									nowCityCode = temp[1];
									for (int i = 0; i < areaList.size(); i++) {
										if (areaList
												.get(i)
												.getStringNoNull("CityCode")
												.equals(nowCityCode)) {
											isLocationExist = true;
										}
									}
								}
							}

							initCity(isExist);
						}
					}
				} else {
					ShowGetDataError.showNetError(MyIndexActivity.this);
				}
				loadingToast.dismiss();
			}
		});
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);

	}

	/**
	 * 判断是否选择当前城市
	 * 
	 * @param isExist
	 *            当前城市是否在区域列表中
	 */
	private void initCity(boolean isExist) {
		if (isExist) {
			String city = "当前位置";
			if (!TextUtils.isEmpty(getMyApplication().getCity())) {
				city = getMyApplication().getCity().split(":")[0];
			}
			tvAddress.setText(city);
		} else {
			// When the saved city is not served, a dialog that back and outside taps cannot
			// dismiss forces the user to accept the first area.
			final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			View view = LayoutInflater.from(this).inflate(
					R.layout.layout_dialog_noarea, null);
			TextView tvSure = (TextView) view.findViewById(R.id.exit_sure);
			dialog.setContentView(view);
			tvSure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.cancel();
					// Saves the first area in the same name:code form that getAreaData parses, so
					// a later check finds it.
					getMyApplication().setCity(
							areaList.get(0).getStringNoNull("AreaName")
									+ ":"
									+ areaList.get(0).getStringNoNull(
											"CityCode"));

					String city = "当前位置";
					if (!TextUtils
							.isEmpty(getMyApplication().getCity())) {
						city = getMyApplication().getCity().split(
								":")[0];
					}
					tvAddress.setText(city);
				}
			});
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the one goSelectAddress uses; the picked city name comes back under
		// msg1.
		if (resultCode == 
		    Activity.RESULT_OK  && requestCode == 1) {
			String cityName = data.getStringExtra("msg1");
			if (!TextUtils.isEmpty(cityName)) {
				tvAddress.setText(cityName);
			}
		}
	}

	public void goSelectAddress(View v) {
		Intent intent = new Intent(this, GetLocationActivity.class);
		startActivityForResult(intent, 1);
	}

	public void goScan(View v) {
		// Scanning needs a logged-in user, taken as a non-empty user name; anyone else is sent to
		// login.
		if (!"".equals(getMyApplication().getUserName())
				&& getMyApplication().getUserName() != null) {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivity(intent);
		} else {
			toast.showToast(R.string.user_nologin);
			goLogin();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops further ticks, so the handler is no longer driven once the
		// activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 初始化首页头视图
	 */
	private void initHeadView() {
		g_guanggao = (MyGallery) headerView
				.findViewById(R.id.index_gallery_guanggao);
		// The gallery spans the screen width, and form derives its height from that width.
		int w = wm.getDefaultDisplay().getWidth();
		int h = form.getIndexBannerHeight1(w);
		RelativeLayout.LayoutParams galleryLP = new RelativeLayout.LayoutParams(
				w, h);

		g_guanggao.setLayoutParams(galleryLP);

		i_ll_guanggao_zhishiqi = (LinearLayout) headerView
				.findViewById(R.id.index_ll_guanggao_zhishiqi);

		tvPromotion = (TextView) headerView.findViewById(R.id.index_tab_cuxiao);
		tvShoppingCar = (TextView) headerView
				.findViewById(R.id.index_tab_shoppingcar);
		tvMarket = (TextView) headerView.findViewById(R.id.index_tab_market);
		tvOrder = (TextView) headerView.findViewById(R.id.index_tab_order);

		aiv1 = (AsyImgView) headerView.findViewById(R.id.index_aiv1);
		aiv2 = (AsyImgView) headerView.findViewById(R.id.index_aiv2);
		aiv3 = (AsyImgView) headerView.findViewById(R.id.index_aiv3);

		ll_aivs = (LinearLayout) headerView.findViewById(R.id.ll_aivs);

		tvAdvanceTitle = (TextView) headerView
				.findViewById(R.id.index_tv_title_advance);
		tvRecomandTitle = (TextView) headerView
				.findViewById(R.id.index_tv_title_recommends);

		tvPromotion.setOnClickListener(tabClickListener);
		tvShoppingCar.setOnClickListener(tabClickListener);
		tvMarket.setOnClickListener(tabClickListener);
		tvOrder.setOnClickListener(tabClickListener);

		lvnsAdvance = (ListViewNoScroll) headerView
				.findViewById(R.id.index_lvns_advance_list);

	}

	/**
	 * Routes the four header tabs. Promotions receive the last loaded promotion list as JSON, the
	 * cart tab switches MainActivity's tabs, the market screen gets isLocationExist, and orders
	 * require login.
	 */
	private View.OnClickListener tabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(tvPromotion)) {
				Intent intent = new Intent(MyIndexActivity.this,
						SalePromotionActivity.class);
				intent.putExtra("msg1", util.listJsonMap2Json(promotionData));
				startActivity(intent);
			} else if (v.equals(tvShoppingCar)) {
				// Switches the main tab host to index 3 (the cart) before bringing MainActivity forward.
				getMyApplication().getMain().getTabHost().setCurrentTab(3);
				Intent intent = new Intent(MyIndexActivity.this,
						MainActivity.class);
				startActivity(intent);
			} else if (v.equals(tvMarket)) {
				Intent intent = new Intent(MyIndexActivity.this,
						ListMarketActivity.class);
				intent.putExtra("msg1", isLocationExist);
				startActivity(intent);
			} else if (v.equals(tvOrder)) {
				if (!"".equals(getMyApplication().getUserName())
						&& getMyApplication().getUserName() != null) {
					Intent intent = new Intent(MyIndexActivity.this,
							AllOrderListActivity.class);
					startActivity(intent);
				} else {
					toast.showToast(R.string.user_nologin);
					goLogin();
				}
			}
		}
	};

	private void setData2Promotion(List<JsonMap<String, Object>> data) {
		this.promotionData = data;
	}

	/**
	 * 跳转登录
	 */
	private void goLogin() {
		Intent intent = new Intent(this, UserLoginActivity.class);
		startActivity(intent);
	}

	/**
	 * 初始化XListView
	 */
	private void initializeTheXListView() {
		pageIndex = 1;
		// Load-more stays off until setLoadState sees a full first page; pull-to-refresh is on
		// from the start.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(onLoadMore);
		isLoadMore = true;
		getProductListIndex(true);// 获取首页数据
	}

	private XListView.IXListViewListener onLoadMore = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// A refresh is ignored while one is pending. setLoadState, an error-code response or a
			// failed request clears isRefershFirst.
			if (!isRefershFirst) {
				pageIndex = 1;
				getProductListIndex(true);
				isRefershFirst = true;
			}
		}

		@Override
		public void onLoadMore() {
			// A last page shorter than page_size means there is nothing more to load, so only the
			// spinners stop. Otherwise one fetch starts if isLoadMore allows it, and isLoadMore is
			// cleared either way until setLoadState sets it again.
			if (pagesize1 < page_size) {
				onLoad();
			} else {
				if (isLoadMore) {
					getProductListIndex(false);
				} else {
					onLoad();
				}
				isLoadMore = false;
			}
		}
	};

	/**
	 * XListView Stop
	 */
	private void onLoad() {
		// Ends both the refresh and the load-more animations; it runs on success, on failure and
		// when no more data exists.
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime("");
	}

	/**
	 * 设置XListView的上拉加载状态
	 */
	public void setLoadState() {
		isLoadMore = true;
		isRefershFirst = false;
		onLoad();
		// Runs after each non-empty response, before the sections are filled;
		// setAdapter2RecommandListView reads the page number this leaves. Example: a refresh
		// requests page 1, this raises pageIndex to 2, and the recommend list is replaced. The
		// next load-more requests page 2, raises it to 3, and the new items are appended.
		pageIndex++;
		// With fewer than 10 entries the end-of-list footer shows and further loads are blocked; a
		// full page enables pull-up loading.
		if (pagesize1 < this.page_size) {
			xListView.setFooterText();
			isLoadMore = false;
		} else {
			xListView.setPullLoadEnable(true);
			xListView.setFooterText(false);
			isLoadMore = true;
		}
	}

	/**
	 * 获取商品首页列表数据
	 * 
	 * @param chearAllData
	 *            boolean true:清空listview的所有数据，重新加载 false:分页加载更多数据
	 */
	private void getProductListIndex(boolean chearAllData) {
		loadingToast.show();
		// A full reload starts again at page 1 and drops the current recommend items and adapter
		// before the request goes out.
		if (chearAllData) {
			pageIndex = 1;
			xListView.setAdapter(null);
			if (dataRecommend != null) {
				dataRecommend.clear();
			}
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("PageIndex", pageIndex);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetAdContentList");
		queue.setCallBack(callBack_allDataIndex);
		queue.setParamsNoJson(params);
		// The what tag routes the response inside callBack_allDataIndex.
		queue.setWhat(what_getproductList);
		getDataUtil.getData(queue);

	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack_allDataIndex = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(MyIndexActivity.this,
						entity.getInfo())) {
					switch (entity.what) {
					case what_getproductList:
						List<JsonMap<String, Object>> data = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info");
						if (data.size() == 0) {
							ShowGetDataError.showNetError(MyIndexActivity.this);
						} else {
							// setLoadState must run before the section setters, since the
							// recommend setter checks the page number it leaves behind.
							pagesize1 = data.size();
							setLoadState();
							// Every section is filled from the first Info entry, where each key
							// holds one section's list.
							flushGuangGao(data.get(0).getList_JsonMap(
									"GetMobileHomeMainActiveList"));

							setData2Today(data.get(0).getList_JsonMap(
									"HomeTopShopProduct"));

							setData2Advance(data.get(0).getList_JsonMap(
									"TheSaleDepartmentList"));

							setAdapter2RecommandListView(data.get(0)
									.getList_JsonMap(
											"GethotrecommendMainActiveList"));

							setData2Promotion(data.get(0).getList_JsonMap(
									"GetPromotionList"));
						}
						break;

					default:
						break;
					}
				} else {
					isRefershFirst = false;
					onLoad();
				}
			} else {
				// A failed request frees refresh again and stops the list's spinners too.
				isRefershFirst = false;
				onLoad();
				ShowGetDataError.showNetError(MyIndexActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isFulshGuangGao = !isFulshGuangGao;
			// Autoplay steps at most once per two ticks. It needs the gallery untouched, more than
			// a second since the last release, and banners loaded.
			if (isFulshGuangGao && !isDown
					&& (System.currentTimeMillis() - time) > 1000
					&& data_guanggao != null && data_guanggao.size() != 0) {
				int defSelect = g_guanggao.getSelectedItemPosition();
				// At Integer.MAX_VALUE the gallery is moved back to the middle, aligned to a
				// multiple of the banner count so the banner shown is index 0. Example: with 4
				// banners, 1073741823 % 4 is 3, giving 1073741820.
				if (defSelect == Integer.MAX_VALUE) {
					defSelect = Integer.MAX_VALUE / 2;
					if (defSelect % data_guanggao.size() != 0) {
						defSelect = defSelect
								- (defSelect % data_guanggao.size());
					}
				}
				g_guanggao.setSelection(defSelect + 1);
			}

		};
	};

	/**
	 * Runs on the Timer thread, so it only posts an empty message to the main-thread handler.
	 */
	private class FlushTimerTask extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}

	}

	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false lets the gallery still receive the gesture; this listener only
			// records the press state and the release time.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				isDown = true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				time = System.currentTimeMillis();
				isDown = false;
			}

			return false;
		}
	};

	/**
	 * 刷新广告数据
	 */
	private void flushGuangGao(List<JsonMap<String, Object>> data) {
		// An empty list leaves the banners of the last load, and the list they are read from, in
		// place, as the other sections do.
		if (data.size() != 0) {
			this.data_guanggao = data;
			int[] ids = new int[] { R.id.i_i_aiv_guanggao_pic };
			BaseAdapter adapter = new IndexAdvertisingAdapter(
					MyIndexActivity.this, data,
					R.layout.item_index_guanggao, new String[] { "Path" }, ids,
					R.drawable.banner_zhanweizhi);
			g_guanggao.setAdapter(adapter);
			// The start position is Integer.MAX_VALUE / 2 rounded down to a multiple of the banner
			// count, so position % size is 0 and the first banner is selected. Example: with 3
			// banners 1073741823 is already a multiple; with 5 the remainder 3 gives 1073741820.
			int defSelect = Integer.MAX_VALUE / 2;
			if (defSelect % data.size() != 0) {
				defSelect = defSelect - (defSelect % data.size());
			}
			// The indicator is drawn before the listener is set, so it is right even before the
			// first selection callback.
			flushGuangGaoZhiShiQi(defSelect);
			g_guanggao
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							flushGuangGaoZhiShiQi(position);
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {
							flushGuangGaoZhiShiQi(0);
						}
					});
			g_guanggao.setSelection(defSelect);
			g_guanggao.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					// Gallery positions run far past the list's size, so each click is mapped back
					// to a banner by modulo.
					int i = position % data_guanggao.size();
					String LinkUrl = data_guanggao.get(i).getStringNoNull(
							"LinkUrl");
					goStepNext(LinkUrl, data_guanggao.get(i).getStringNoNull(
							"Title2"));

				}
			});
		}
	}

	/**
	 * 刷新广告栏目下的指示器
	 * 
	 * @param selectPposition
	 *            被选中的位置
	 */
	private void flushGuangGaoZhiShiQi(int selectPposition) {
		// Rebuilds one dot per banner on each call, and the selected dot is the position modulo
		// the banner count. For example, position 1073741821 with 4 banners lights dot 1.
		i_ll_guanggao_zhishiqi.removeAllViews();
		int i;
		if (data_guanggao == null || data_guanggao.size() < 1) {
			return;
		} else {
			i = selectPposition % data_guanggao.size();
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 0, 10, 0);
		for (int i1 = 0; i1 < data_guanggao.size(); i1++) {
			ImageView iv = new ImageView(MyIndexActivity.this, null,
					R.style.defaultImgBG);

			if (i1 == i) {
				iv.setImageResource(R.drawable.dot_yes);
			} else {
				iv.setImageResource(R.drawable.dot_no);
			}
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			i_ll_guanggao_zhishiqi.addView(iv, lp);
		}
	}

	/**
	 * 设置首页today的数据
	 */
	private void setData2Today(List<JsonMap<String, Object>> data) {
		if (data != null && data.size() > 0) {
			ll_aivs.setVisibility(View.VISIBLE);
			this.data2Taday = data;

			// Each tile is half the screen width less the 2-pixel width field, so a 1080-pixel
			// screen gives 538. The first two tiles take their height from form, and the third is
			// square.
			int w = (wm.getDefaultDisplay().getWidth() / 2 - (int) width);
			int h = form.getIndexHeight1(w);

			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(w,
					h);
			aiv1.setLayoutParams(params1);
			aiv2.setLayoutParams(params1);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(w,
					w);
			aiv3.setLayoutParams(params2);
			// Click listeners are attached only to tiles that have data, and taken off tiles that
			// had data in an earlier load, so aivClickListener never reads past data2Taday's size.
			// More than three entries match no branch and leave the images unchanged.
			if (data.size() == 1) {
				aiv1.setOnClickListener(aivClickListener);
				aiv2.setOnClickListener(null);
				aiv3.setOnClickListener(null);
				// An empty Path shows the placeholder drawable instead of loading an image.
				if (TextUtils.isEmpty(data.get(0).getStringNoNull("Path"))) {
					aiv1.setImageResource(R.drawable.index_top_zhanweizhi);
				} else {
					aiv1.setImgUrl(data.get(0).getStringNoNull("Path"));
				}
				aiv2.setImageResource(R.drawable.index_top_zhanweizhi);
				aiv3.setImageResource(R.drawable.img_def_product);
			} else if (data.size() == 2) {
				aiv1.setOnClickListener(aivClickListener);
				aiv2.setOnClickListener(aivClickListener);
				aiv3.setOnClickListener(null);
				if (TextUtils.isEmpty(data.get(0).getStringNoNull("Path"))) {
					aiv1.setImageResource(R.drawable.index_top_zhanweizhi);
				} else {
					aiv1.setImgUrl(data.get(0).getStringNoNull("Path"));
				}
				if (TextUtils.isEmpty(data.get(1).getStringNoNull("Path"))) {
					aiv2.setImageResource(R.drawable.index_top_zhanweizhi);
				} else {
					aiv2.setImgUrl(data.get(1).getStringNoNull("Path"));
				}
				aiv3.setImageResource(R.drawable.img_def_product);
			} else if (data.size() == 3) {
				aiv1.setOnClickListener(aivClickListener);
				aiv2.setOnClickListener(aivClickListener);
				aiv3.setOnClickListener(aivClickListener);
				if (TextUtils.isEmpty(data.get(0).getStringNoNull("Path"))) {
					aiv1.setImageResource(R.drawable.index_top_zhanweizhi);
				} else {
					aiv1.setImgUrl(data.get(0).getStringNoNull("Path"));
				}
				if (TextUtils.isEmpty(data.get(1).getStringNoNull("Path"))) {
					aiv2.setImageResource(R.drawable.index_top_zhanweizhi);
				} else {
					aiv2.setImgUrl(data.get(1).getStringNoNull("Path"));
				}
				if (TextUtils.isEmpty(data.get(2).getStringNoNull("Path"))) {
					aiv3.setImageResource(R.drawable.img_def_product);
				} else {
					aiv3.setImgUrl(data.get(2).getStringNoNull("Path"));
				}
			}
		} else {
			// No tile data hides the whole tile row.
			ll_aivs.setVisibility(View.GONE);
		}
	}

	private View.OnClickListener aivClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			String LinkUrl = "";
			String title = "";

			if (v.equals(aiv1)) {
				LinkUrl = data2Taday.get(0).getStringNoNull("LinkUrl");
				title = data2Taday.get(0).getStringNoNull("Title2");
			} else if (v.equals(aiv2)) {
				LinkUrl = data2Taday.get(1).getStringNoNull("LinkUrl");
				title = data2Taday.get(1).getStringNoNull("Title2");
			} else if (v.equals(aiv3)) {
				LinkUrl = data2Taday.get(2).getStringNoNull("LinkUrl");
				title = data2Taday.get(2).getStringNoNull("Title2");
			}

			Log.e("==========>", LinkUrl + ":" + title);
			// Tile clicks go through the same link router as banners and advance images.
			goStepNext(LinkUrl, title);

		}

	};

	/**
	 * 设置advance列表数据
	 */
	private void setData2Advance(List<JsonMap<String, Object>> data) {
		this.advanceData = data;
		if (data.size() > 0) {
			tvAdvanceTitle.setText(data.get(0).getStringNoNull("Title2"));
			// The section title comes from the first entry's Title2, and the adapter reports image
			// clicks by list position to advanceImageClickCallBack.
			adapterAdvance = new IndexAdvanceAdapter(this, data,
					R.layout.item_jipinhui_list, new String[] { "Path" },
					new int[] { R.id.index_advance_aiv1 },
					R.drawable.index_top_zhanweizhi, advanceImageClickCallBack);
			lvnsAdvance.setAdapter(adapterAdvance);
		}
	}

	private IndexAdvanceAdapter.AdvanceImageClickCallBack advanceImageClickCallBack = new IndexAdvanceAdapter.AdvanceImageClickCallBack() {
		@Override
		public void advanceImgClick(int position) {
			// position indexes advanceData, the list handed to the adapter in setData2Advance.
			String LinkUrl = advanceData.get(position).getStringNoNull(
					"LinkUrl");
			goStepNext(LinkUrl, advanceData.get(position).getStringNoNull(
					"Title2"));
		}
	};

	/**
	 * 适配推荐清单ListView
	 */
	private void setAdapter2RecommandListView(List<JsonMap<String, Object>> data) {
		if (data.size() > 0) {
			tvRecomandTitle.setText(data.get(0).getStringNoNull("Title2"));
			// pageIndex 2 means the first page was just loaded, because setLoadState has already
			// run; a new adapter then replaces the list. Any later page is appended to
			// dataRecommend in place.
			if (pageIndex == 2) {
				this.dataRecommend = data;
				adapterRecommend = new IndexRecommendLVAdapter(this,
						dataRecommend,
						R.layout.item_index_recommend_listview, new String[] {
								"Path", "Title", "MarketingPrice", "ShowPrice" },
						new int[] { R.id.item_index_hlv_recommend,
								R.id.item_index_recommend_tv_name,
								R.id.item_index_recommend_tv_oldprice,
								R.id.item_index_recommend_tv_showprice },
						R.drawable.img_def_product);
				xListView.setAdapter(adapterRecommend);
			} else {
				this.dataRecommend.addAll(data);
				adapterRecommend.notifyDataSetChanged();
			}
		}
	}

	/**
	 * XListView的条目点击事件
	 */
	public void ItemClickListView(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, MyProductInfoActivity.class);
		// 列表前有两个头视图
		intent.putExtra("msg1", dataRecommend.get(position - 2).getStringNoNull(
				"ProductId"));
		startActivity(intent);
	}

	private void goStepNext(String LinkUrl, String title) {

		// Link strings ending in .html open the web page screen with the title; any other link is
		// split on '=' and routed by its first part.
		if (LinkUrl.endsWith(".html")) {
			Intent intent = new Intent(this, H5BannerStepActivity.class);
			intent.putExtra("msg1", LinkUrl);
			intent.putExtra("msg2", title);
			startActivity(intent);
		} else {
			String[] LinkUrls = LinkUrl.split("\\=");
			// The first part picks the target: cate, seach, pid and html open screens, while # or
			// any other prefix opens nothing.
			if (LinkUrls[0].equals("cate")) {
				// Example: cate=12&n=Shoes splits into cate, 12&n and Shoes, giving category id 12
				// and name Shoes; cate=12 gives id 12 with an empty name.
				if (LinkUrls[1].contains("&")) {
					String pId = LinkUrls[1].split("&")[0];
					String pName = LinkUrls[2];
					Intent intent = new Intent(this, ProductListActivity.class);
					intent.putExtra("msg1", pName);
					intent.putExtra("msg2", pId);
					startActivity(intent);
				} else {
					String pId = LinkUrls[1];
					String pName = "";
					Intent intent = new Intent(this, ProductListActivity.class);
					intent.putExtra("msg1", pName);
					intent.putExtra("msg2", pId);
					startActivity(intent);
				}
			} else if (LinkUrls[0].equals("seach")) {
				// The text after seach= becomes the search keyword.
				Intent intent = new Intent(this, SeachActivity.class);
				intent.putExtra("msg1", LinkUrls[1]);
				startActivity(intent);

			} else if (LinkUrls[0].equals("pid")) {
				// The text after pid= is passed as the product id.
				Intent intent = new Intent(this, MyProductInfoActivity.class);
				intent.putExtra("msg1", LinkUrls[1]);
				startActivity(intent);

			} else if (LinkUrls[0].equals("html")) {
				Intent intent = new Intent(this, H5BannerStepActivity.class);
				intent.putExtra("msg1", LinkUrl);
				intent.putExtra("msg2", title);
				startActivity(intent);
			} else if (LinkUrls[0].equals("#")) {

			}
		}
	}
}
