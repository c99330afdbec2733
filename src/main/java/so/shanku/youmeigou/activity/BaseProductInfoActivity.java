/*
 * Shared detail screen for normal products and points products. A subclass calls initProductInfo
 * after setContentView, passing the bottom button and two service action names. The product id is
 * then read and product info requested; the reply goes through callBack and onLoadedOk into
 * showProductInfo, or into showSku for a SKU lookup. The chosen spec values live as IsChecked
 * flags inside data_specs, and getSpeStr turns them into the string sent with SKU lookups and
 * purchases. The spec popup is built on first open and reused after that; buyClick checks login
 * and spec completeness before buy() checks stock and calls the subclass's onBuy.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonMapOrListJsonMap2JsonUtil;
import aym.util.json.JsonParseHelper;
import aym.view.asyimgview.AsyImgView;
import aym.view.listview.SimpleAsyImgAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.ProductInfoListViewSpecAdapter;
import so.shanku.youmeigou.adapter.ProductInfoSpecAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.ListViewNoScroll;

/**
 * 商品详情与积分商品详情共用：图片及指示点、名称、规格和数量选择的弹出框、SKU 查询、图文详情、
 * 底部按钮（加入购物车/立即兑换）的登录与规格检查。
 * 读取 msg1 = 商品 ProductId
 */
public abstract class BaseProductInfoActivity extends AymActivity {

	/**
	 * These values go into the queue's what field and decide the branch in onLoadedOk. A subclass
	 * that adds its own requests must use other numbers and handle them before calling
	 * super.onLoadedOk.
	 */
	protected static final int what_info = 1;
	protected static final int what_sku = 2;
	/**
	 * Request code for the login screen, checked again in onActivityResult.
	 */
	private static final int request_login = 1;

	/**
	 * The click attribute on these annotations names the public handler below that takes a View,
	 * such as chooseClick or infoClick.
	 */
	@ViewInject(id = R.id.productinfo_gallery_imgs)
	private Gallery gallery_imgs;
	@ViewInject(id = R.id.productinfo_ll_zhishiqi)
	private LinearLayout ll_zhishiqi;
	@ViewInject(id = R.id.productinfo_tv_name)
	private TextView tv_name;
	@ViewInject(id = R.id.productinfo_rl_choose, click = "chooseClick")
	private View rl_choose;
	@ViewInject(id = R.id.productinfo_tv_choose)
	private TextView tv_choose;
	@ViewInject(id = R.id.productinfo_webview, click = "infoClick")
	private View ll_info;

	/** 选择规格的弹出框及其控件 */
	private PopupWindow ppw;
	/**
	 * All popup views stay null until initPopup runs; showSelect checks ppw before it writes to
	 * any of them.
	 */
	private AsyImgView ppw_aiv;
	private TextView ppw_tv_price;
	private TextView ppw_tv_kucun_num;
	private TextView ppw_tv_choose_msg;
	private TextView ppw_tv_choose;
	private TextView ppw_tv_num;
	private ProductInfoListViewSpecAdapter adapter_specs;
	/** 底部按钮栏（弹出框的位置）、取商品和取 SKU 的接口 */
	private View ll_bottom;
	/**
	 * Service action names for product info and for the SKU lookup, supplied by the subclass
	 * through initProductInfo.
	 */
	private String action_info;
	private String action_sku;

	protected String productId;
	protected String productName = "";
	protected String productPic = "";
	/** 当前 SKU 的库存、编号（无规格时为商品默认 SKU） */
	protected int stock;
	protected String skuId = "";
	/**
	 * Purchase quantity. The minus button keeps it at 1 or more, and the plus button stops it at
	 * stock. showSku does not change it, so buy() compares it with stock again before ordering.
	 */
	protected int amount = 1;
	/** 弹出框由底部按钮打开时，确定后执行 buy() */
	private boolean buyAfterChoose;

	/**
	 * Images from the product reply, each with a Path; the whole list is also serialised to JSON
	 * for the full-screen image view.
	 */
	protected final List<JsonMap<String, Object>> data_imgs = new ArrayList<JsonMap<String, Object>>();
	/** 规格组 {Name, svLst:[{Name, IsChecked}]} */
	private final List<JsonMap<String, Object>> data_specs = new ArrayList<JsonMap<String, Object>>();

	/** 价格（或积分）的显示文字，用于弹出框和图文详情 */
	protected abstract String getPriceText();

	/** 规格已选全且数量不超过库存时，执行底部按钮的操作 */
	protected abstract void onBuy();

	/**
	 * setContentView 之后调用：标题、图片点击与指示点，并取商品信息
	 */
	protected void initProductInfo(View ll_bottom, String action_info, String action_sku) {
		this.ll_bottom = ll_bottom;
		this.action_info = action_info;
		this.action_sku = action_sku;
		initActivityTitle("商品详情", true);
		// Product id from the msg1 extra; it is sent with the product, SKU, follow and cart
		// requests.
		productId = getIntent().getStringExtra("msg1");

		// Keeps the indicator dots in step with the gallery: only the dot at the selected position
		// is marked selected.
		gallery_imgs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				for (int i = 0; i < ll_zhishiqi.getChildCount(); i++) {
					ll_zhishiqi.getChildAt(i).setSelected(i == position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		gallery_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens full-screen images at the tapped position, with the whole image list
				// passed as JSON in msg2.
				Intent intent = new Intent(BaseProductInfoActivity.this, ShowBigImageActivity.class);
				intent.putExtra("msg1", position);
				intent.putExtra("msg2", new JsonMapOrListJsonMap2JsonUtil<String, Object>().listJsonMap2Json(data_imgs));
				startActivity(intent);
			}
		});
		// Must run after the fields above are set, because the request uses action_info and
		// productId.
		getData_ProductInfo();
	}

	/**
	 * One handler for every request sent through getData. When the transport succeeds and the
	 * server code check passes, the reply goes to onLoadedOk with its what code. A transport
	 * failure shows a network error instead. The loading toast shown by getData is dismissed on
	 * every path.
	 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(BaseProductInfoActivity.this, entity.getInfo())) {
					onLoadedOk(entity.what, entity.getInfo());
				}
			} else {
				ShowGetDataError.showNetError(BaseProductInfoActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	/** 请求成功时的处理，子类处理自己的请求后交给这里 */
	protected void onLoadedOk(int what, String info) {
		// Only the first item of the Info list is used; an empty list leaves the screen as it was.
		List<JsonMap<String, Object>> list = JsonParseHelper.getJsonMap_List_JsonMap(info, "Info");
		if (list.size() > 0) {
			if (what == what_info) {
				showProductInfo(list.get(0));
			} else if (what == what_sku) {
				showSku(list.get(0));
			}
		}
	}

	protected void showSku(JsonMap<String, Object> sku) {
		// The chosen combination's SKU id and stock replace the earlier values, and the text is
		// then refreshed.
		skuId = sku.getStringNoNull("ProductSKU_Id");
		stock = sku.getInt("Stock");
		showSelect();
	}

	protected void showProductInfo(JsonMap<String, Object> info) {
		productName = info.getStringNoNull("SalesName");
		// Stock and SKU id start as the product's default SKU and are replaced once a complete
		// spec selection gets its own SKU.
		stock = info.getInt("Stock");
		skuId = info.getStringNoNull("DefaultProductSKUId");
		// Both lists are cleared before refilling, because this runs again when the product is
		// reloaded after login.
		data_imgs.clear();
		data_specs.clear();
		data_imgs.addAll(info.getList_JsonMap("ImgList"));
		data_specs.addAll(info.getList_JsonMap("SpecList"));
		if (data_imgs.size() > 0) {
			// The first image's path becomes the product picture used by the popup and by points
			// orders; with no images it stays as it was.
			productPic = data_imgs.get(0).getStringNoNull("Path");
		}

		tv_name.setText(productName);
		gallery_imgs.setAdapter(new SimpleAsyImgAdapter(this, data_imgs, R.layout.item_product_info_imgs,
				new String[] { "Path" }, new int[] { R.id.i_aiv_pic }, R.drawable.img_def_product));
		ll_zhishiqi.removeAllViews();
		// One dot per image; the first is selected to match the gallery's starting position.
		for (int i = 0; i < data_imgs.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(R.drawable.indicator_bg);
			iv.setPadding(4, 0, 4, 0);
			iv.setSelected(i == 0);
			ll_zhishiqi.addView(iv);
		}
		showSelect();
		// 服务器已勾选了全部规格时，直接取该 SKU 的库存（及价格）
		if (data_specs.size() > 0 && getSpeStr() != null) {
			getData_Sku();
		}
	}

	/**
	 * 选中的规格值，按规格组顺序以逗号连接；有未选的组时返回 null，无规格时返回 ""
	 */
	protected String getSpeStr() {
		// Example: a Color group with Red checked and a Size group with M checked give "Red,M". If
		// Size has nothing checked, the method returns null at once. With no groups the loop never
		// runs and "" is returned. If a group has several values flagged, the last flagged one
		// wins.
		StringBuilder sb = new StringBuilder();
		for (JsonMap<String, Object> group : data_specs) {
			String checked = null;
			for (JsonMap<String, Object> value : group.getList_JsonMap("svLst")) {
				if (value.getBoolean("IsChecked")) {
					checked = value.getStringNoNull("Name");
				}
			}
			if (checked == null) {
				return null;
			}
			// The comma goes only between values, because sb is still empty before the first
			// append.
			sb.append(sb.length() > 0 ? "," : "").append(checked);
		}
		return sb.toString();
	}

	/** 已选规格和数量显示到页面与弹出框 */
	protected void showSelect() {
		// A null result means the selection is incomplete, and the group names are listed as a
		// prompt, for example "请选择：颜色 尺码". Otherwise the chosen values and the quantity are shown,
		// for example "已选：Red,M 2件". With no spec groups speStr is "" and trim leaves "2件".
		String speStr = getSpeStr();
		String chooseMsg;
		String choose;
		if (speStr == null) {
			chooseMsg = "请选择：";
			StringBuilder sb = new StringBuilder();
			for (JsonMap<String, Object> group : data_specs) {
				sb.append(group.getStringNoNull("Name")).append(" ");
			}
			choose = sb.toString().trim();
		} else {
			chooseMsg = "已选：";
			choose = (speStr + " " + amount + "件").trim();
		}
		tv_choose.setText(chooseMsg + choose);
		// The page text is always updated; the popup fields are updated only once initPopup has
		// built them.
		if (ppw != null) {
			ppw_tv_price.setText(getPriceText());
			ppw_tv_kucun_num.setText("库存" + stock + "件");
			ppw_tv_choose_msg.setText(chooseMsg);
			ppw_tv_choose.setText(choose);
			ppw_tv_num.setText(String.valueOf(amount));
		}
	}

	/**
	 * A tap on a spec value checks only that value in its group, so each group allows one choice.
	 * The list and text are then refreshed, and the SKU is requested once every group has a
	 * choice.
	 */
	private ProductInfoSpecAdapter.ItemClickListenerCallBack specClickCallBack = new ProductInfoSpecAdapter.ItemClickListenerCallBack() {
		@Override
		public void sendData(int parentPos, int pos) {
			List<JsonMap<String, Object>> values = data_specs.get(parentPos).getList_JsonMap("svLst");
			for (int i = 0; i < values.size(); i++) {
				values.get(i).put("IsChecked", i == pos);
			}
			adapter_specs.notifyDataSetChanged();
			showSelect();
			if (getSpeStr() != null) {
				getData_Sku();
			}
		}
	};

	private void initPopup() {
		View v = getLayoutInflater().inflate(R.layout.ppw_productinfo_selectspec, null);
		ppw_aiv = (AsyImgView) v.findViewById(R.id.productinfo_ppw_aiv);
		ppw_tv_price = (TextView) v.findViewById(R.id.productinfo_ppw_tv_price);
		ppw_tv_kucun_num = (TextView) v.findViewById(R.id.productinfo_ppw_tv_kucun_num);
		ppw_tv_choose_msg = (TextView) v.findViewById(R.id.productinfo_ppw_tv_choose_msg);
		ppw_tv_choose = (TextView) v.findViewById(R.id.productinfo_ppw_tv_choose);
		ppw_tv_num = (TextView) v.findViewById(R.id.productinfo_ppw_tv_num);
		ppw_aiv.setImageResource(R.drawable.img_def_product);
		ppw_aiv.setImgUrl(productPic);
		// The adapter holds data_specs itself, so flags changed by specClickCallBack appear after
		// notifyDataSetChanged.
		adapter_specs = new ProductInfoListViewSpecAdapter(this, data_specs,
				R.layout.item_productinfo_select_spec_listview, new String[] { "Name" },
				new int[] { R.id.item_tv_spec_name }, 0, specClickCallBack);
		((ListViewNoScroll) v.findViewById(R.id.productinfo_ppw_lvns)).setAdapter(adapter_specs);
		v.findViewById(R.id.productinfo_ppw_iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ppw.dismiss();
			}
		});
		v.findViewById(R.id.productinfo_ppw_tv_num_jian).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (amount > 1) {
					amount--;
				}
				showSelect();
			}
		});
		v.findViewById(R.id.productinfo_ppw_tv_num_jia).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With stock 0 the quantity stays at 1, and buy() later rejects it as out of
				// stock.
				if (amount < stock) {
					amount++;
				}
				showSelect();
			}
		});
		v.findViewById(R.id.productinfo_ppw_tv_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Confirm is refused while any group has no choice; the toast repeats the popup's
				// prompt, such as "请选择：" followed by the group names.
				if (getSpeStr() == null) {
					toast.showToast(ppw_tv_choose_msg.getText() + ppw_tv_choose.getText().toString());
					return;
				}
				ppw.dismiss();
				// Only a popup opened from the bottom button goes on into buy(); one opened from
				// the spec row just closes.
				if (buyAfterChoose) {
					buy();
				}
			}
		});
		// The popup is focusable and has a drawable background, so a touch outside closes it. The
		// dismiss listener undoes the setWindowAlpa(true) call made when it opens.
		ppw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		ppw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ppw.setOutsideTouchable(true);
		ppw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpa(false);
			}
		});
	}

	private void showSpecPopup(boolean buyAfterChoose) {
		// Stored for the confirm button to read during this opening.
		this.buyAfterChoose = buyAfterChoose;
		if (ppw == null) {
			initPopup();
		} else {
			// On reuse, the list is refreshed because the flags may have changed since the last
			// opening, for example after a reload.
			adapter_specs.notifyDataSetChanged();
		}
		showSelect();
		setWindowAlpa(true);
		// The bottom bar gives only the window to attach to; Gravity.BOTTOM places the popup at
		// the bottom of the screen.
		ppw.showAtLocation(ll_bottom, Gravity.BOTTOM, 0, 0);
	}

	/** 未登录时提示并去登录；登录回来后重新取商品（关注状态随用户） */
	protected boolean isLogin() {
		// Login is judged by a non-empty user name. Without one, the login screen opens for a
		// result, and returning with RESULT_OK reloads the product.
		if (TextUtils.isEmpty(getMyApplication().getUserName())) {
			toast.showToast(R.string.user_nologin);
			startActivityForResult(new Intent(this, UserLoginActivity.class), request_login);
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == request_login && resultCode == RESULT_OK) {
			// The reload sends the now logged-in user name, so user-specific fields in the reply
			// match that user.
			getData_ProductInfo();
		}
	}

	public void chooseClick(View v) {
		showSpecPopup(false);
	}

	public void infoClick(View v) {
		// The detail screen gets the name in msg1, the id in msg2 and the price text in msg3.
		Intent intent = new Intent(this, ProductInfoInfoActivity.class);
		intent.putExtra("msg1", productName);
		intent.putExtra("msg2", productId);
		intent.putExtra("msg3", getPriceText());
		startActivity(intent);
	}

	/**
	 * 底部按钮（加入购物车/立即兑换）：未登录先去登录；规格未选全时先弹出选择
	 */
	public void buyClick(View v) {
		// Checks run in order: login first, then spec completeness, then stock inside buy().
		if (isLogin()) {
			if (getSpeStr() == null) {
				showSpecPopup(true);
			} else {
				buy();
			}
		}
	}

	private void buy() {
		// Example: amount 3 with stock 2 shows "库存不足", and onBuy is not called.
		if (amount > stock) {
			toast.showToast("库存不足");
			return;
		}
		onBuy();
	}

	private void getData_ProductInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("ProductId", productId);
		params.put("userName", getMyApplication().getUserName());
		// The city is stored as a colon-separated value, and only the part after the first colon
		// is sent: "A:B" sends "B", and a value with no colon sends "".
		String[] city = getMyApplication().getCity().split(":");
		params.put("citycode", city.length > 1 ? city[1] : "");
		getData(params, action_info, what_info);
	}

	private void getData_Sku() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("ProductId", productId);
		// Called only when getSpeStr is non-null, so a complete selection is sent.
		params.put("speStr", getSpeStr());
		getData(params, action_sku, what_sku);
	}

	/**
	 * Every request shows the loading toast, which callBack dismisses when the reply arrives; what
	 * tells onLoadedOk which reply it is.
	 */
	protected void getData(Map<String, Object> params, String action, int what) {
		loadingToast.show();
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName(action);
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what);
		getDataUtil.getData(queue);
	}
}
