/*
 * Confirms a points-mall exchange order: the product list arrives as JSON in the "msg1" extra, and
 * a preview request fills in the address, products, pay way and amounts. Picking an address or a
 * pay way opens a child activity, and its result either re-queries the preview or stores the new
 * pay choice. Submitting checks for an address and a pay way, posts the order, and then sends the
 * payment by payId to Alipay, a cash request or straight to the result screen. payId, addressId,
 * payNumber and ActualPayPrice are shared between the click handlers, the network callbacks and
 * the payment steps.
 */
package so.shanku.youmeigou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonMapOrListJsonMap2JsonUtil;
import aym.util.json.JsonParseHelper;

import com.alipay.android.msp.demo.Keys;
import com.alipay.android.msp.demo.UsedMobileSecurePayHelper;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.ShoppingAddOrderAdapter;
import so.shanku.youmeigou.util.Confing;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.ListViewNoScroll;

/**
 * 功能：我要兑换-确认兑换、提交订单
 */
public class MyPointAddOrderActivity extends AymActivity {

	/**
	 * The click value names the handler method, which is why goSelectAddress, goSelectPayWay and
	 * goSubmit are public and take a View.
	 */
	@ViewInject(id = R.id.addorder_ll_address, click = "goSelectAddress")private LinearLayout llAddress;
	@ViewInject(id = R.id.addorder_ll_pay, click = "goSelectPayWay") private LinearLayout llPayAndSend;
	@ViewInject(id = R.id.addorder_tv_user) private TextView tvUser;
	@ViewInject(id = R.id.addorder_tv_phone) private TextView tvPhone;
	@ViewInject(id = R.id.addorder_tv_address) private TextView tvAddress;
	@ViewInject(id = R.id.ll_address_yes) private LinearLayout llAddressYes;// 有地址
	@ViewInject(id = R.id.ll_address_no) private LinearLayout llAddressNo;// 无地址
	@ViewInject(id = R.id.addorder_tv_payway) private TextView tvPayWay;
	@ViewInject(id = R.id.addorder_lvns_prolist) private ListViewNoScroll lvnsProlist;

	@ViewInject(id = R.id.addorder_money_product) private TextView tvMoneyProduct;
	@ViewInject(id = R.id.addorder_money_freight) private TextView tvMoneyFreight;
	@ViewInject(id = R.id.addorder_money_active) private TextView tvMoneyActive;
	@ViewInject(id = R.id.addorder_rl_active) private RelativeLayout rlMoneyActive;
	@ViewInject(id = R.id.addorder_money_count) private TextView tvMoneyCount;
	@ViewInject(id = R.id.addorder_et_note) private EditText etNote;
	@ViewInject(id = R.id.addorder_et_invoice) private EditText etInvoice;
	@ViewInject(id = R.id.addorder_btn_commit, click = "goSubmit") private Button btnSubmit;

	/**
	 * The two request tags let the single shared callBack tell a preview response from a submit
	 * response.
	 */
	private static final int WHAT_GET_DATA = 1;// 获取数据
	private static final int WHAT_GO_SUBMIT = 2;// 提交订单

	/**
	 * Set from the server's default pay type or from SelectPayWayActivity, and parsed as an int in
	 * goPaymoney to pick the payment path.
	 */
	private String payId;
	/**
	 * Taken from the first product row and handed to the pay-way picker.
	 */
	private String DistributionId;


	/**
	 * Filled from the submit response's OrderNum and used for payment and on the result screen.
	 */
	private String payNumber = "";// 订单号
	/**
	 * Filled from the submit response and parsed as a double for Alipay.
	 */
	private String ActualPayPrice = "";// 应付金额
	private String selectProJson; //选中的产品信息
	/**
	 * Set by the address picker and then overwritten from each preview response in setAddressInfo.
	 */
	private String addressId;// 地址ID
	private String couponItemId;// 优惠卷
	/**
	 * Set to true in getData once a non-zero address or coupon id is sent, and never reset, so
	 * later previews take the refresh path in setData.
	 */
	private boolean isFlushMoney = false;//是否刷新金额
	private String CouponItemStr;

	/**
	 * Parsed once in onCreate and sent as the cart list in both the preview and the submit
	 * requests.
	 */
	private List<JsonMap<String, Object>> selectProduct;
	/**
	 * Always prints two decimals, e.g. "12.5" becomes "12.50".
	 */
	private DecimalFormat fmt = new DecimalFormat("0.00");



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mypointshoppingaddorder);
		initActivityTitle(R.string.shopping_add_order_title,true);

		// Created before any payment path can reach goPayAlipay.
		alipayHelper = new UsedMobileSecurePayHelper(this);
		selectProJson = getIntent().getStringExtra("msg1");
		selectProduct = JsonParseHelper.getList_JsonMap(selectProJson);
		// On this first call addressId is still null, so addressId 0 is sent, isFlushMoney stays
		// false and setData fills the whole page.
		getData();

	}


	/**选择收货地址
	 * @param v
	 */
	public void goSelectAddress(View v){
		Intent intent =new Intent(this,MyAddressListActivity.class);
		intent.putExtra("msg1","1"); //选择收货地址
		intent.putExtra("msg4",addressId);
		// Request code 1 is matched in onActivityResult, which reads the chosen address id back
		// from "msg4".
		startActivityForResult(intent,1);
	}

	/**选择支付配送
	 * @param v
	 */
	public void goSelectPayWay(View v){
		Intent intent =new Intent(this,SelectPayWayActivity.class);
		intent.putExtra("msg1",DistributionId);
		intent.putExtra("msg2", tvPayWay.getText().toString().trim());
		intent.putExtra("IsPointProduct", true);
		// Request code 2 is matched in onActivityResult, which reads the pay name from "msg1" and
		// the pay id from "msg2".
		startActivityForResult(intent,2);
	}

	public void goSubmit(View v){
		// Both empty text and the literal text "null" count as missing.
		if(TextUtils.isEmpty(addressId)|| "null".equals(addressId)){
			toast.showToast("收货人信息不能为空");
		}else if(TextUtils.isEmpty(payId)|| "null".equals(payId)){
			toast.showToast("请选择支付方式");
		}else{
			goAddOrder();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results change anything; a cancelled picker leaves the current address
		// and pay way in place.
		if(resultCode==Activity.RESULT_OK){
			if(requestCode==1){
				addressId = data.getStringExtra("msg4");
				// The new id is non-zero, so getData sets isFlushMoney and setData refreshes only
				// the money and address parts.
				getData();
			}else if(requestCode==2){
				String payName =  data.getStringExtra("msg1");
				payId = data.getStringExtra("msg2");
				setPayAndSend(payId,payName);
			}
		}
	}

	// 接口回调
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// loadingToast is dismissed at the end of every branch, success or failure.
			if (entity.isOk()) {
				switch (entity.what) {
				// 获取数据
				case WHAT_GET_DATA:
					if (ShowGetDataError.isOkAndCodeIsNot1(MyPointAddOrderActivity.this,
							entity.getInfo())) {
					 	JsonMap<String, Object> data = JsonParseHelper.getJsonMap_JsonMap(entity.getInfo(),"Info");
						setData(data);
					}
					break;
				case WHAT_GO_SUBMIT:// 提交订单返回值
					if (ShowGetDataError.isOkAndCodeIsNot1(MyPointAddOrderActivity.this,
							entity.getInfo())) {
						 List<JsonMap<String, Object>> info = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						// With an empty Info list there is no order number, so payment is not
						// started.
						if (info.size() > 0) {
							payNumber = info.get(0).getStringNoNull("OrderNum");
							ActualPayPrice = info.get(0).getStringNoNull("ActualPayPrice");
							// goPaymoney depends on payId still holding the choice that was
							// validated in goSubmit.
							goPaymoney();
						}
					}
					break;

				}
			} else {
				ShowGetDataError.showNetError(MyPointAddOrderActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	// 10.拼接版本二-获取数据
	private void getData() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userAccount", getMyApplication().getUserName());
		String cityStr = getMyApplication().getCity();
		// The stored city is text split on ":", and its second part is sent, e.g. "X:110000" sends
		// "110000"; with no second part an empty code is sent.
		if (TextUtils.isEmpty(cityStr) || "null".equals(cityStr)) {
			params.put("cityCode", "");
		} else {
			String[] temp = cityStr.split(":");
			if (temp.length > 1) {
				params.put("cityCode", getMyApplication().getCity().split(":")[1]);
			} else {
				params.put("cityCode", "");
			}
		}
		params.put("ShoppingCartList", selectProduct);
		// A null, empty or "0" id sends 0; anything else goes through Integer.parseInt, which
		// throws on non-numeric text.
		if (addressId == null || "".equals(addressId) || "0".equals(addressId)) {
			params.put("addressId", 0);
		} else {
			isFlushMoney = true;
			params.put("addressId", Integer.parseInt(addressId));
		}
		if (couponItemId == null || "".equals(couponItemId) || "0".equals(couponItemId)) {
			params.put("couponItemId", 0);
		} else {
			isFlushMoney = true;
			params.put("couponItemId", Integer.parseInt(couponItemId));
		}

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/AddPointOrderInformation");
		queue.setCallBack(callBack);
		queue.setWhat(WHAT_GET_DATA);
		queue.setParamsNoJson(params);

		getDataUtil.getData(queue);
	}

	// 提交订单
	private void goAddOrder() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		// Sent here as text, while getData sends it as an int.
		params.put("addressId", addressId);
		params.put("invoiceTitle", etInvoice.getText().toString().trim());
		params.put("payTypeId", payId);
		params.put("shoppingCartList", selectProduct);
		// The coupon key is left out when there is no coupon id.
		if (!TextUtils.isEmpty(couponItemId)) {
			params.put("couponItemId", couponItemId);
		}
		params.put("storesId", "0");
		params.put("Remark", etNote.getText().toString().trim());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/AddPointOrdersDetail");
		queue.setCallBack(callBack);
		queue.setWhat(WHAT_GO_SUBMIT);
		// Logs the whole submit payload as JSON before sending.
		Log.e("=====>", new JsonMapOrListJsonMap2JsonUtil().map2Json(params));

		queue.setParamsNoJson(params);

		getDataUtil.getData(queue);
	}

	// 10.根据实际业务逻辑和获取的数据进行页面填充
	private void setData(JsonMap<String, Object> data) {

		// A response with fewer than four keys is treated as bad data and shown as a network
		// error.
		if (data.size() < 4) {
			ShowGetDataError.showNetError(this);
			return;
		}
		// The refresh path skips the product list and pay type, so the pay way the user picked is
		// not replaced by the server default.
		if (isFlushMoney) {
			setMoneyInfo(data.getJsonMap("ShoppingCartHeaderInfo"));
			setAddressInfo(data.getJsonMap("DeliveryAddress"));
			CouponItemStr = data.getStringNoNull("CouponItemStr");
		} else {
			// 收货地址信息
			setAddressInfo(data.getJsonMap("DeliveryAddress"));
			// 产品信息
			setProductList(data.getList_JsonMap("ShoppingCartList"));
			JsonMap<String, Object> payInfo = data.getJsonMap("GetpayType");
			// Sets the server's default pay type, so submit works without opening the picker.
			setPayAndSend(payInfo.getStringNoNull("Id"),payInfo.getStringNoNull("Name"));
			// 金额信息
			setMoneyInfo(data.getJsonMap("ShoppingCartHeaderInfo"));
			CouponItemStr = data.getStringNoNull("CouponItemStr");

		}
	}

	/**
	 * 10.2设置地址信息
	 */
	private void setAddressInfo(JsonMap<String, Object> addressInfo) {
		// An empty address map shows the "no address" block; addressId is still overwritten from
		// it.
		if (addressInfo.isEmpty()) {
			llAddressYes.setVisibility(View.GONE);
			llAddressNo.setVisibility(View.VISIBLE);
		} else {
			llAddressNo.setVisibility(View.GONE);
			llAddressYes.setVisibility(View.VISIBLE);
		}
		addressId = addressInfo.getStringNoNull("id");
		tvUser.setText(addressInfo.getStringNoNull("consignee"));
		tvPhone.setText(addressInfo.getStringNoNull("phone"));
		tvAddress.setText(addressInfo.getStringNoNull("consigneeAddress"));

	}

	/**
	 * 10.3设置产品信息
	 */
	private void setProductList(List<JsonMap<String, Object>> listPro) {
		// get(0) requires the response to hold at least one product.
		DistributionId = listPro.get(0).getStringNoNull("DistributionId");
		// The three keys are bound in order to the name, picture and quantity views.
		BaseAdapter adapter = new ShoppingAddOrderAdapter(this, listPro,
				R.layout.item_addorder_prolist, new String[] { "ProductSaleName", "ProductPic", "Amount" },
				new int[] { R.id.i_s_a_o_tv_productname, R.id.i_s_pl_aiv_pic1, R.id.i_s_a_o_tv_productnum}, 0, "true");
		lvnsProlist.setAdapter(adapter);
	}

	/**
	 * 10.4设置支付和配送信息
	 */
	private void setPayAndSend(String payId,String payName) {
		// The parameter shadows the field, so this. is needed to store it.
		this.payId = payId;
		this.tvPayWay.setText(payName);
	}

	/**
	 * 10.5设置金额
	 */
	private void setMoneyInfo(JsonMap<String, Object> moneyInfo) {
		// 小计
		tvMoneyProduct.setText(getString(R.string.money_sign)
				+ fmt.format(Double.valueOf(moneyInfo.getStringNoNull(
						"TotalPrice", "0"))));
		// 运费
		tvMoneyFreight.setText("+ "
				+ getString(R.string.money_sign)
				+ fmt.format(Double.valueOf(moneyInfo.getStringNoNull(
						"FreightPrice", "0"))));

		// The discount row shows only when the value is not empty, not the text "null" and not the
		// text "0"; e.g. "5" shows "- " plus the money sign plus "5.00".
		if (!TextUtils.isEmpty(moneyInfo.getStringNoNull(
				"OrderEventDiscountMoney", "0"))) {
			if(!"null".equals(moneyInfo.getStringNoNull(
					"OrderEventDiscountMoney", "0"))){
			if(!"0".equals(moneyInfo.getStringNoNull("OrderEventDiscountMoney", "0"))){
			// 活动价格
			rlMoneyActive.setVisibility(View.VISIBLE);
			tvMoneyActive.setText("- "
					+ getString(R.string.money_sign)
					+ fmt.format(Double.valueOf(moneyInfo.getStringNoNull(
							"OrderEventDiscountMoney", "0"))));
		}else{
			rlMoneyActive.setVisibility(View.GONE);
		}}else{
			rlMoneyActive.setVisibility(View.GONE);
		}}else {
			rlMoneyActive.setVisibility(View.GONE);
		}
		// 合计
		tvMoneyCount.setText(getString(R.string.money_sign)
				+ fmt.format(Double.valueOf(moneyInfo.getStringNoNull(
						"ActualPayPrice", "0"))));

	}


	/*
     * 11.实际付款
     */
	private void goPaymoney() {
		// 1 is Alipay and 4 is cash; 3 and 11 go straight to a failed result; any other code does
		// nothing.
		switch (Integer.parseInt(payId)) {
			// 支付宝
			case 1:
				// 判断是否添加支付证书
				if ("".equals(Keys.DEFAULT_PARTNER)
						|| "".equals(Keys.DEFAULT_SELLER)) {
					initAlipay();
					return;
				}
				// Product names are re-parsed from the original intent JSON rather than taken from
				// the preview list.
				goPayAlipay(payNumber, JsonParseHelper.getList_JsonMap(selectProJson),
						Double.parseDouble(ActualPayPrice));
				break;
			case 3:
				goResult(false);
				finish();
				break;
			case 4:// 现金支付
				goPayByCash(payNumber);
				break;
			case 11:
				goResult(false);
				finish();
				break;
		}
	}

	/**
	 * 支付宝
	 */
	private void initAlipay() {
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetWebAlipayConfig");
		queue.setParams(new HashMap<String, String>());
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					List<JsonMap<String, Object>> info = JsonParseHelper.getJsonMap_List_JsonMap(
							entity.getInfo(), "Info");
					if(info.size()==0){
						toast.showToast(R.string.neterror);
					}else{
						JsonMap<String, Object> config = info.get(0);
						// The fetched values are copied into Confing and then into Keys, so later
						// payments find the partner and seller set and skip this request.
						Confing.PayPartnerID = config.getStringNoNull("PartnerID");
						Confing.PaySellerNo = config.getStringNoNull("SellerNo");
						Confing.PayPrivateKey = config
								.getStringNoNull("PrivateKey");
						Confing.RSA_ALIPAY_PUBLIC = config
								.getStringNoNull("AlipayPublicKey");
						Confing.PayNotifyUrl = config.getStringNoNull("NotifyUrl");
						// Defaults to 30 and 10 when the keys are missing.
						Confing.ValidationCodeEffectionTime = config
								.getInt("ValidationCodeEffectionTime", 30);
						Confing.PageSize = config.getInt("PageSize", 10);

						Keys.PRIVATE=Confing.PayPrivateKey;
						Keys.DEFAULT_PARTNER=Confing.PayPartnerID;
						Keys.DEFAULT_SELLER=Confing.PaySellerNo;
						Keys.URL=Confing.PayNotifyUrl;
						Keys.PUBLIC=Confing.RSA_ALIPAY_PUBLIC;


						goPayAlipay(payNumber, JsonParseHelper.getList_JsonMap(selectProJson),
								Double.parseDouble(ActualPayPrice));
					}
				} else {
					toast.showToast(R.string.neterror);
				}
			}
		});
		getDataUtil.getData(queue);
	}

	// 使用SDK支付
	private UsedMobileSecurePayHelper alipayHelper;

	private void goPayAlipay(String ordernum, List<JsonMap<String, Object>> prodectData,
							 double money) {
		// Names are joined with commas and the last one is dropped, e.g. "A,B," becomes "A,B".
		String proListStr = "";
		for (JsonMap<String, Object> jsonMap : prodectData) {
			proListStr += jsonMap.getStringNoNull("ProductSaleName") + ",";
		}
		proListStr = proListStr.substring(0, proListStr.length()-1);// 去掉最后的逗号
		// With no private key, the inherited getPayData is used; otherwise the SDK helper's play
		// starts payment. Both report back through AlipayCallBack.
		if(TextUtils.isEmpty(Keys.PRIVATE)){
			getPayData(ordernum, proListStr, money,AlipayCallBack);
		}else{
			alipayHelper.play(ordernum, proListStr, money,AlipayCallBack);}

	}

	/**
	 * 现金支付
	 *
	 * @param ordernum
	 */
	private void goPayByCash(final String ordernum) {
		// Marks the order as a points-mall order; success is recognised only by an exact match of
		// the returned Msg text.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		params.put("ordernum", ordernum);
		params.put("isPointMall", "true");//积分商城

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/Getpaymoney");
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {

			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				loadingToast.dismiss();
				if (entity.isOk()) {
					String msg = JsonParseHelper
							.getAttribute(entity.getInfo(),
									new String[] { "Msg" });
					if (msg.equals("支付成功")) {
						goResult(true);
					} else {
						// Any other message is shown to the user and the result screen opens as a
						// failure.
						toast.showToast(msg);
						goResult(false);
					}

				} else {
					toast.showToast(R.string.neterror);
				}
			}
		});
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}


	private UsedMobileSecurePayHelper.IPayCallBack AlipayCallBack = new UsedMobileSecurePayHelper.IPayCallBack() {
		// 接口回调
		@Override
		public void payed(boolean isOK, String result) {
			// Both outcomes open the result screen with the matching flag and close this page.
			if(isOK){
				goResult(true);
				finish();
			}else{
				goResult(false);
				finish();
			}
		}
	};


	/**
	 * 跳转支付结果界面
	 */
	private void goResult(boolean isSuccess) {
		// Extras: msg1 order number, msg2 always false, msg3 success flag, msg4 total amount, msg5
		// pay id.
		Intent intent = new Intent(this, PointResultActivity.class);
		intent.putExtra("msg1", payNumber);
		intent.putExtra("msg2", false);
		intent.putExtra("msg3", isSuccess);
		// substring(1) drops the first character of the total text, the money-sign prefix added in
		// setMoneyInfo.
		intent.putExtra("msg4", tvMoneyCount.getText().toString().substring(1));
		intent.putExtra("msg5", payId);
		startActivity(intent);
		// Closing here keeps the already-submitted order form out of the back stack.
		finish();
	}


}
