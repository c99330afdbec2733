/*
 * Loads one order from the server and shows it on a detail screen with up to two action buttons.
 * onCreate reads the order number and the isPointMall flag from the intent and calls
 * getData_orderDetail. That call passes the first "Info" record to flushOrderDetail, which fills
 * the views, stores the payment inputs (PayTypeId, ActualPayPrice, proList) and labels the buttons
 * from the order's "Button" flags. GoFunctionClick picks an action by the clicked button's text,
 * so those labels link what is shown to what is done. Cancel, receive and return share one
 * callback told apart by what codes, and every action reloads the detail afterwards.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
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
import so.shanku.youmeigou.adapter.OrderDetilAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.ListViewNoScroll;
import so.shanku.youmeigou.view.MyDialog;

/**
 * 订单详情activity界面
 *
 */
public class MyOrderDetailActivity extends AymActivity {
	/**
	 * Shown or hidden together with lltemp, depending on how many button flags the order carries.
	 */
	@ViewInject(id = R.id.order_detail_ll_btnfuns)
	private LinearLayout llFunBtns;
	@ViewInject(id = R.id.orderdetail_tv_orderstatus)
	private TextView tvOrderStatus;
	@ViewInject(id = R.id.orderdetail_tv_sendway)
	private TextView tvSendWay;
	@ViewInject(id = R.id.orderdetail_tv_paystatus)
	private TextView tvPayStatus;
	@ViewInject(id = R.id.orderdetail_tv_rejectreason)
	private TextView tvRejectReason;
	@ViewInject(id = R.id.orderdetail_tv_ordernumber)
	private TextView tvOrderNumber;
	@ViewInject(id = R.id.orderdetail_tv_payway)
	private TextView tvPayWay;
	@ViewInject(id = R.id.orderdetail_tv_user)
	private TextView tvUser;
	@ViewInject(id = R.id.orderdetail_tv_phone)
	private TextView tvPhone;
	@ViewInject(id = R.id.orderdetail_tv_address)
	private TextView tvAddress;
	@ViewInject(id = R.id.orderdetail_tv_note)
	private TextView tvNote;
	@ViewInject(id = R.id.orderdetail_tv_productmoney)
	private TextView tvProductMoney;
	@ViewInject(id = R.id.orderdetail_tv_freight)
	private TextView tvFreight;
	@ViewInject(id = R.id.orderdetail_tv_realmoney)
	private TextView tvRealMoney;
	@ViewInject(id = R.id.orderdetail_tv_ordertime)
	private TextView tvOrderTime;
	@ViewInject(id = R.id.orderdetail_tv_shopname)
	private TextView tvShopName;
	@ViewInject(id = R.id.orderdetail_tv_shopaddress)
	private TextView tvShopAddress;
	@ViewInject(id = R.id.orderdetail_tv_shoptel)
	private TextView tvShopTel;
	@ViewInject(id = R.id.orderdetail_tv_ordertype)
	private TextView tvOrderType;
	@ViewInject(id = R.id.orderdetail_tv_changecode)
	private TextView tvChangeCode;
	@ViewInject(id = R.id.orderdetial_tv_market)
	private TextView tvExchangeStore;
	@ViewInject(id = R.id.orderdetial_tv_time)
	private TextView tvExchangeTime;
	@ViewInject(id = R.id.orderdetail_tv_coupon)
	private TextView tvCouponMoney;
	@ViewInject(id = R.id.orderdetail_tv_invoice)
	private TextView tvInvoice;
	@ViewInject(id = R.id.orderdetail_ll_temp)
	private LinearLayout lltemp;
	@ViewInject(id = R.id.orderdetail_ll_rejectorder)
	private LinearLayout llReject;
	@ViewInject(id = R.id.orderdetail_ll_shop)
	private LinearLayout llShop;
	@ViewInject(id = R.id.orderdetail_rl_address)
	private RelativeLayout rlAddress;
	@ViewInject(id = R.id.orderdetail_ll_invoice)
	private LinearLayout llInvoice;
	@ViewInject(id = R.id.ll_ordertype)
	private LinearLayout llOrderType;// 订单类型所在的线性布局
	@ViewInject(id = R.id.ll_changecode)
	private LinearLayout llChangeCode;// 兑换码所在的线性布局
	@ViewInject(id = R.id.ll_market)
	private LinearLayout llMarket;// 兑换超市所在的线性布局
	@ViewInject(id = R.id.rl_coupon)
	private RelativeLayout rlCoupon;// 优惠券所在的相对布局

	/**
	 * Raw intent extra: only the exact text "true" selects the points-mall layout and requests.
	 * null or any other value takes the normal-order branches.
	 */
	private String isPointMall;

	/**
	 * The annotation wires item clicks by name to proListItemClick, so renaming that method breaks
	 * the link.
	 */
	@ViewInject(id = R.id.orderdetail_lvns_products, itemClick = "proListItemClick")
	private ListViewNoScroll lvnsProducts;

	/**
	 * Both buttons route clicks to GoFunctionClick by name. The action taken depends only on the
	 * label flushOrderDetail gave the button.
	 */
	@ViewInject(click = "GoFunctionClick", id = R.id.orderdetail_btn_function1)
	private Button btnFun1;
	@ViewInject(click = "GoFunctionClick", id = R.id.orderdetail_btn_function2)
	private Button btnFun2;

	/**
	 * Backing list of the adapter. proListItemClick indexes it by position, so it must stay the
	 * same list the adapter was built with.
	 */
	private List<JsonMap<String, Object>> data_proList;
	/**
	 * Read from the same "OrderDetailVOList" key as data_proList on each flush.
	 * usedMobileSecurePay joins its product names.
	 */
	private List<JsonMap<String, Object>> proList;
	private BaseAdapter adapter_proList;
	private String orderNumber;// 订单编号

	/**
	 * Kept as text and parsed to a double only when the mobile-pay branch of goPay runs, so it
	 * must hold numeric text by then.
	 */
	private String ActualPayPrice;
	/**
	 * Overwritten on every flush. It selects the goPay branch, and the value 11 makes
	 * flushOrderDetail grey out and disable the pay button.
	 */
	private int PayTypeId;

	/**
	 * The two extras must be read before getData_orderDetail, because its request sends both
	 * orderNumber and isPointMall.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorderdetail);
		initActivityTitle(R.string.shopping_order_detail_title, true);
		orderNumber = getIntent().getStringExtra("msg1");
		isPointMall = getIntent().getStringExtra("isPointMall");
		getData_orderDetail();
		// The helper is bound to this activity and must exist before a pay click reaches
		// usedMobileSecurePay through helper.play.
		helper = new UsedMobileSecurePayHelper(this);

	}

	private UsedMobileSecurePayHelper helper;
	/**
	 * Both outcomes reload the order detail, so the status and buttons match the server whatever
	 * the payment result. The result string is not used.
	 */
	UsedMobileSecurePayHelper.IPayCallBack callBack2 = new UsedMobileSecurePayHelper.IPayCallBack() {

		@Override
		public void payed(boolean isOK, String result) {
			if (isOK) {
				getData_orderDetail();
			} else {
				getData_orderDetail();
			}
		}
	};

	/**
	 * Kept as a field so dialogBtnClickCallBack can dismiss the same dialog instance that
	 * cancelOrder created.
	 */
	private MyDialog myDialog;

	/** 刷新订单详情 **/
	private void flushOrderDetail(JsonMap<String, Object> info) {
		tvOrderNumber.setText(info.getStringNoNull("OrderNum"));
		tvOrderStatus.setText(info.getStringNoNull("OrderStatus"));
		tvSendWay.setText(info.getStringNoNull("DistributionStr"));
		// 积分商城订单需显示订单类型，全积分订单另显示兑换码
		if ("true".equals(isPointMall)) {
			// Exact match on the full-points order type. Only that type shows the exchange code,
			// and only when OrderStatus also equals the completed text does it show the exchange
			// store and time.
			if (info.getStringNoNull("OrderType").equals("全积分商品订单")) {
				llChangeCode.setVisibility(View.VISIBLE);
				tvChangeCode.setText(info.getStringNoNull("VerificationCode"));

				if (info.getStringNoNull("OrderStatus").equals("订单完成")) {
					llMarket.setVisibility(View.VISIBLE);
					tvExchangeStore.setText("兑换超市："
							+ info.getStringNoNull("ExchangeStore"));
					tvExchangeTime.setText("兑换时间："
							+ info.getStringNoNull("ExchangeTime"));
				} else {
					llMarket.setVisibility(View.GONE);
				}
			} else {
				llChangeCode.setVisibility(View.GONE);
				llMarket.setVisibility(View.GONE);
			}
			llOrderType.setVisibility(View.VISIBLE);
			tvOrderType.setText(info.getStringNoNull("OrderType"));
			// An empty Consignee or the literal text "null" hides the address block for points
			// orders. Normal orders always show it.
			if (TextUtils.isEmpty(info.getStringNoNull("Consignee"))
					|| "null".equals(info.getStringNoNull("Consignee"))) {
				rlAddress.setVisibility(View.GONE);
			} else {
				tvUser.setText(info.getStringNoNull("Consignee"));
				tvPhone.setText(info.getStringNoNull("Tel"));
				tvAddress.setText(info.getStringNoNull("Address"));
				rlAddress.setVisibility(View.VISIBLE);
			}
		} else {
			llMarket.setVisibility(View.GONE);
			llOrderType.setVisibility(View.GONE);
			llChangeCode.setVisibility(View.GONE);
			rlAddress.setVisibility(View.VISIBLE);
			tvUser.setText(info.getStringNoNull("Consignee"));
			tvPhone.setText(info.getStringNoNull("Tel"));
			tvAddress.setText(info.getStringNoNull("Address"));
		}
		// 超市信息
		String shopName = info.getStringNoNull("StoreName");
		String shopAddr = info.getStringNoNull("StoreAddress");
		String shopTel = info.getStringNoNull("StorePhone");
		// Same empty or "null" test as for the consignee. Without a store name the whole store
		// block is hidden, even if address or phone are present.
		if (TextUtils.isEmpty(shopName) || shopName.equals("null")) {
			llShop.setVisibility(View.GONE);
		} else {
			tvShopName.setText("超市名称：" + shopName);
			tvShopAddress.setText("超市地址：" + shopAddr);
			tvShopTel.setText("超市电话：" + shopTel);
			llShop.setVisibility(View.VISIBLE);
		}
		// 拒单原因
		if (TextUtils.isEmpty(info.getStringNoNull("RefuseReason"))
				|| info.getStringNoNull("RefuseReason").equals("null")) {
			// Shown only when RefuseReason is neither empty nor the literal "null".
			llReject.setVisibility(View.GONE);
		} else {
			llReject.setVisibility(View.VISIBLE);
			tvRejectReason.setText("拒单理由:"
					+ info.getStringNoNull("RefuseReason"));
		}
		// The adapter is rebuilt on every flush, so a reload after any action replaces the product
		// list instead of appending to it.
		setAdapter_productList(info.getList_JsonMap("OrderDetailVOList"));
		if (TextUtils.isEmpty(info.getStringNoNull("Remark"))
				|| info.getStringNoNull("Remark").equals("null")) {
			// Falls back to the fixed "no remark" text for an empty or "null" Remark.
			tvNote.setText("暂无备注");
		} else {
			tvNote.setText(info.getStringNoNull("Remark"));
		}
		if (TextUtils.isEmpty(info.getStringNoNull("Invoice"))) {
			// Unlike the fields above, only emptiness is tested here, so an Invoice value of
			// "null" would be shown as text.
			llInvoice.setVisibility(View.GONE);
		} else {
			llInvoice.setVisibility(View.VISIBLE);
			tvInvoice.setText(info.getStringNoNull("Invoice"));
		}
		tvPayWay.setText(info.getStringNoNull("PayTypeStr"));
		tvPayStatus.setText(info.getStringNoNull("PayStatus"));

		// Read here so that both the pay-button styling below and a later goPay call use this
		// order's pay type.
		PayTypeId = info.getInt("PayTypeId");
		// The payment amount is RealTotal, the amount shown as due. proList is kept so the payment
		// can list the product names.
		ActualPayPrice = info.getStringNoNull("RealTotal");
		proList = info.getList_JsonMap("OrderDetailVOList");
		// Points-mall price text uses only the first product's PointUserPrice. A full-points order
		// with PointUserPrice "500" shows "500积分". Any other points order with "200" and
		// ProTotalMoney "12.5" shows "200积分+" plus the money sign and "12.50".
		if ("true".equals(isPointMall)) {
			if (info.getStringNoNull("OrderType").equals("全积分商品订单")) {
				List<JsonMap<String, Object>> tempList = info
						.getList_JsonMap("OrderDetailVOList");
				if (tempList != null && tempList.size() > 0) {
					tvProductMoney.setText(tempList.get(0).getStringNoNull(
							"PointUserPrice")
							+ "积分");
				} else {
					// An empty or missing product list shows the money sign followed by "0.00",
					// since formatting 0 with "0.00" gives that text.
					tvProductMoney.setText(getString(R.string.money_sign)
							+ new DecimalFormat("0.00").format(Double
									.valueOf("0")));
				}
			} else {
				List<JsonMap<String, Object>> tempList = info
						.getList_JsonMap("OrderDetailVOList");
				if (tempList != null && tempList.size() > 0) {
					tvProductMoney.setText(tempList.get(0).getStringNoNull(
							"PointUserPrice")
							+ "积分+"
							+ getString(R.string.money_sign)
							+ new DecimalFormat("0.00").format(Double
									.valueOf(info
											.getStringNoNull("ProTotalMoney"))));
				} else {
					tvProductMoney.setText(getString(R.string.money_sign)
							+ new DecimalFormat("0.00").format(Double
									.valueOf("0")));
				}

			}

		} else {
			// Normal orders format ProTotalMoney to two decimals, so "3" becomes "3.00" and "12.5"
			// becomes "12.50". Double.valueOf requires the field to be numeric text.
			tvProductMoney.setText(getString(R.string.money_sign)
					+ new DecimalFormat("0.00").format(Double.valueOf(info
							.getStringNoNull("ProTotalMoney"))));
		}

		if ("true".equals(isPointMall)) {
			// Points-mall orders hide the coupon row. Otherwise it shows cash_minus, the money
			// sign and CouponDiscount to two decimals, so "5" becomes "5.00".
			rlCoupon.setVisibility(View.GONE);
		} else {
			rlCoupon.setVisibility(View.VISIBLE);
			tvCouponMoney.setText(getString(R.string.cash_minus)
					+ getString(R.string.money_sign)
					+ new DecimalFormat("0.00").format(Double.valueOf(info
							.getStringNoNull("CouponDiscount"))));
		}

		// Freight is shown for every order type, prefixed with cash_add and the money sign and
		// formatted like the other amounts.
		tvFreight.setText(getString(R.string.cash_add)
				+ getString(R.string.money_sign)
				+ new DecimalFormat("0.00").format(Double.valueOf(info
						.getStringNoNull("Freight"))));
		// Shows the same RealTotal value that ActualPayPrice keeps for payment.
		tvRealMoney.setText(getString(R.string.money_sign)
				+ new DecimalFormat("0.00").format(Double.valueOf(info
						.getStringNoNull("RealTotal"))));
		tvOrderTime.setText(info.getStringNoNull("CreateTime"));

		/*** 根据不同情况显示不同类型的下单按钮样式 *****/
		String temp;
		// Collects the names of flags read as true, each followed by ":", such as
		// "IsCancel:IsPay:". Names follow the order in which the server's pairs arrive, not the
		// order of the checks below.
		StringBuffer sb = new StringBuffer();
		String showorderBtntemp = info.getStringNoNull("Button");
		// The Button field is read as a flat JSON object held in a string, such as
		// {"IsCancel":true,"IsPay":false}. The first and last characters (the braces) are cut off
		// and the rest is split on commas, so no value may itself contain a comma or a colon. An
		// empty or missing object gives no buttons.
		String[] arrayShowBtn = showorderBtntemp.length() < 2 ? new String[0] : showorderBtntemp.substring(1,
				showorderBtntemp.length() - 1).split(",");
		// A fresh one-entry map per pair, so each check below looks only at the key of the pair
		// being read.
		JsonMap<String, Object> itemJmShowBtn;
		String[] aplitstring;
		for (String stringItem : arrayShowBtn) {
			itemJmShowBtn = new JsonMap<String, Object>();
			// A pair without a colon splits into one part and is skipped by the length test below.
			aplitstring = stringItem.split(":");
			if (aplitstring.length < 2) {
				continue;
			}
			// Cuts the first and last character off the key to drop its quotes, so "\"IsPay\""
			// becomes "IsPay". The value stays as text, such as "true".
			itemJmShowBtn.put(aplitstring[0].substring(1,
					aplitstring[0].length() - 1), aplitstring[1]);
			if (itemJmShowBtn.getBoolean("IsCancel")) {
				sb.append("IsCancel:");

			}
			if (itemJmShowBtn.getBoolean("IsPay")) {
				sb.append("IsPay:");
			}
			if (itemJmShowBtn.getBoolean("IsRefundMoney")) {
				sb.append("IsRefundMoney:");
			}
			if (itemJmShowBtn.getBoolean("IsSeeLogistics")) {
				sb.append("IsSeeLogistics:");
			}
			if (itemJmShowBtn.getBoolean("IsCinfirmReceipt")) {
				sb.append("IsCinfirmReceipt:");
			}
			if (itemJmShowBtn.getBoolean("IsSalesReturn")) {
				sb.append("IsSalesReturn:");
			}
			if (itemJmShowBtn.getBoolean("IsReturnGoods")) {
				sb.append("IsReturnGoods:");
			}
			if (itemJmShowBtn.getBoolean("IsShowReject")) {
				sb.append("IsShowReject:");
			}
			if (itemJmShowBtn.getBoolean("IsArefundDetails")) {// 是否显示退款详情
				sb.append("IsArefundDetails:");
			}
			if (itemJmShowBtn.getBoolean("IsPingJia")) {
				sb.append("IsPingJia:");
			}
			if (itemJmShowBtn.getBoolean("IsAlreadyPingJia")) {
				sb.append("IsAlreadyPingJia:");
			}

		}
		// Empty when no listed flag was true. In that case the outer else hides the whole button
		// area.
		temp = sb.toString();
		if (!TextUtils.isEmpty(temp)) {
			// String.split drops the trailing empty piece, so "IsCancel:IsPay:" gives two names.
			// The array length equals the number of true flags, and only the first two are shown.
			String[] ShowButton = temp.split(":");
			if (ShowButton.length > 1) {
				lltemp.setVisibility(View.VISIBLE);
				llFunBtns.setVisibility(View.VISIBLE);
				// The first name labels btnFun1. A name that matches no branch leaves the button's
				// earlier label and style unchanged.
				if ("IsSalesReturn".equals(ShowButton[0])) {
					// Every branch resets background, text colour and enabled state, because an
					// earlier flush may have left this button greyed out by the PayTypeId 11 case.
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_applyreturngoods));
				} else if ("IsReturnGoods".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_returngoods));
				} else if ("IsRefundMoney".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_applyreturnmoney));
				} else if ("IsArefundDetails".equals(ShowButton[0])) {// 是否显示退款详情
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_returnmoneydetail));
				} else if ("IsCinfirmReceipt".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_receivegoods));
				} else if ("IsSeeLogistics".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_seelogistical));
				} else if ("IsShowReject".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_rejectreason));
				} else if ("IsCancel".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_cancelorder));
				} else if ("IsPay".equals(ShowButton[0]) && PayTypeId != 11) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if ("IsPay".equals(ShowButton[0]) && PayTypeId == 11) {// 该支付方式下支付按钮置灰
					// For pay type 11 the pay button still carries the "pay now" label but is
					// disabled and grey, so no click can reach goPay.
					btnFun1.setBackgroundResource(R.drawable.gray_round_corner_bg);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.TextColorWhite));
					btnFun1.setEnabled(false);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if ("IsPingJia".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_evaluate));
				} else if ("IsAlreadyPingJia".equals(ShowButton[0])) {
					
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_evaluate_already));
				}
				// The second name labels btnFun2 from the same table as btnFun1, including the
				// PayTypeId 11 grey-out.
				if ("IsSalesReturn".equals(ShowButton[1])) {
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun2.setEnabled(true);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_applyreturngoods));
				} else if ("IsReturnGoods".equals(ShowButton[1])) {
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun2.setEnabled(true);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_returngoods));
				} else if ("IsRefundMoney".equals(ShowButton[1])) {
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun2.setEnabled(true);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_applyreturnmoney));
				}else if ("IsArefundDetails".equals(ShowButton[1])) {// 是否显示退款详情
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun2.setEnabled(true);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_returnmoneydetail));
				} else if ("IsCinfirmReceipt".equals(ShowButton[1])) {
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun2.setEnabled(true);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_receivegoods));
				} else if ("IsSeeLogistics".equals(ShowButton[1])) {
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun2.setEnabled(true);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_seelogistical));
				} else if ("IsShowReject".equals(ShowButton[1])) {
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun2.setEnabled(true);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_rejectreason));
				} else if ("IsCancel".equals(ShowButton[1])) {
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun2.setEnabled(true);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_cancelorder));
				} else if ("IsPay".equals(ShowButton[1]) && PayTypeId != 11) {
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun2.setEnabled(true);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if ("IsPay".equals(ShowButton[1]) && PayTypeId == 11) { // 该支付方式下支付按钮置灰
					btnFun2.setBackgroundResource(R.drawable.gray_round_corner_bg);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.TextColorWhite));
					btnFun2.setEnabled(false);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if ("IsPingJia".equals(ShowButton[1])) {
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun2.setEnabled(true);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_evaluate));
				} else if ("IsAlreadyPingJia".equals(ShowButton[1])) {
					
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun2.setEnabled(true);
					btnFun2.setText(getString(R.string.shopping_allorder_item_parent_btn_evaluate_already));
				}
				// Both buttons are made visible only after their labels are set, so neither shows
				// with a stale label from a previous flush unless its name matched no branch.
				btnFun1.setVisibility(View.VISIBLE);
				btnFun2.setVisibility(View.VISIBLE);
			} else if (ShowButton.length == 1) {
				// A single true flag fills btnFun1 only.
				lltemp.setVisibility(View.VISIBLE);
				llFunBtns.setVisibility(View.VISIBLE);
				if ("IsSalesReturn".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_applyreturngoods));
				} else if ("IsReturnGoods".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_returngoods));
				} else if ("IsRefundMoney".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_applyreturnmoney));
				} else if ("IsArefundDetails".equals(ShowButton[0])) {// 是否显示退款详情
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_returnmoneydetail));
				} else if ("IsCinfirmReceipt".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_receivegoods));
				} else if ("IsSeeLogistics".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_seelogistical));
				} else if ("IsShowReject".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_rejectreason));
				} else if ("IsCancel".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_cancelorder));
				} else if ("IsPay".equals(ShowButton[0]) && PayTypeId != 11) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if ("IsPay".equals(ShowButton[0]) && PayTypeId == 11) {// 该支付方式下支付按钮置灰
					btnFun1.setBackgroundResource(R.drawable.gray_round_corner_bg);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.TextColorWhite));
					btnFun1.setEnabled(false);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if ("IsPingJia".equals(ShowButton[0])) {
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_evaluate));
				} else if ("IsAlreadyPingJia".equals(ShowButton[0])) {
					
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setTextColor(context.getResources().getColor(
							R.color.AppMainColor));
					btnFun1.setEnabled(true);
					btnFun1.setText(getString(R.string.shopping_allorder_item_parent_btn_evaluate_already));
				}
				btnFun1.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the space of btnFun2 in the layout, so btnFun1
				// stays in the same position.
				btnFun2.setVisibility(View.INVISIBLE);
			} else {
				lltemp.setVisibility(View.GONE);
				llFunBtns.setVisibility(View.GONE);
				btnFun1.setVisibility(View.GONE);
				btnFun2.setVisibility(View.GONE);
			}
		} else {
			// No true flags: the container, the wrapper and both buttons are hidden.
			lltemp.setVisibility(View.GONE);
			llFunBtns.setVisibility(View.GONE);
			btnFun1.setVisibility(View.GONE);
			btnFun2.setVisibility(View.GONE);
		}
	}

	/**
	 * Index 0 only dismisses. Index 1 dismisses and then sends the cancel request. Any other index
	 * is ignored.
	 */
	private MyDialog.MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialog.MyDialogBtnClickCallBack() {

		@Override
		public void bttonclick(int index) {
			switch (index) {
			case 0:
				myDialog.dismiss();
				break;
			case 1:
				myDialog.dismiss();
				goCancelOrder();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * These codes are set on the queue with setWhat and read back as entity.what in callBack, so
	 * each must stay distinct.
	 */
	public static final int what_cancelOrder = 1;
	public static final int what_receiveGoods = 2;
	public static final int what_orderReturn = 3;
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// This listener is shared by cancel, confirm receipt and return, and entity.what tells
			// them apart. Cancel reloads the order only when Msg is "ok", while receipt and return
			// reload on any successful reply.
			if (entity.isOk()) {
				// Only when ShowGetDataError.isOK accepts the reply is the request type examined.
				if (ShowGetDataError
						.isOK(MyOrderDetailActivity.this, entity.getInfo())) {
					if (entity.what == what_cancelOrder) {
						String msg = JsonParseHelper.getAttribute(
								entity.getInfo(), new String[] { "Msg" });
						// When the cancel reply's Msg is not "ok", nothing is shown and the order
						// is not reloaded.
						if ("ok".equals(msg)) {
							toast.showToast("取消订单成功");
							getData_orderDetail();
						}
					} else if (entity.what == what_receiveGoods) {
						getData_orderDetail();
					} else if (entity.what == what_orderReturn) {
						// For a return request, the server's Msg text is shown as a toast as it
						// arrives, before the reload.
						toast.showToast(JsonParseHelper.getAttribute(
								entity.getInfo(), new String[] { "Msg" }));
						getData_orderDetail();
					}
				}
			} else {
				ShowGetDataError.showNetError(MyOrderDetailActivity.this);
			}
			// The loading toast shown by goCancelOrder, goReceiveGoods and goOrderReturn is
			// dismissed here on every path.
			loadingToast.dismiss();
		}
	};

	/** 设置产品列表 **/
	private void setAdapter_productList(List<JsonMap<String, Object>> data) {
		// Stored so proListItemClick can map a clicked position back to its ProductId.
		data_proList = data;
		// Each entry's keys Path, ProductName, FactPrice and Amount fill the four item views in
		// the same order. isPointMall is passed through to the adapter.
		adapter_proList = new OrderDetilAdapter(this, data_proList,
				R.layout.item_shopping_addrder, new String[] { "Path",
						"ProductName", "FactPrice", "Amount" }, new int[] {
						R.id.i_s_pl_aiv_pic1, R.id.i_s_a_o_tv_productname,
						R.id.i_s_a_o_tv_productprice,
						R.id.i_s_a_o_tv_productnum }, 0, isPointMall);
		lvnsProducts.setAdapter(adapter_proList);
	}

	/** 查看该商品详情 **/
	public void proListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Points-mall orders open PointProductInfoActivity and others open MyProductInfoActivity.
		// Both receive the ProductId under "msg1", the same extra key this activity reads for its
		// order number.
		Intent intent = new Intent();
		if ("true".equals(isPointMall)) {
			intent.setClass(this, PointProductInfoActivity.class);
		} else {
			intent.setClass(this, MyProductInfoActivity.class);
		}
		intent.putExtra("msg1", data_proList.get(position)
				.getString("ProductId"));
		startActivity(intent);
	}

	/** 获取订单详情 **/
	private void getData_orderDetail() {
		// The loading toast is dismissed in the callback below on every path, whether the reply is
		// an error, an empty list or a record.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("orderNum", orderNumber);
		params.put("isPointMall", isPointMall);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetOrderByOrderNum");
		queue.setParamsNoJson(params);
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					// Replies rejected by isOkAndCodeIsNot1 leave the current views as they are.
					if (ShowGetDataError.isOkAndCodeIsNot1(
							MyOrderDetailActivity.this, entity.getInfo())) {
						List<JsonMap<String, Object>> list = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info");
						// An empty "Info" list is treated as a network error. When several records
						// arrive, only the first is shown.
						if (list.size() == 0) {
							ShowGetDataError
									.showNetError(MyOrderDetailActivity.this);
						} else {
							JsonMap<String, Object> info = list.get(0);
							flushOrderDetail(info);
						}
					}
				} else {
					ShowGetDataError.showNetError(MyOrderDetailActivity.this);
				}
				loadingToast.dismiss();
			}
		});
		getDataUtil.getData(queue);
	}

	/** 点击订单功能按钮 **/
	public void GoFunctionClick(View v) {
		// The action depends on the trimmed button text, so it only works while flushOrderDetail
		// and this method use the same string resources.
		Button btnFun = (Button) v;
		String btnText = btnFun.getText().toString().trim();
		if (getString(R.string.shopping_allorder_item_parent_btn_applyreturngoods)
				.equals(btnText)
				|| getString(
						R.string.shopping_allorder_item_parent_btn_applyreturnmoney)
						.equals(btnText)) {
			// Both apply-for-return and apply-for-refund labels send the same OrderReturn request.
			goOrderReturn();
		} else if (getString(R.string.shopping_allorder_item_parent_btn_returngoods)
						.equals(btnText)
				|| getString(R.string.shopping_allorder_item_parent_btn_returnmoneydetail).equals(btnText)) {
		} else if (getString(R.string.shopping_allorder_item_parent_btn_receivegoods)
				.equals(btnText)) {
			goReceiveGoods();
		} else if (getString(R.string.shopping_allorder_item_parent_btn_seelogistical)
				.equals(btnText)
				|| getString(R.string.shopping_allorder_item_parent_btn_rejectreason)
						.equals(btnText)) {
		} else if (getString(R.string.shopping_allorder_item_parent_btn_cancelorder)
				.equals(btnText)) {
			// Cancelling goes through a confirmation dialog first. The request is sent only from
			// the dialog's index 1 callback.
			cancelOrder();
		} else if (getString(R.string.shopping_allorder_item_parent_btn_paynow)
				.equals(btnText)) {
			// Uses the PayTypeId stored by the last flush, so a reload that changes the pay type
			// changes the branch taken.
			goPay(PayTypeId);
		}else if (getString(R.string.shopping_allorder_item_parent_btn_evaluate).equals(btnText)) {
			// Both the evaluate and already-evaluated labels open the same screen with the order
			// number as "msg1" and isPointMall as "msg2".
			Intent intent=new Intent(this ,OrderEvaluateActivity.class);
			intent.putExtra("msg1", orderNumber);
			intent.putExtra("msg2", isPointMall);
			startActivity(intent);
		}else if (getString(R.string.shopping_allorder_item_parent_btn_evaluate_already).equals(btnText)) {
			Intent intent=new Intent(this ,OrderEvaluateActivity.class);
			intent.putExtra("msg1", orderNumber);
			intent.putExtra("msg2", isPointMall);
			startActivity(intent);
		}
	}

	/** 商品付款，按支付方式处理 **/
	private void goPay(int PayTypeId) {
		// Only cases 1 and 4 send a payment. Cases 3, 5 and 9 show an unsupported notice, and any
		// other value does nothing.
		switch (PayTypeId) {
		case 1:
			// 支付宝移动支付
			if (checkMobileSecurePay()) {
				// ActualPayPrice is parsed here, so "25.5" becomes 25.5 as the amount passed to
				// the payment.
				usedMobileSecurePay(orderNumber, proList,
						Double.parseDouble(ActualPayPrice));
			}
			break;
		case 3:
			toast.showToast("暂不支持该支付方式");
			break;
		case 4:
			// 现金支付
			getData_pay(orderNumber);
			break;
		case 5:
			toast.showToast("暂不支持该支付方式");
			break;
		case 9:
			toast.showToast("暂不支持该支付方式");
			break;
		default:
			break;
		}
	}

	/** 检查支付宝服务是否可用，当前总是返回true **/
	private boolean checkMobileSecurePay() {
		return true;
	}

	/** 使用独立移动安全支付，支付宝移动支付 **/
	private void usedMobileSecurePay(String orderNum,
			List<JsonMap<String, Object>> prodectData, double money) {
		// Joins the product names with commas, so names A and B give "A,B," and then "A,B" once
		// the last character is cut off.
		String proListStr = "";
		for (JsonMap<String, Object> jsonMap : prodectData) {
			proListStr += (jsonMap.getStringNoNull("ProductName") + ",");
		}
		proListStr = proListStr.substring(0, proListStr.length() - 1);
		// Both paths pass callBack2, so either one ends with the order detail being reloaded.
		if (TextUtils.isEmpty(Keys.PRIVATE)) {
			getPayData(orderNum, proListStr, money, callBack2);
		} else {
			helper.play(orderNum, proListStr, money, callBack2);
		}
	}

	/** 现金支付，只需提交订单号 **/
	private void getData_pay(String ordernum) {
		// Delegates directly. Cash payment sends only the order number and user, not an amount.
		goPayByCash(ordernum);
	}

	/**
	 * Unlike the other requests, this one sends the key "ordernum" in lower case and also includes
	 * the user name.
	 */
	private void goPayByCash(String ordernum){
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		params.put("ordernum", ordernum);
		params.put("isPointMall", isPointMall);

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/Getpaymoney");
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				// The loading toast is dismissed first, before any branch, so it closes on
				// success, on a server message and on a network failure.
				loadingToast.dismiss();
				if (entity.isOk()) {
					String msg = JsonParseHelper.getAttribute(
							entity.getInfo(), new String[] { "Msg" });
					// Any Msg, the success text or not, is shown as a toast and followed by a
					// reload, so the screen reflects the server's payment state.
					if(msg.equals("支付成功"))
					{
						toast.showToast("支付成功");
						getData_orderDetail();
					}
					else
					{
						toast.showToast(msg);
						getData_orderDetail();
					}
				} else {
					// A failed request only shows the network-error toast and does not reload the
					// order.
					toast.showToast(R.string.neterror);
				}
			}
		});
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}
	/** 取消订单 **/
	private void cancelOrder() {
		// A new dialog is built on each cancel click and stored in myDialog, which the button
		// callback dismisses.
		myDialog = new MyDialog(this, R.style.MyDialogStyle, dialogBtnClickCallBack,"取消订单", "您是否要取消该订单？",
				getString(R.string.exit_cancel),
				getString(R.string.exit_sure));
		myDialog.setCanceledOnTouchOutside(true);
		Window window = myDialog.getWindow();
		myDialog.show();
		// The window is taken before show but its gravity is set after it, so the dialog is
		// centred.
		window.setGravity(Gravity.CENTER);
	}

	/** 取消该订单 **/
	private void goCancelOrder() {
		// The reply goes to the shared callBack, which tells it apart by what_cancelOrder and then
		// dismisses the loading toast.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("orderNum", orderNumber);
		params.put("isPointMall", isPointMall);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/CloseOrderByOrderNum");
		queue.setCallBack(callBack);
		queue.setWhat(what_cancelOrder);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}

	/** 确认收货 **/
	private void goReceiveGoods() {
		// Confirms receipt. On any accepted reply, callBack reloads the order without a toast.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("orderNum", orderNumber);
		params.put("isPointMall", isPointMall);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/UpdateOrdersbyOrderNum");
		queue.setCallBack(callBack);
		queue.setWhat(what_receiveGoods);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}

	/** 申请退货、申请退款 **/
	private void goOrderReturn() {
		// Serves both return and refund requests. Unlike cancel and receive, it also sends the
		// user name.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		params.put("orderNum", orderNumber);
		params.put("isPointMall", isPointMall);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/OrderReturn");
		queue.setCallBack(callBack);
		queue.setWhat(what_orderReturn);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}
}
