/*
 * Points product screen built on the shared detail base. It shows the points price, plus any extra
 * cash, and uses the points service actions. To redeem, it passes the selected product to the
 * points order screen as a one-item JSON list instead of calling the server.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.util.json.JsonMapOrListJsonMap2JsonUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.R;

/**
 * 积分商品详情：图片、名称、所需积分（及需另付的现金）、规格和数量选择、图文详情，立即兑换。
 * 读取 msg1 = 商品 ProductId；兑换需登录，进入 MyPointAddOrderActivity（msg1 = 所选商品的 json 列表）
 */
public class PointProductInfoActivity extends BaseProductInfoActivity {

	@ViewInject(id = R.id.productinfo_tv_point)
	private TextView tv_point;
	@ViewInject(id = R.id.productinfo_tv_pointsign)
	private TextView tv_pointsign;
	@ViewInject(id = R.id.productinfo_ll_buyorchange, click = "buyClick")
	private View ll_buyorchange;

	/** 所需积分 */
	private String point = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pointproductinfo);
		// The redeem bar serves both as the anchor for the spec popup and as the button bound to
		// buyClick.
		initProductInfo(ll_buyorchange, "/ProudctWebService.asmx/GetPointProductById",
				"/ProudctWebService.asmx/GetPointProductByproidandSpec");
	}

	@Override
	protected void showProductInfo(JsonMap<String, Object> info) {
		point = info.getStringNoNull("PointUserPrice");
		tv_point.setText(point);
		// 除积分外还需付现金时，显示在“积分”后面
		if (info.getDouble("PointCash") > 0) {
			tv_pointsign.setText("积分 + " + getString(R.string.money_sign) + info.getStringNoNull("PointCash"));
		} else {
			tv_pointsign.setText("积分");
		}
		super.showProductInfo(info);
	}

	@Override
	protected String getPriceText() {
		// Example: a point value of "100" with the label "积分" gives "100积分". This needs
		// tv_pointsign set before super.showProductInfo calls showSelect.
		return point + tv_pointsign.getText();
	}

	/**
	 * 立即兑换：去确认兑换，msg1 为所选商品的 json 列表
	 */
	@Override
	protected void onBuy() {
		// The item carries the chosen SKU, the quantity as text and the points price; productPic
		// is the first image path.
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
}
