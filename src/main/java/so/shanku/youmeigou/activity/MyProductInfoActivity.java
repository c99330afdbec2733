package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
 * 商品详情：图片、名称、价格、规格选择、数量、关注、加入购物车、评价、图文详情。
 * 读取 msg1 = 商品 ProductId
 */
public class MyProductInfoActivity extends AymActivity {

	private static final int what_info = 1;
	private static final int what_sku = 2;
	private static final int what_like = 3;
	private static final int what_addcart = 4;

	@ViewInject(id = R.id.productinfo_gallery_imgs)
	private Gallery gallery_imgs;
	@ViewInject(id = R.id.productinfo_ll_zhishiqi)
	private LinearLayout ll_zhishiqi;
	@ViewInject(id = R.id.productinfo_tv_name)
	private TextView tv_name;
	@ViewInject(id = R.id.productinfo_tv_nowprice)
	private TextView tv_nowprice;
	@ViewInject(id = R.id.productinfo_tv_oldprice)
	private TextView tv_oldprice;
	@ViewInject(id = R.id.productinfo_rl_choose, click = "chooseClick")
	private View rl_choose;
	@ViewInject(id = R.id.productinfo_tv_choose)
	private TextView tv_choose;
	@ViewInject(id = R.id.productinfo_rl_comment, click = "commentClick")
	private View rl_comment;
	@ViewInject(id = R.id.productinfo_tv_comment_num)
	private TextView tv_comment_num;
	@ViewInject(id = R.id.productinfo_webview, click = "infoClick")
	private View ll_info;
	@ViewInject(id = R.id.productinfo_ll_like, click = "likeClick")
	private View ll_like;
	@ViewInject(id = R.id.productinfo_iv_like)
	private ImageView iv_like;
	@ViewInject(id = R.id.productinfo_ll_shoppingcar, click = "goShoppingCarClick")
	private View ll_shoppingcar;
	@ViewInject(id = R.id.productinfo_ll_addtoshoppingcar, click = "addShoppingCarClick")
	private View ll_addtoshoppingcar;

	/** 选择规格的弹出框及其控件 */
	private PopupWindow ppw;
	private AsyImgView ppw_aiv;
	private TextView ppw_tv_price;
	private TextView ppw_tv_kucun_num;
	private TextView ppw_tv_choose_msg;
	private TextView ppw_tv_choose;
	private TextView ppw_tv_num;
	private ProductInfoListViewSpecAdapter adapter_specs;

	private String productId;
	private String productName = "";
	/** 当前 SKU 的价格、库存、编号（无规格时为商品默认 SKU） */
	private String price = "";
	private int stock;
	private String skuId = "";
	private int amount = 1;
	/** 弹出框由“加入购物车”打开时，确定后加入购物车 */
	private boolean addAfterChoose;

	private final List<JsonMap<String, Object>> data_imgs = new ArrayList<JsonMap<String, Object>>();
	/** 规格组 {Name, svLst:[{Name, IsChecked}]} */
	private final List<JsonMap<String, Object>> data_specs = new ArrayList<JsonMap<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myproductinfo);
		initActivityTitle("商品详情", true);
		productId = getIntent().getStringExtra("msg1");

		tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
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
				Intent intent = new Intent(MyProductInfoActivity.this, ShowBigImageActivity.class);
				intent.putExtra("msg1", position);
				intent.putExtra("msg2", new JsonMapOrListJsonMap2JsonUtil<String, Object>().listJsonMap2Json(data_imgs));
				startActivity(intent);
			}
		});
		getData_ProductInfo();
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (entity.what == what_info) {
					if (ShowGetDataError.isOkAndCodeIsNot1(MyProductInfoActivity.this, entity.getInfo())) {
						List<JsonMap<String, Object>> list = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						if (list.size() > 0) {
							showProductInfo(list.get(0));
						}
					}
				} else if (entity.what == what_sku) {
					if (ShowGetDataError.isOkAndCodeIsNot1(MyProductInfoActivity.this, entity.getInfo())) {
						List<JsonMap<String, Object>> list = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						if (list.size() > 0) {
							skuId = list.get(0).getStringNoNull("ProductSKU_Id");
							price = list.get(0).getStringNoNull("ShowPrice");
							stock = list.get(0).getInt("Stock");
							showSelect();
						}
					}
				} else if (entity.what == what_like) {
					if (ShowGetDataError.isOkAndCodeIsNot1(MyProductInfoActivity.this, entity.getInfo())) {
						iv_like.setImageResource(R.drawable.productinfo_like_yes);
						toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), "Msg"));
					}
				} else if (entity.what == what_addcart) {
					if (ShowGetDataError.isOkAndCodeIsNot1(MyProductInfoActivity.this, entity.getInfo())) {
						toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), "Msg"));
						getMyApplication().setShoppingcartnumber(getMyApplication().getShoppingcartnumber() + amount);
						getMyApplication().getMain().flushShoppingCatrProCount(true);
					}
				}
			} else {
				ShowGetDataError.showNetError(MyProductInfoActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	private void showProductInfo(JsonMap<String, Object> info) {
		productName = info.getStringNoNull("SalesName");
		price = info.getStringNoNull("ShowPrice");
		stock = info.getInt("Stock");
		skuId = info.getStringNoNull("DefaultProductSKUId");
		data_imgs.addAll(info.getList_JsonMap("ImgList"));
		data_specs.addAll(info.getList_JsonMap("SpecList"));

		tv_name.setText(productName);
		tv_oldprice.setText(getString(R.string.money_sign) + info.getStringNoNull("MarketingPrice"));
		tv_comment_num.setText("(" + info.getInt("CommentCount") + ")");
		iv_like.setImageResource(info.getBoolean("IsAttention") ? R.drawable.productinfo_like_yes
				: R.drawable.productinfo_like_no);

		gallery_imgs.setAdapter(new SimpleAsyImgAdapter(this, data_imgs, R.layout.item_product_info_imgs,
				new String[] { "Path" }, new int[] { R.id.i_aiv_pic }, R.drawable.img_def_product));
		ll_zhishiqi.removeAllViews();
		for (int i = 0; i < data_imgs.size(); i++) {
			ImageView iv = new ImageView(this);
			iv.setImageResource(R.drawable.indicator_bg);
			iv.setPadding(4, 0, 4, 0);
			iv.setSelected(i == 0);
			ll_zhishiqi.addView(iv);
		}
		showSelect();
		// 服务器已勾选了全部规格时，直接取该 SKU 的价格和库存
		if (data_specs.size() > 0 && getSpeStr() != null) {
			getData_Sku();
		}
	}

	/**
	 * 选中的规格值，按规格组顺序以逗号连接；有未选的组时返回 null，无规格时返回 ""
	 */
	private String getSpeStr() {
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
			sb.append(sb.length() > 0 ? "," : "").append(checked);
		}
		return sb.toString();
	}

	/** 价格、库存、已选规格和数量显示到页面与弹出框 */
	private void showSelect() {
		tv_nowprice.setText(getString(R.string.money_sign) + price);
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
		if (ppw != null) {
			ppw_tv_price.setText(getString(R.string.money_sign) + price);
			ppw_tv_kucun_num.setText("库存" + stock + "件");
			ppw_tv_choose_msg.setText(chooseMsg);
			ppw_tv_choose.setText(choose);
			ppw_tv_num.setText(String.valueOf(amount));
		}
	}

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
		if (data_imgs.size() > 0) {
			ppw_aiv.setImgUrl(data_imgs.get(0).getStringNoNull("Path"));
		}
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
				if (amount < stock) {
					amount++;
				}
				showSelect();
			}
		});
		v.findViewById(R.id.productinfo_ppw_tv_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getSpeStr() == null) {
					toast.showToast(ppw_tv_choose_msg.getText() + ppw_tv_choose.getText().toString());
					return;
				}
				ppw.dismiss();
				if (addAfterChoose) {
					addShoppingCart();
				}
			}
		});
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

	private void showSpecPopup(boolean addAfterChoose) {
		this.addAfterChoose = addAfterChoose;
		if (ppw == null) {
			initPopup();
		} else {
			adapter_specs.notifyDataSetChanged();
		}
		showSelect();
		setWindowAlpa(true);
		ppw.showAtLocation((View) findViewById(R.id.productinfo_ll_bottom), Gravity.BOTTOM, 0, 0);
	}

	/** 未登录时提示并去登录 */
	private boolean isLogin() {
		if (TextUtils.isEmpty(getMyApplication().getUserName())) {
			toast.showToast(R.string.user_nologin);
			startActivity(new Intent(this, UserLoginActivity.class));
			return false;
		}
		return true;
	}

	public void chooseClick(View v) {
		showSpecPopup(false);
	}

	public void commentClick(View v) {
		Intent intent = new Intent(this, ProductInfoCommentListActivity.class);
		intent.putExtra("msg1", productName);
		intent.putExtra("msg2", productId);
		startActivity(intent);
	}

	public void infoClick(View v) {
		Intent intent = new Intent(this, ProductInfoInfoActivity.class);
		intent.putExtra("msg1", productName);
		intent.putExtra("msg2", productId);
		intent.putExtra("msg3", getString(R.string.money_sign) + price);
		startActivity(intent);
	}

	public void likeClick(View v) {
		if (isLogin()) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("Params_key", "data");
			params.put("userName", getMyApplication().getUserName());
			params.put("ProductId", productId);
			getData(params, "/UserWebService.asmx/AddUserAttention", what_like);
		}
	}

	public void goShoppingCarClick(View v) {
		Intent intent = new Intent(this, MyShoppingCarActivity.class);
		intent.putExtra("msg1", "1");
		startActivity(intent);
	}

	public void addShoppingCarClick(View v) {
		if (isLogin()) {
			if (getSpeStr() == null) {
				showSpecPopup(true);
			} else {
				addShoppingCart();
			}
		}
	}

	private void addShoppingCart() {
		if (amount > stock) {
			toast.showToast("库存不足");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("ProductId", productId);
		params.put("ProductSaleName", productName);
		params.put("speStr", getSpeStr());
		params.put("ProductSKU_Id", skuId);
		params.put("Amount", String.valueOf(amount));
		params.put("UserAccount", getMyApplication().getUserName());
		getData(params, "/ShoppingCartWebService.asmx/AddShoppingCart", what_addcart);
	}

	private void getData_ProductInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("ProductId", productId);
		params.put("userName", getMyApplication().getUserName());
		String[] city = getMyApplication().getCity().split(":");
		params.put("citycode", city.length > 1 ? city[1] : "");
		getData(params, "/ProudctWebService.asmx/GetProductById", what_info);
	}

	private void getData_Sku() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("ProductId", productId);
		params.put("speStr", getSpeStr());
		getData(params, "/ProudctWebService.asmx/GetProductByproidandSpec", what_sku);
	}

	private void getData(Map<String, Object> params, String action, int what) {
		loadingToast.show();
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName(action);
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what);
		getDataUtil.getData(queue);
	}
}
