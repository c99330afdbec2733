/*
 * Normal product screen built on the shared detail base. It adds the current price and a
 * struck-through market price, the comment count, a follow button and a cart shortcut. It supplies
 * its own service actions and keeps price in step with each product or SKU reply. Two extra
 * request codes, for follow and for add to cart, are handled here before other replies pass to the
 * base. onBuy adds the chosen SKU and quantity to the cart.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.R;

/**
 * 商品详情：图片、名称、价格、规格选择、数量、关注、加入购物车、评价、图文详情。
 * 读取 msg1 = 商品 ProductId
 */
public class MyProductInfoActivity extends BaseProductInfoActivity {

	/**
	 * These continue after the base codes 1 and 2, so all four replies can share the base
	 * callback.
	 */
	private static final int what_like = 3;
	private static final int what_addcart = 4;

	@ViewInject(id = R.id.productinfo_tv_nowprice)
	private TextView tv_nowprice;
	@ViewInject(id = R.id.productinfo_tv_oldprice)
	private TextView tv_oldprice;
	@ViewInject(id = R.id.productinfo_rl_comment, click = "commentClick")
	private View rl_comment;
	@ViewInject(id = R.id.productinfo_tv_comment_num)
	private TextView tv_comment_num;
	@ViewInject(id = R.id.productinfo_ll_like, click = "likeClick")
	private View ll_like;
	@ViewInject(id = R.id.productinfo_iv_like)
	private ImageView iv_like;
	@ViewInject(id = R.id.productinfo_ll_shoppingcar, click = "goShoppingCarClick")
	private View ll_shoppingcar;
	@ViewInject(id = R.id.productinfo_ll_addtoshoppingcar, click = "buyClick")
	private View ll_addtoshoppingcar;

	/** 当前 SKU 的价格（无规格时为商品默认 SKU） */
	private String price = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myproductinfo);
		// setFlags replaces every existing paint flag, so anti-aliasing is set again together with
		// strike-through.
		tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		initProductInfo(findViewById(R.id.productinfo_ll_bottom), "/ProudctWebService.asmx/GetProductById",
				"/ProudctWebService.asmx/GetProductByproidandSpec");
	}

	@Override
	protected void onLoadedOk(int what, String info) {
		// After a successful follow, the icon switches to the followed state and the server's
		// message is shown.
		if (what == what_like) {
			iv_like.setImageResource(R.drawable.productinfo_like_yes);
			toast.showToast(JsonParseHelper.getAttribute(info, "Msg"));
		} else if (what == what_addcart) {
			toast.showToast(JsonParseHelper.getAttribute(info, "Msg"));
			// The local cart count grows by the amount added, and the main screen's count is then
			// refreshed; for example, a count of 2 plus an amount of 3 gives 5.
			getMyApplication().setShoppingcartnumber(getMyApplication().getShoppingcartnumber() + amount);
			getMyApplication().getMain().flushShoppingCatrProCount(true);
		} else {
			super.onLoadedOk(what, info);
		}
	}

	@Override
	protected void showProductInfo(JsonMap<String, Object> info) {
		// The price is set before the super call, because the base's showProductInfo calls
		// showSelect, which shows getPriceText.
		price = info.getStringNoNull("ShowPrice");
		tv_oldprice.setText(getString(R.string.money_sign) + info.getStringNoNull("MarketingPrice"));
		tv_comment_num.setText("(" + info.getInt("CommentCount") + ")");
		iv_like.setImageResource(info.getBoolean("IsAttention") ? R.drawable.productinfo_like_yes
				: R.drawable.productinfo_like_no);
		super.showProductInfo(info);
	}

	@Override
	protected void showSku(JsonMap<String, Object> sku) {
		// Same order as in showProductInfo: the price is updated before the base refreshes the
		// text.
		price = sku.getStringNoNull("ShowPrice");
		super.showSku(sku);
	}

	@Override
	protected void showSelect() {
		// Every selection refresh rewrites the price label, so choosing a new SKU shows that SKU's
		// price.
		tv_nowprice.setText(getPriceText());
		super.showSelect();
	}

	@Override
	protected String getPriceText() {
		return getString(R.string.money_sign) + price;
	}

	public void commentClick(View v) {
		Intent intent = new Intent(this, ProductInfoCommentListActivity.class);
		intent.putExtra("msg1", productName);
		intent.putExtra("msg2", productId);
		startActivity(intent);
	}

	public void likeClick(View v) {
		// Follow needs a login; without one, the login screen opens and no request is sent.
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

	/** 加入购物车 */
	@Override
	protected void onBuy() {
		// Reached only through the base's buy(), after the login, spec and stock checks; speStr is
		// "" for a product without specs.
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
}
