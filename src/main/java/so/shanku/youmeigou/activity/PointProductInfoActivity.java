package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.graphics.Color;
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
 * 积分商品详情：图片、名称、所需积分（及需另付的现金）、规格和数量选择、图文详情，立即兑换。
 * 读取 msg1 = 商品 ProductId；兑换需登录，进入 MyPointAddOrderActivity（msg1 = 所选商品的 json 列表）
 */
public class PointProductInfoActivity extends AymActivity {

	private static final int what_info = 1;
	private static final int what_sku = 2;

	@ViewInject(id = R.id.productinfo_gallery_imgs)
	private Gallery gallery_imgs;
	@ViewInject(id = R.id.productinfo_ll_zhishiqi)
	private LinearLayout ll_zhishiqi;
	@ViewInject(id = R.id.productinfo_tv_name)
	private TextView tv_name;
	@ViewInject(id = R.id.productinfo_tv_point)
	private TextView tv_point;
	@ViewInject(id = R.id.productinfo_tv_pointsign)
	private TextView tv_pointsign;
	@ViewInject(id = R.id.productinfo_rl_choose, click = "chooseClick")
	private View rl_choose;
	@ViewInject(id = R.id.productinfo_tv_choose)
	private TextView tv_choose;
	@ViewInject(id = R.id.productinfo_webview, click = "infoClick")
	private View ll_info;
	@ViewInject(id = R.id.productinfo_ll_buyorchange, click = "changeClick")
	private View ll_buyorchange;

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
	private String productPic = "";
	/** 所需积分、需另付的现金 */
	private String point = "";
	private String pointCash = "";
	/** 当前 SKU 的库存、编号（无规格时为商品默认 SKU） */
	private int stock;
	private String skuId = "";
	private int amount = 1;
	/** 弹出框由“立即兑换”打开时，确定后去兑换 */
	private boolean changeAfterChoose;

	private List<JsonMap<String, Object>> data_imgs = new ArrayList<JsonMap<String, Object>>();
	/** 规格组 {Name, svLst:[{Name, IsChecked}]} */
	private List<JsonMap<String, Object>> data_specs = new ArrayList<JsonMap<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pointproductinfo);
		initActivityTitle("商品详情", true);
		productId = getIntent().getStringExtra("msg1");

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
				Intent intent = new Intent(PointProductInfoActivity.this, ShowBigImageActivity.class);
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
				if (ShowGetDataError.isOkAndCodeIsNot1(PointProductInfoActivity.this, entity.getInfo())) {
					List<JsonMap<String, Object>> list = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					if (list.size() > 0) {
						if (entity.what == what_info) {
							showProductInfo(list.get(0));
						} else if (entity.what == what_sku) {
							skuId = list.get(0).getStringNoNull("ProductSKU_Id");
							stock = list.get(0).getInt("Stock");
							showSelect();
						}
					}
				}
			} else {
				ShowGetDataError.showNetError(PointProductInfoActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	private void showProductInfo(JsonMap<String, Object> info) {
		productName = info.getStringNoNull("SalesName");
		point = info.getStringNoNull("PointUserPrice");
		pointCash = info.getStringNoNull("PointCash");
		stock = info.getInt("Stock");
		skuId = info.getStringNoNull("DefaultProductSKUId");
		data_imgs = info.getList_JsonMap("ImgList");
		data_specs = info.getList_JsonMap("SpecList");
		if (data_imgs.size() > 0) {
			productPic = data_imgs.get(0).getStringNoNull("Path");
		}

		tv_name.setText(productName);
		tv_point.setText(point);
		// 除积分外还需付现金时，显示在“积分”后面
		if (info.getDouble("PointCash") > 0) {
			tv_pointsign.setText("积分 + " + getString(R.string.money_sign) + pointCash);
		} else {
			tv_pointsign.setText("积分");
		}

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
		// 服务器已勾选了全部规格时，直接取该 SKU 的库存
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

	/** 已选规格和数量显示到页面与弹出框 */
	private void showSelect() {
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
			ppw_tv_price.setText(tv_point.getText().toString() + tv_pointsign.getText());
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
		ppw_aiv.setImgUrl(productPic);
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
				if (changeAfterChoose) {
					goChange();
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

	private void showSpecPopup(boolean changeAfterChoose) {
		this.changeAfterChoose = changeAfterChoose;
		if (ppw == null) {
			initPopup();
		}
		showSelect();
		setWindowAlpa(true);
		ppw.showAtLocation(ll_buyorchange, Gravity.BOTTOM, 0, 0);
	}

	public void chooseClick(View v) {
		showSpecPopup(false);
	}

	public void infoClick(View v) {
		Intent intent = new Intent(this, ProductInfoInfoActivity.class);
		intent.putExtra("msg1", productName);
		intent.putExtra("msg2", productId);
		intent.putExtra("msg3", point + tv_pointsign.getText());
		startActivity(intent);
	}

	/**
	 * 立即兑换：未登录先去登录；规格未选全时先弹出选择
	 */
	public void changeClick(View v) {
		if (TextUtils.isEmpty(getMyApplication().getUserName())) {
			toast.showToast(R.string.user_nologin);
			startActivity(new Intent(this, UserLoginActivity.class));
		} else if (getSpeStr() == null) {
			showSpecPopup(true);
		} else {
			goChange();
		}
	}

	/**
	 * 去确认兑换，msg1 为所选商品的 json 列表
	 */
	private void goChange() {
		if (amount > stock) {
			toast.showToast("库存不足");
			return;
		}
		JsonMap<String, Object> pro = new JsonMap<String, Object>();
		pro.put("ProductId", productId);
		pro.put("ProductSaleName", productName);
		pro.put("ProductPic", productPic);
		pro.put("speStr", getSpeStr());
		pro.put("ProductSKU_Id", skuId);
		pro.put("Amount", String.valueOf(amount));
		pro.put("PointUserPrice", point);
		List<JsonMap<String, Object>> selectPro = new ArrayList<JsonMap<String, Object>>();
		selectPro.add(pro);
		Intent intent = new Intent(this, MyPointAddOrderActivity.class);
		intent.putExtra("msg1", new JsonMapOrListJsonMap2JsonUtil<String, Object>().listJsonMap2Json(selectPro));
		startActivity(intent);
	}

	private void getData_ProductInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("ProductId", productId);
		params.put("userName", getMyApplication().getUserName());
		String[] city = getMyApplication().getCity().split(":");
		params.put("citycode", city.length > 1 ? city[1] : "");
		getData(params, "/ProudctWebService.asmx/GetPointProductById", what_info);
	}

	private void getData_Sku() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("ProductId", productId);
		params.put("speStr", getSpeStr());
		getData(params, "/ProudctWebService.asmx/GetPointProductByproidandSpec", what_sku);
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
