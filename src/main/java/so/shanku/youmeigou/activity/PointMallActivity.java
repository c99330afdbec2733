/*
 * Builds the point mall home screen: an auto-rotating banner gallery, a single row of category
 * tabs, a recommended product grid and the user's point total. Each onResume requests the point
 * total when a user name is stored, and always requests the combined screen data. Both responses
 * reach one callback, which uses the request code either to set the point text or to split the
 * first Info object into banner, tab and product lists. A one-second Timer posts to a main-thread
 * Handler that moves the banner on every second tick, unless the user is touching it or lifted a
 * finger less than a second ago. Taps on banners, tabs and products open other screens with
 * "msg1"/"msg2" extras.
 */
package so.shanku.youmeigou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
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
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.IndexAdvertisingAdapter;
import so.shanku.youmeigou.adapter.PointMallGridViewAdapter;
import so.shanku.youmeigou.adapter.PointMallTabAdapter;
import so.shanku.youmeigou.util.UnitTransformUtil;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.GridViewNoScroll;
import so.shanku.youmeigou.view.MyGallery;

public class PointMallActivity extends AymActivity {

	/**
	 * Request codes shared with the callback; each response is routed by the code set on its
	 * queue.
	 */
	public static final int WHAT_GET_LIST = 4;
	public static final int WHAT_GET_POINT = 44;
	/**
	 * Tab 1 opens the point record screen and tab 2 the order list; both send a logged-out user to
	 * login instead.
	 */
	@ViewInject(click = "goMyPoint", id = R.id.pointmall_ll_tab1)
	private LinearLayout llPoint;
	@ViewInject(click = "GoRecord", id = R.id.pointmall_ll_tab2)
	private LinearLayout llChangeRecord;
	@ViewInject(id = R.id.pointmall_tv_point)
	private TextView tvPoint;

	@ViewInject(id = R.id.gallery_guanggao)
	private MyGallery g_guanggao;
	@ViewInject(id = R.id.ll_guanggao_zhishiqi)
	private LinearLayout i_ll_guanggao_zhishiqi;
	/**
	 * Banner rows from the last list response; the handler, dot row and click listener all index
	 * into it by position modulo its size.
	 */
	private List<JsonMap<String, Object>> data_guanggao;

	@ViewInject(id = R.id.pointmall_gvns_tabs, itemClick = "TabItemClick")
	private GridViewNoScroll gvnsTabs;
	private BaseAdapter adapterTab;
	private List<JsonMap<String, Object>> tabDatas;

	@ViewInject(id = R.id.pointmall_gvns, itemClick = "ItemClickGridView")
	private GridViewNoScroll gvnsProducts;
	private BaseAdapter adapterLike;
	private List<JsonMap<String, Object>> likeDatas;

	private WindowManager wm;

	/**
	 * Created in onCreate and cancelled in onDestroy; its task only posts messages and never
	 * touches views.
	 */
	private Timer timer;
	private FlushTimerTask timerTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pointmall);
		initActivityTitle(R.string.pointmall_title);

		// ============当前窗口宽度的像素 ,以备备用
		wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Screen size in pixels and in dp is stored on the application object.
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int widthdp = UnitTransformUtil.px2dip(this, width);
		int hightdp = UnitTransformUtil.px2dip(this, height);

		// ======保存屏幕的宽高
		getMyApplication().setWidthdp(widthdp);
		getMyApplication().setHightdp(hightdp);
		getMyApplication().setWidthpx(width);
		getMyApplication().setHightpx(height);

		// ===================自动播放广告
		timer = new Timer();
		if (timerTask == null) {
			timerTask = new FlushTimerTask();
		}
		// First tick after one second, then every second; because the handler acts only on every
		// other tick, the banner moves about every two seconds.
		timer.schedule(timerTask, 1000, 1000);

		// ===================防止自动滚动的时候触摸和自动滚动冲突既界面闪动
		g_guanggao.setOnTouchListener(onTouchListener);

	}

	/**
	 * 从别的界面返回的时候刷新数据
	 */
	@Override
	protected void onResume() {
		// An empty user name or the text "null" counts as logged out, so the point text is set to
		// 0 without a request.
		if (!TextUtils.isEmpty(getMyApplication().getUserName()) && !"null".equals(getMyApplication().getUserName())) {
			getUserPoint();
		} else {
			tvPoint.setText("0");
		}
		// Runs on every resume, so returning from another screen reloads the banner, tabs and
		// products. With a logged-in user two requests are in flight at once, and each response
		// dismisses loadingToast.
		getAllData();
		super.onResume();
	}

	/**
	 * 关闭此界面时 把定时器清理掉
	 */
	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks, so the handler stops moving the gallery once the screen
		// is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	public void goMyPoint(View v) {
		// Opens the record screen without "msg1", so that screen requests the point total itself.
		if ("".equals(this.getMyApplication().getUserName()) || this.getMyApplication().getUserName() == null) {
			toast.showToast(R.string.user_nologin);
			Intent intent = new Intent(this, UserLoginActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, PointChangeRecordActivity.class);
			startActivity(intent);

		}
	}

	public void GoRecord(View view) {
		if ("".equals(this.getMyApplication().getUserName()) || this.getMyApplication().getUserName() == null) {
			toast.showToast(R.string.user_nologin);
			Intent intent = new Intent(this, UserLoginActivity.class);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, AllOrderListActivity.class);
			// Passed as the string "true", not as a boolean.
			intent.putExtra("isPointMall", "true");
			startActivity(intent);
		}
	}

	/**
	 * 获取用户的积分
	 */
	private void getUserPoint() {
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/UserInfoPointTotalCashrealName");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(WHAT_GET_POINT);

		getDataUtil.getData(queue);
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(PointMallActivity.this, entity.getInfo())) {
					if (entity.what == WHAT_GET_LIST) {
						List<JsonMap<String, Object>> data = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");

						// Only the first Info object is read; its three lists feed the banner, the
						// tabs and the product grid in that order.
						if (data.size() == 0) {
							ShowGetDataError.showNetError(PointMallActivity.this);
						} else {
							Log.e("========>", data.get(0).toJson());
							flushGuangGao(data.get(0).getList_JsonMap("GetMobileHomeMainActiveList"));
							setData2Tabs(data.get(0).getList_JsonMap("procategroylist"));
							setData2Like(data.get(0).getList_JsonMap("GethotrecommendMainActiveList"));
						}

					} else if (entity.what == WHAT_GET_POINT) {
						List<JsonMap<String, Object>> list = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						if (list.size() == 0) {
							ShowGetDataError.showNetError(PointMallActivity.this);
						} else {
							JsonMap<String, Object> info = list.get(0);
							// Shows TotalPoint without the 分 suffix that the record screen adds.
							tvPoint.setText(info.getStringNoNull("TotalPoint"));
						}
					}
				}

			} else {
				ShowGetDataError.showNetError(PointMallActivity.this);
			}

			loadingToast.dismiss();
		}
	};

	/**
	 * 获取所有必须得数据
	 */
	private void getAllData() {
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		// Only Params_key is sent, so this request does not depend on the logged-in user.
		params.put("Params_key", "data");

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ProudctWebService.asmx/GetPointMallAdContentList");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(WHAT_GET_LIST);

		getDataUtil.getData(queue);
	}

	// ================下面是广告区域
	private boolean isDown = false;
	private boolean isFulshGuangGao = true;
	// 刷新广告的handler
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			isFulshGuangGao = !isFulshGuangGao;
			if (isFulshGuangGao) {
				if (!isDown) {
					if ((System.currentTimeMillis() - time) > 1000) {
						if (data_guanggao != null) {
							if (data_guanggao.size() != 0) {
								int defSelect = g_guanggao.getSelectedItemPosition();
								// At Integer.MAX_VALUE the position is reset to 1073741823 rounded
								// down to a multiple of the banner count, so the +1 cannot
								// overflow. Example with 4 banners: 1073741823 % 4 = 3 gives
								// 1073741820, and the next selection 1073741821 % 4 = 1 is the
								// second banner.
								if (defSelect == Integer.MAX_VALUE) {
									defSelect = 1073741823;
									if (defSelect % data_guanggao.size() != 0) {
										defSelect -= defSelect % data_guanggao.size();
									}
								}

								g_guanggao.setSelection(defSelect + 1);
							}
						}
					}
				}
			}
		}
	};

	/**
	 * Rebuilds every dot on each selection change, one per banner, and marks position modulo
	 * banner count. Example: 3 banners and position 1073741825 give 1073741825 % 3 = 2, the third
	 * dot.
	 */
	private void flushGuangGaoZhiShiQi(int selectPposition) {
		i_ll_guanggao_zhishiqi.removeAllViews();
		if (data_guanggao == null || data_guanggao.size() < 1) {
			return;
		}
		int i = selectPposition % data_guanggao.size();
		LinearLayout.LayoutParams lp;
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 0, 10, 0);
		for (int i1 = 0; i1 < data_guanggao.size(); i1++) {
			ImageView iv = new ImageView(this, null, R.style.defaultImgBG);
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
	 * 刷新广告
	 */
	private void flushGuangGao(List<JsonMap<String, Object>> data) {
		data_guanggao = data;
		// An empty list is stored, but the gallery keeps its previous adapter and listeners.
		if (data.size() == 0) {
			return;
		}
		// 下面是刷新广告碧玺
		BaseAdapter adapter = new IndexAdvertisingAdapter(PointMallActivity.this, data, R.layout.item_index_guanggao, new String[] { "Path" },
				new int[] { R.id.i_i_aiv_guanggao_pic }, R.drawable.banner_zhanweizhi);

		g_guanggao.setAdapter(adapter);
		// Start position lowered to a multiple of the banner count so position % size is 0 and the
		// first dot is marked. Example: 4 banners give 1073741820; with 3 banners 1073741823
		// stays, since it divides by 3.
		int defSelect = 1073741823;
		if (defSelect % data.size() != 0) {
			defSelect -= defSelect % data.size();
		}
		flushGuangGaoZhiShiQi(defSelect);
		g_guanggao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				flushGuangGaoZhiShiQi(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				flushGuangGaoZhiShiQi(0);
			}

		});
		g_guanggao.setSelection(defSelect);
		// 广告点击事件
		g_guanggao.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Gallery positions run far past the banner count, so the modulo maps a position
				// back to its row.
				int i = position % data_guanggao.size();
				String LinkUrl = data_guanggao.get(i).getStringNoNull("LinkUrl");
				goStepNext(LinkUrl, data_guanggao.get(i).getStringNoNull("Title2"));
			}
		});
	}

	private void goStepNext(String LinkUrl, String title) {
		// Links ending in ".html" open the web page screen. Other links are split on "=". Example:
		// "cate=12&x=Name" gives id "12" and name "Name"; "cate=12" gives an empty name.
		if (LinkUrl.endsWith(".html")) {
			Intent intent = new Intent(this, H5BannerStepActivity.class);
			intent.putExtra("msg1", LinkUrl);
			intent.putExtra("msg2", title);
			startActivity(intent);
		} else {
			String[] LinkUrls = LinkUrl.split("\\=");
			// Only the first segment picks the target; "#" and any unknown key open nothing.
			if (LinkUrls[0].equals("cate")) {
				// 商品列表
				String pId = LinkUrls[1].split("&")[0];
				String pName = LinkUrls.length > 2 ? LinkUrls[2] : "";
				Intent intent = new Intent(this, PointProductListActivity.class);
				intent.putExtra("msg1", pName);
				intent.putExtra("msg2", pId);
				startActivity(intent);
			} else if (LinkUrls[0].equals("seach")) {
				// 搜索
				Intent intent = new Intent(this, SeachActivity.class);
				intent.putExtra("msg1", LinkUrls[1]);
				startActivity(intent);
			} else if (LinkUrls[0].equals("pid")) {
				// 商品详情
				Intent intent = new Intent(this, PointProductInfoActivity.class);
				intent.putExtra("msg1", LinkUrls[1]);
				startActivity(intent);
			} else if (LinkUrls[0].equals("html")) {
				// 纯文本界面
				Intent intent = new Intent(this, H5BannerStepActivity.class);
				intent.putExtra("msg1", LinkUrl);
				intent.putExtra("msg2", title);
				startActivity(intent);
			} else if (LinkUrls[0].equals("#")) {
				// 没有链接可以打开
			}
		}
	}

	/**
	 * 用于在用户接触屏幕和屏幕连海枯石烂的死转的时候会出现界面闪动的bug问题
	 */
	private long time;
	/**
	 * DOWN pauses auto-advance; UP resumes it and stamps time so the handler waits over 1000 ms.
	 * Other actions such as MOVE or CANCEL leave isDown as it was.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				isDown = true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				time = System.currentTimeMillis();
				isDown = false;
			}
			return false;
		}
	};

	// ================上面是广告区域

	private class FlushTimerTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the timer thread, so it only posts an empty message and leaves view work to
			// the handler on the main thread.
			handler.sendEmptyMessage(0);
		}

	}

	// ================下面是tab的显示区域
	private void setData2Tabs(List<JsonMap<String, Object>> data) {
		tabDatas = data;
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;

		// The grid is sized for one row with one column per tab: 85 dp per column plus 4 dp per
		// tab, scaled by density. Example: 5 tabs at density 2 give a grid 5 × 89 × 2 = 890 px
		// wide with 170 px columns.
		int size = tabDatas.size();
		int length = 85;
		int gridviewWidth = (int) (size * (length + 4) * density);
		int itemWidth = (int) (length * density);

		LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		gvnsTabs.setLayoutParams(params); // 设置GridView的布局参数，该参数会随着GridView的item不同而改变
		gvnsTabs.setColumnWidth(itemWidth); // 单条item的宽度
		gvnsTabs.setHorizontalSpacing(18); // item之间的横向距离
		gvnsTabs.setStretchMode(GridView.NO_STRETCH);
		gvnsTabs.setNumColumns(size);

		adapterTab = new PointMallTabAdapter(this, tabDatas, R.layout.item_pointmall_tabs, new String[] { "CategotyMobilePic", "name" }, new int[] { R.id.item_pointmall_tab_pic,
				R.id.item_pointmall_tab_name }, R.drawable.img_def_product);

		gvnsTabs.setAdapter(adapterTab);
	}

	/**
	 * Opens the product list for the tapped tab, with its name in msg1 and its id in msg2.
	 */
	public void TabItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, PointProductListActivity.class);
		intent.putExtra("msg1", tabDatas.get(position).getString("name"));
		intent.putExtra("msg2", tabDatas.get(position).getString("id"));
		context.startActivity(intent);
	}

	// ================下面是猜你喜欢
	private void setData2Like(List<JsonMap<String, Object>> data) {
		// A new adapter is built on each call, so every resume rebuilds the grid from the latest
		// list.
		likeDatas = data;
		adapterLike = new PointMallGridViewAdapter(PointMallActivity.this, likeDatas, R.layout.item_pointmall_gridview, new String[] { "Path", "Title", "PointUserPrice" }, new int[] {
				R.id.item_pointmall_gridview_pic, R.id.item_pointmall_tv_name, R.id.item_pointmall_tv_point }, R.drawable.img_def_product);
		gvnsProducts.setAdapter(adapterLike);
	}

	/**
	 * The position indexes likeDatas directly, which matches the adapter built from that same
	 * list.
	 */
	public void ItemClickGridView(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, PointProductInfoActivity.class);
		intent.putExtra("msg1", likeDatas.get(position).getStringNoNull("ProductId"));
		startActivity(intent);
	}

}
