/*
 * Builds the order-confirmation screen for the cart items the caller passes in, then creates and
 * pays the order. onCreate parses the item list and calls getData, whose AddOrderInformation reply
 * fills in address, items, delivery stores, default payment and prices through setData. The picker
 * screens opened by the go* click handlers report back in onActivityResult, and an address or
 * coupon change requests that data again. goSubmit checks address, payment and store; goAddOrder
 * then creates the order, and the order number and amount in its reply drive goPaymoney. All three
 * requests share one callback, told apart by the WHAT_ codes, while addressId, payId, couponItemId
 * and marketId carry the user's choices between steps.
 */
package so.shanku.youmeigou.activity;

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
 * 购物车页面 - 确认订单
 * 
 */
public class MyShoppingAddOrderActivity extends AymActivity {
	// 收货人信息
	@ViewInject(click = "goSelectAddress", id = R.id.addorder_ll_address)
	private LinearLayout llAddress;
	@ViewInject(id = R.id.addorder_tv_user)
	private TextView tvUser;
	@ViewInject(id = R.id.addorder_tv_phone)
	private TextView tvPhone;
	@ViewInject(id = R.id.addorder_tv_address)
	private TextView tvAddress;
	@ViewInject(id = R.id.ll_address_no)
	private LinearLayout llAddressNo;
	@ViewInject(id = R.id.ll_address_yes)
	private LinearLayout llAddressYes;
	/**
	 * Address chosen for the order, set by the address picker and overwritten by each data reply;
	 * getData parses it as an int, so it must hold digits or be null, empty or "0".
	 */
	private String addressId;
	// 支付方式及配送方式
	@ViewInject(click = "goSelectPayWay", id = R.id.addorder_ll_pay)
	private LinearLayout llPayAndSend;
	@ViewInject(id = R.id.addorder_tv_payway)
	private TextView tvPayWay;
	/**
	 * Payment type id; goPaymoney parses it as an int to pick the payment branch, so it must be
	 * numeric once an order is submitted.
	 */
	private String payId;
	// 商品列表
	@ViewInject(id = R.id.addorder_lvns_prolist)
	private ListViewNoScroll lvnsProlist;
	/**
	 * Cart items from the launching intent, sent unchanged as the item list in every request and
	 * handed to the coupon picker.
	 */
	private List<JsonMap<String, Object>> selectProduct;

	//优惠券赠送内容
	private String CouponItemStr;


	/**
	 * Raw JSON text of the same items, kept so the Alipay path can parse the product names again.
	 */
	private String selectProJson;
	// 发票
	@ViewInject(id = R.id.addorder_et_invoice)
	private EditText etInvoice;
	// 选择超市网点
	@ViewInject(click = "goSelectMarket", id = R.id.addorder_ll_select_supermarket)
	private LinearLayout llSuperMarket;
	@ViewInject(id = R.id.addorder_tv_select_supermarket)
	private TextView tvSuperMarket;
	//可选择的超市网点
	private List<JsonMap<String,Object>> listMarket;
	//配送方式ID
	private String DistributionId; 
	//订单号
	private String payNumber = "";
	//实际支付价格
	private String ActualPayPrice = "";
	// 使用优惠券
	@ViewInject(click = "goSelectCoupon", id = R.id.addorder_ll_coupon)
	private LinearLayout llSelectCoupon;
	@ViewInject(id = R.id.addorder_tv_coupon)
	private TextView tvSelectCoupon;
	/**
	 * Applied coupon item; null, empty and "0" all mean no coupon, both for the label in
	 * refrushCouponText and for getData, which then sends 0.
	 */
	private String couponItemId;
	// 商品总价
	@ViewInject(id = R.id.addorder_money_product)
	private TextView tvMoneyProduct;
	// 运费
	@ViewInject(id = R.id.addorder_money_freight)
	private TextView tvMoneyFreight;
	// 活动满减
	@ViewInject(id = R.id.addorder_rl_active)
	private RelativeLayout rlMoneyActive;
	@ViewInject(id = R.id.addorder_money_active)
	private TextView tvMoneyActive;
	// 优惠券金额
	@ViewInject(id = R.id.addorder_rl_coupon)
	private RelativeLayout rlMoneyCoupon;
	@ViewInject(id = R.id.addorder_money_coupon)
	private TextView tvMoneyCoupon;
	// 支付金额
	@ViewInject(id = R.id.addorder_money_count)
	private TextView tvMoneyCount;
	/**
	 * Gives every money label two fixed decimals, e.g. 12.5 shows as "12.50" and 3 as "3.00".
	 */
	private DecimalFormat fmt = new DecimalFormat("0.00");
	// 备注
	@ViewInject(id = R.id.addorder_et_note)
	private EditText etNote;

	// 提交订单
	@ViewInject(click = "goSubmit", id = R.id.addorder_btn_commit)
	private Button btnSubmit;

	// 方法链上传对象
	private JsonMapOrListJsonMap2JsonUtil<String, Object> util = new JsonMapOrListJsonMap2JsonUtil<String, Object>();

	/**
	 * Tags set on each request so the shared callBack can tell the info refresh, order creation
	 * and coupon cancel replies apart.
	 */
	private final static int WHAT_GET_DATA = 1;
	private final static int WHAT_GO_SUBMIT = 2;
	private final static int WHAT_CANCEL_COUPON = 3;

	// 超市ID
	private String marketId = "";
	/**
	 * Name of the chosen store. setMarketList clears it together with marketId on every data
	 * reply, so goSubmit refuses the order until the user picks a store again.
	 */
	private String marketName = "";
	// 是否刷新金额
	private boolean isFlushMoney = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myshoppingaddorder);
		initActivityTitle(R.string.shopping_add_order_title, true);

		// The helper is created up front so goPayAlipay can use it once an order exists.
		alipayHelper = new UsedMobileSecurePayHelper(this);

		// "msg1" holds a JSON list of cart items; both the text and the parsed list are kept.
		selectProJson = getIntent().getStringExtra("msg1");
		selectProduct = JsonParseHelper.getList_JsonMap(selectProJson);
		// The first request has no address or coupon id, so isFlushMoney is still false and
		// setData takes the full-fill branch.
		getData();
	}

	/**
	 * 去地址选择
	 * 
	 * @param v
	 */
	public void goSelectAddress(View v) {
		Intent intent = new Intent(this, MyAddressListActivity.class);
		// The current addressId goes along as msg4; the chosen id comes back under the same key
		// with request code 1.
		intent.putExtra("msg1", "1");
		intent.putExtra("msg4", addressId);
		startActivityForResult(intent, 1);
	}

	/**
	 * 去选择支付及配送方式
	 * 
	 * @param v
	 */
	public void goSelectPayWay(View v) {
		Intent intent = new Intent(this, SelectPayWayActivity.class);
		// The picker gets the current delivery id and payment name, and returns the name in msg1
		// and the id in msg2 under request code 2.
		intent.putExtra("msg1", DistributionId);//配送方式ID
		intent.putExtra("msg2", tvPayWay.getText().toString().trim());//支付方式名称
		intent.putExtra("IsPointProduct", false);
		startActivityForResult(intent, 2);
	}

	/**
	 * 去超市网点选择
	 * 
	 * @param v
	 */
	public void goSelectMarket(View v) {
		// Stores come only from the last data reply; when there are none, the picker is not
		// opened.
		if(listMarket==null || listMarket.size()<=0){
			toast.showToast("当前地址暂时没有可配送网点，请重新选择地址");
			return;
		}
		Intent intent = new Intent(this, SelectMarketActivity.class);
		intent.putExtra("msg1", util.listJsonMap2Json(listMarket));
		// If no store has been picked yet, the first listed store's Name is passed as the current
		// one.
		if(TextUtils.isEmpty(marketName)){
			intent.putExtra("msg2",listMarket.get(0).getStringNoNull("Name"));
		}else{
			intent.putExtra("msg2",marketName);
		}		
		startActivityForResult(intent, 4);
	}

	/**
	 * 去优惠券选择
	 * 
	 * @param v
	 */
	public void goSelectCoupon(View v) {
		// The label text decides the action: with the use-coupon text the picker opens, otherwise
		// the tap cancels the applied coupon on the server.
		if(tvSelectCoupon.getText().toString().trim().equals("使用优惠券")){
			// CouponItemStr comes from the last data reply; empty or the text "null" means there
			// is nothing to pick.
			if(TextUtils.isEmpty(CouponItemStr) || "null".equals(CouponItemStr)){
				toast.showToast("当前没有可以使用的优惠券");
				return;
			}
			JsonMapOrListJsonMap2JsonUtil<String, Object> util = new JsonMapOrListJsonMap2JsonUtil<String, Object>();
			Intent intent = new Intent(this, ShoppingRivilegeActivity.class);
			intent.putExtra("msg2", util.listJsonMap2Json(selectProduct));
			startActivityForResult(intent, 3);
		}else{
			// The reply arrives tagged WHAT_CANCEL_COUPON; the callback then resets couponItemId
			// to "0" and redraws prices from the first Info entry.
			loadingToast.show();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("Params_key", "data");
			params.put("userAccount", getMyApplication().getUserName());
			params.put("ShoppingCartList", selectProduct);// 商品列表
			GetDataQueue queue = new GetDataQueue();
			queue.setActionName("/ShoppingCartWebService.asmx/CancelCheckUseCoupon");
			queue.setCallBack(callBack);
			queue.setWhat(WHAT_CANCEL_COUPON);
			queue.setParamsNoJson(params);
			getDataUtil.getData(queue);			
		}
	}

	/**
	 * Shows the use label when no coupon is applied and the cancel label otherwise, which keeps
	 * goSelectCoupon's branch in step with couponItemId.
	 */
	private void refrushCouponText() {
		if(couponItemId == null || "".equals(couponItemId) || "0".equals(couponItemId)){
			tvSelectCoupon.setText(getString(R.string.addorder_coupon_use));
		}else{
			tvSelectCoupon.setText(getString(R.string.addorder_coupon_no));
		}
	}

	/**
	 * 提交订单
	 * 
	 * @param v
	 */
	public void goSubmit(View v) {

		// 收货人信息不能为空
		if( TextUtils.isEmpty(addressId) || "null".equals(addressId) ){
			toast.showToast("收货人信息不能为空");
			return;
		}
		//请选择支付方式
		if(TextUtils.isEmpty(payId) || "null".equals(payId)){
			toast.showToast("请选择支付方式");
			return;
		}
		// The store has to be chosen again after every data refresh, because setMarketList clears
		// both fields.
		if(TextUtils.isEmpty(marketName) || TextUtils.isEmpty(marketId)){
			toast.showToast("请选择距离您最近的超市网点为您配送");
			return;
		}
		// Order creation is asynchronous; payment starts only in the callback, once the order
		// number has arrived.
		goAddOrder();
	}

	/*
	 * 获取结果
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves every field unchanged.
		if(resultCode == RESULT_OK){
			if(requestCode == 1){// 地址
				addressId = data.getStringExtra("msg4");				
				// A new non-zero address id makes getData set isFlushMoney, so only prices,
				// address, stores and coupon text are refreshed.
				getData();
			}else if(requestCode == 2){// 支付、配送方式
				String payName = data.getStringExtra("msg1");				
				payId = data.getStringExtra("msg2");				
				// A payment choice only updates payId and its label; prices are not requested
				// again.
				setPayAndSend(payId,payName);
			}else if(requestCode == 3){// 优惠券
				couponItemId = data.getStringExtra("msg3");// 金额应该重新计算
				// Prices are requested again with the new coupon id.
				getData();
			}else if(requestCode == 4){
				//选择超市
				marketId = data.getStringExtra("msg1");
				marketName = data.getStringExtra("msg2");
				tvSuperMarket.setText(marketName);
				isSelectMarket = true;
			}
		}
	}

	/**
	 * 获得数据
	 */
	private void getData() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userAccount", getMyApplication().getUserName());
		// City is stored as text split on ":". The part after the first colon is sent as cityCode,
		// e.g. "name:42" gives "42"; text with no colon, empty text or "null" gives "".
		String cityStr = getMyApplication().getCity();
		if(TextUtils.isEmpty(cityStr) || "null".equals(cityStr)){
			params.put("cityCode", "");
		}else{
			String[] temp = cityStr.split(":");
			if(temp.length > 1){
				params.put("cityCode", getMyApplication().getCity().split(":")[1]);//城市ID
			}else{
				params.put("cityCode", "");//城市ID
			}
		}		
		params.put("ShoppingCartList", selectProduct);// 商品列表

		// A non-empty id other than "0" is parsed to an int. isFlushMoney is never reset, so once
		// an address or coupon is sent, every later reply takes the refresh branch.
		if(addressId == null || "".equals(addressId) || "0".equals(addressId)){
			params.put("addressId", 0);
		}else{			
			isFlushMoney = true;
			params.put("addressId", Integer.parseInt(addressId));
		}
		if(couponItemId == null || "".equals(couponItemId) || "0".equals(couponItemId)){
			params.put("couponItemId", 0);
		}else{
			isFlushMoney = true;
			params.put("couponItemId", Integer.parseInt(couponItemId));
		}

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/AddOrderInformation");
		queue.setCallBack(callBack);
		queue.setWhat(WHAT_GET_DATA);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}
	/**
	 * 准备生成订单
	 */
	private void goAddOrder(){
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		// Unlike getData, the ids are sent as strings here.
		params.put("addressId", addressId);
		params.put("invoiceTitle", etInvoice.getText().toString().trim());
		params.put("payTypeId",payId);
		params.put("shoppingCartList", selectProduct);// 商品列表
		// The coupon id is sent whenever it is non-empty, so a "0" left after a cancel is sent as
		// well.
		if (!TextUtils.isEmpty(couponItemId)) {//优惠券id
			params.put("couponItemId", couponItemId);
		}
		// marketId is known to be non-empty here, because goSubmit checked it.
		params.put("storesId", marketId);//超市id
		params.put("Remark", etNote.getText().toString().trim());//备注

		// 创建请求
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/AddOrderDetail");
		queue.setCallBack(callBack);
		queue.setWhat(WHAT_GO_SUBMIT);
		Log.e("=====>", new JsonMapOrListJsonMap2JsonUtil().map2Json(params));
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}
	/**
	 * 返回数据
	 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {		
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// A failed request shows the network error. The dismiss at the end runs for every
			// reply to this callback.
			if (entity.isOk()) {
				if (WHAT_GET_DATA == entity.what) {
					// Replies that fail this check are not applied to the screen.
					if(ShowGetDataError.isOkAndCodeIsNot1(
							MyShoppingAddOrderActivity.this, entity.getInfo())){
						// The label is redrawn before the data so it matches the couponItemId that
						// was sent.
						refrushCouponText();
						setData(JsonParseHelper.getJsonMap_JsonMap(entity.getInfo(),
								"Info"));
					}

				} else if (WHAT_GO_SUBMIT == entity.what) {
					if (ShowGetDataError.isOkAndCodeIsNot1(MyShoppingAddOrderActivity.this,
							entity.getInfo())) {
						List<JsonMap<String, Object>> info = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						// Only the first Info entry is used; its OrderNum and ActualPayPrice are
						// kept for the payment step and the result screen.
						if (info.size() > 0) {
							payNumber = info.get(0).getStringNoNull("OrderNum");
							ActualPayPrice = info.get(0).getStringNoNull("ActualPayPrice");
							goPaymoney();
						}
					}
				} else if(WHAT_CANCEL_COUPON == entity.what){
					if (ShowGetDataError.isOkAndCodeIsNot1(MyShoppingAddOrderActivity.this,
							entity.getInfo())) {
						List<JsonMap<String, Object>> info = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						if(info.size()>0){
							// "0" means no coupon to both refrushCouponText and getData.
							couponItemId = "0";
							refrushCouponText();
							setMoneyInfo(info.get(0));
						}
					}
				}
			} else {
				ShowGetDataError.showNetError(MyShoppingAddOrderActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	/**
	 * 是否已选择过超市网点
	 */
	private boolean isSelectMarket = false;

	/**
	 * 设置数据
	 */
	private void setData(JsonMap<String, Object> data) {
		// 异常
		if(data.size() < 4){
			// A reply with fewer than four keys is shown as a network error, and nothing on screen
			// changes.
			ShowGetDataError.showNetError(MyShoppingAddOrderActivity.this);
			return;
		}
		// Refresh mode keeps the product list and payment method. The item list and default
		// payment are set only on the first fill.
		if(isFlushMoney){
			setMoneyInfo(data.getJsonMap("ShoppingCartHeaderInfo"));
			setAddressInfo(data.getJsonMap("DeliveryAddress"));
			setMarketList(data.getList_JsonMap("StoresList"));
			// 赠送优惠券
			CouponItemStr = data.getStringNoNull("CouponItemStr");
		}else{
			setAddressInfo(data.getJsonMap("DeliveryAddress"));
			// 商品列表
			setProductList(data.getList_JsonMap("ShoppingCartList"));
			// 超市列表
			setMarketList(data.getList_JsonMap("StoresList"));
			// 支付 配送方式
			JsonMap<String, Object> payInfo = data.getJsonMap("GetpayType");
			// The server's default payment type replaces payId only in the full-fill branch.
			setPayAndSend(payInfo.getStringNoNull("Id"), 
					payInfo.getStringNoNull("Name"));
			// 价格信息
			setMoneyInfo(data.getJsonMap("ShoppingCartHeaderInfo"));
			// 赠送优惠券
			CouponItemStr = data.getStringNoNull("CouponItemStr");
		}
	}

	/**
	 * 地址
	 */
	private void setAddressInfo(JsonMap<String, Object> addressInfo) {
		// An empty map shows the no-address panel; the id and text fields below are read in both
		// cases.
		if(addressInfo.isEmpty()){
			llAddressYes.setVisibility(View.GONE);
			llAddressNo.setVisibility(View.VISIBLE);
		}else{
			llAddressNo.setVisibility(View.GONE);
			llAddressYes.setVisibility(View.VISIBLE);
		}
		addressId = addressInfo.getStringNoNull("id");
		tvUser.setText(addressInfo.getStringNoNull("consignee"));
		tvPhone.setText(addressInfo.getStringNoNull("phone"));
		tvAddress.setText(addressInfo.getStringNoNull("consigneeAddress"));
	}

	/**
	 * 商品列表
	 */
	private void setProductList(List<JsonMap<String, Object>> listPro) {
		//配送方式ID
		DistributionId = listPro.get(0).getStringNoNull("DistributionId");
		// The delivery id comes from the first item only and is later passed to the payment
		// picker. The adapter binds each item's name, picture and amount to the three row views,
		// in that order.
		BaseAdapter adapter = new ShoppingAddOrderAdapter(this,
				listPro, R.layout.item_addorder_prolist,
				new String[] { "ProductSaleName", "ProductPic", "Amount" },
				new int[] { R.id.i_s_a_o_tv_productname,
						R.id.i_s_pl_aiv_pic1, R.id.i_s_a_o_tv_productnum },
						0, "false");
		lvnsProlist.setAdapter(adapter);
	}

	/**
	 * 超市列表
	 */
	private void setMarketList(List<JsonMap<String, Object>> listMarket) {
		// Every refresh replaces the store list and clears the selection, even if the previous
		// store is still listed.
		this.listMarket = listMarket;
		tvSuperMarket.setText(getString(R.string.addorder_select_supermarket));
		marketId = "";
		marketName = "";
	}

	/**
	 * 默认支付 配送方式
	 */
	private void setPayAndSend(String payId, String payName) {
		// Only sets the field and the label; it serves both the server default and the picker
		// result.
		this.payId = payId;
		tvPayWay.setText(payName);
	}

	/**
	 * 价格信息
	 */
	private void setMoneyInfo(JsonMap<String, Object> moneyInfo) {
		// 商品总价
		tvMoneyProduct.setText(getString(R.string.money_sign)
				+ fmt.format(Double.valueOf(moneyInfo.getStringNoNull("TotalPrice", "0"))));
		//配送费
		tvMoneyFreight.setText("+ "+getString(R.string.money_sign)
				+ fmt.format(Double.valueOf(moneyInfo.getStringNoNull("FreightPrice", "0"))));
		// 活动满减
		if(TextUtils.isEmpty(moneyInfo.getStringNoNull("OrderEventDiscountMoney", "0"))
				|| "null".equals(moneyInfo.getStringNoNull("OrderEventDiscountMoney", "0"))
				|| "0".equals(moneyInfo.getStringNoNull("OrderEventDiscountMoney", "0"))){
			// The discount row is hidden when the value is empty, "null" or exactly "0"; a value
			// such as "0.00" still shows the row. Missing keys fall back to "0".
			rlMoneyActive.setVisibility(View.GONE);
		}else{
			rlMoneyActive.setVisibility(View.VISIBLE);
			tvMoneyActive.setText("- "+getString(R.string.money_sign)
					+ fmt.format(Double.valueOf(moneyInfo.getStringNoNull("OrderEventDiscountMoney", "0"))));
		}
		// 优惠卷
		if(TextUtils.isEmpty(moneyInfo.getStringNoNull("CouponDiscountMoney", "0"))
				|| "null".equals(moneyInfo.getStringNoNull("CouponDiscountMoney", "0"))
				|| "0".equals(moneyInfo.getStringNoNull("CouponDiscountMoney", "0"))){
			// Same rule as the event discount: only empty, "null" or exactly "0" hides the coupon
			// row.
			rlMoneyCoupon.setVisibility(View.GONE);
		}else{
			rlMoneyCoupon.setVisibility(View.VISIBLE);
			tvMoneyCoupon.setText("- "+getString(R.string.money_sign)
					+ fmt.format(Double.valueOf(moneyInfo.getStringNoNull("CouponDiscountMoney", "0"))));
		}
		// 支付金额
		tvMoneyCount.setText(getString(R.string.money_sign)
				+ fmt.format(Double.valueOf(moneyInfo.getStringNoNull("ActualPayPrice", "0"))));
	}

	/**********************************************************************
	 * 支付相关
	 *********************************************************************/
	// alipay 支付
	private UsedMobileSecurePayHelper alipayHelper;

	/**
	 * 按所选支付方式支付
	 */
	private void goPaymoney() {
		// Case 1 takes the Alipay path, 4 sends the goPayByCash request, 3 and 11 go straight to
		// the result screen as unpaid, and any other id does nothing.
		switch (Integer.parseInt(payId)) {
		case 1:
			// If partner and seller are already set, payment starts at once; otherwise initAlipay
			// loads the settings first and then pays.
			if(!"".equals(Keys.DEFAULT_PARTNER) && !"".equals(Keys.DEFAULT_SELLER)){
				goPayAlipay(payNumber, JsonParseHelper.getList_JsonMap(selectProJson), 
						Double.parseDouble(ActualPayPrice));
			}else{
				initAlipay();
			}
			break;
		case 4:
			goPayByCash(payNumber);
			break;
		case 11:
			// goResult already calls finish, so this screen closes either way.
			goResult(false);
			finish();
			break;
		case 3:
			goResult(false);
			finish();
			break;
		default:
			break;
		}
	}


	/**
	 * 支付宝信息初始化
	 */
	private void initAlipay() {
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetWebAlipayConfig");
		// The config request sends an empty parameter map.
		queue.setParams(new HashMap<>());
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					List<JsonMap<String, Object>> info = JsonParseHelper
							.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
					if (info.size() == 0) {
						toast.showToast(R.string.neterror);
					} else {
						JsonMap<String, Object> config = info.get(0);
						// The server config is copied into the Confing statics and then mirrored
						// into Keys, which goPaymoney and goPayAlipay check on later payments.
						Confing.PayPartnerID = config
								.getStringNoNull("PartnerID");
						Confing.PaySellerNo = config
								.getStringNoNull("SellerNo");
						Confing.PayPrivateKey = config
								.getStringNoNull("PrivateKey");
						Confing.RSA_ALIPAY_PUBLIC = config
								.getStringNoNull("AlipayPublicKey");
						Confing.PayNotifyUrl = config
								.getStringNoNull("NotifyUrl");
						// 30 and 10 are the fallbacks used when these keys are missing from the
						// reply.
						Confing.ValidationCodeEffectionTime = config.getInt(
								"ValidationCodeEffectionTime", 30);
						Confing.PageSize = config.getInt("PageSize", 10);
						Keys.PRIVATE = Confing.PayPrivateKey;
						Keys.DEFAULT_PARTNER = Confing.PayPartnerID;
						Keys.DEFAULT_SELLER = Confing.PaySellerNo;
						Keys.URL = Confing.PayNotifyUrl;
						Keys.PUBLIC = Confing.RSA_ALIPAY_PUBLIC;
						// Payment runs only after the settings arrive, with the same order number
						// and amount.
						goPayAlipay(payNumber, 
								JsonParseHelper.getList_JsonMap(selectProJson), 
								Double.parseDouble(ActualPayPrice));
					}
				} else {
					toast.showToast(R.string.neterror);
				}
			}
		});
		getDataUtil.getData(queue);
	}
	
	/**
	 * 单次支付
	 * 
	 * @param orderNum
	 *            单号
	 * @param prodectData
	 *            产品
	 * @param money
	 *            金额
	 */
	private void goPayAlipay(final String orderNum, List<JsonMap<String, Object>> prodectData, 
			final double money) {
		// 拼订单名
		String proListStr = "";
		// Product names are joined with commas and the trailing comma is cut off, e.g. items "A"
		// and "B" give "A,B".
		for (JsonMap<String,Object> jsonMap : prodectData) {
			proListStr += jsonMap.getStringNoNull("ProductSaleName")+",";
		}
		proListStr = proListStr.substring(0, proListStr.length()-1);
		
		// Without a private key the payment goes through getPayData; with one the helper pays
		// directly. Both paths report to AlipayCallBack.
		if(TextUtils.isEmpty(Keys.PRIVATE)){			
			getPayData(orderNum, proListStr, money, AlipayCallBack);
		}else{			
			alipayHelper.play(orderNum, proListStr, money, AlipayCallBack);
		}
	}
	
	/**
	 * 支付宝判断状态回调
	 */
	private UsedMobileSecurePayHelper.IPayCallBack AlipayCallBack = new UsedMobileSecurePayHelper.IPayCallBack() {
		@Override
		public void payed(boolean isOK, String result) {
			// Either outcome opens the result screen with the success flag and closes this screen.
			if( isOK ){
				goResult(true);
				finish();
			}else{
				goResult(false);
				finish();
			}
		}
	};
	/**
	 * 货到付款 
	 */
	private void goPayByCash(String ordernum) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		// Only the user name and order number are sent; the server works out the amount.
		params.put("ordernum", ordernum);

		// 创建请求
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/Getpaymoney");
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				loadingToast.dismiss();
				if (entity.isOk()) {
					String msg = JsonParseHelper.getAttribute(entity.getInfo(),
							new String[] { "Msg" });
					// Success is decided by an exact match of Msg against a fixed text. Any other
					// message is shown to the user and reported as a failure.
					if(msg.equals("支付成功")){
						goResult(true);
					}else{
						toast.showToast(msg);
						goResult(false);
					}
				} else {
					// On a network failure the user sees a message and stays on this screen,
					// without the result screen.
					toast.showToast(R.string.neterror);
				}
			}
		});
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}
	/**
	 * 跳转到支付结果页
	 * 
	 * @param isSuccess
	 */
	private void goResult(boolean isSuccess) {
		Intent intent = new Intent(this,ShoppingPayResultActivity.class);
		intent.putExtra("msg1", payNumber);
		intent.putExtra("msg2", isSuccess);
		// The amount is the payable label minus its first character, the money sign added in
		// setMoneyInfo, so that label must be filled before payment.
		intent.putExtra("msg3", tvMoneyCount.getText().toString().substring(1));
		intent.putExtra("msg4", payId);
		startActivity(intent);
		// This screen closes as soon as the result screen starts.
		finish();
	}
}
