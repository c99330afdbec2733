/*
 * Shows the signed-in user's orders in a paged list that a four-tab bar filters, and lets the user
 * act on each order through buttons on its row. Loading the list, cancelling, confirming receipt
 * and requesting a return all go through getDataUtil with one shared callback, which reads each
 * reply by its "what" code. Each action ends by reloading the list from scratch, and onResume does
 * the same, so returning from the detail, evaluation or payment screens shows fresh data. Each
 * reply page is annotated with a "ShowButton" string built from the order's "Button" object before
 * it reaches the row adapter. The pay fields are copied from the tapped row just before goPay
 * reads them.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.ShoppingAllOrderListAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyDialog;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * toast, loadingToast, getDataUtil and getPayData are not declared here, so they come from
 * AymActivity.
 */
public class AllOrderListActivity extends AymActivity {
	// 定义在()中定义监听如： onItemClick=""
	@ViewInject(id = R.id.s_o_a_o_l_lmlv_myorderlist, itemClick = "myOrderItemClick")
	private MyLoadMoreListView lmlv_myorderList;
	/**
	 * Backs the current adapter and is the list myOrderItemClick indexes by row position. It is
	 * null after a clearing reload until the next first-page reply arrives.
	 */
	private List<JsonMap<String, Object>> data_orderlist;
	/**
	 * Shown when a first page brings orders; rlNoData is shown instead when it brings none, so
	 * exactly one of the two is visible.
	 */
	@ViewInject(id=R.id.ll_havedata)
	private LinearLayout llHaveData;
	@ViewInject(id=R.id.rl_nodata)
	private RelativeLayout rlNoData;
	/**
	 * Built only for a first page; later pages reuse it and only notify it of appended rows.
	 */
	private BaseAdapter adapter_orderlist;

	// 下面是服务及意图调用所需常量
	private final int what_getData = 1;
	/**
	 * The shared callback branches on these codes, so they must stay distinct from what_getData
	 * and from each other.
	 */
	private final int what_cancelOrder = 2;
	private final int what_receiveGoods = 3;
	private final int what_orderReturn = 4;
	// 服务调用接口实现类
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// entity.isOk里面包含很多信息，包括网络、数据请求情况
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(AllOrderListActivity.this,
						entity.getInfo())) {
					// One callback serves four requests, and "what" tells them apart: list load,
					// cancel, confirm receipt and return. The last three end in a full reload.
					if (entity.what == what_getData) {
						setAdatper_orderlist(JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info"));
					}else if(entity.what == what_cancelOrder){
						// Cancel counts as done only when Msg is exactly "ok". Any other message
						// falls through without a toast or reload, and only the loading toast is
						// dismissed.
						String msg = JsonParseHelper.getAttribute(entity.getInfo(), new String[]{"Msg"});
						if("ok".equals(msg)){
							toast.showToast("取消订单成功");
							getData_orderList(true);
							return;
						}
					}else if (entity.what == what_receiveGoods) {
						// Confirm receipt reloads without reading the reply's message.
						getData_orderList(true);
						return;
					}else if (entity.what == what_orderReturn) {
						// The server's Msg is shown whatever it says, so a refusal and a success
						// both appear as a toast before the reload.
						toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), new String[]{"Msg"}));
						getData_orderList(true);
						return;
					}

				} else {
					// The server answered, but ShowGetDataError judged the reply not OK, so the
					// list is marked as failed and no rows are changed.
					lmlv_myorderList.loadDataError();
				}
			} else {
				lmlv_myorderList.loadDataError();
				ShowGetDataError.showNetError(AllOrderListActivity.this);
			}
			// The loading toast is dismissed on every path, including errors, because each request
			// shows it first; a reload started above leaves it to the reload's own reply.
			loadingToast.dismiss();
		}
	};
	/**
	 * Read once from the launching intent and sent unchanged with every request and to the adapter
	 * and next screens; it is null when the extra is absent.
	 */
	private String isPointMall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allorderlist);
		initActivityTitle(R.string.myuser_tv_myorder, true);
		isPointMall = getIntent().getStringExtra("isPointMall");
		// Kept for usedMobileSecurePay, which calls play on it when a private key is configured.
		helper = new UsedMobileSecurePayHelper(this);
		lmlv_myorderList.setAutoLoadMore(true);
		lmlv_myorderList.openAutoCorrectCurrentPage(10);
		// Reaching the end of the list calls loadMoreDataListener, which fetches the next page
		// without clearing the rows already shown.
		lmlv_myorderList.setLoadMoreDataListener(loadMoreDataListener);
		// Starting on type 0 with the all-orders tab as current means tapping that tab first does
		// not trigger a second fetch.
		type = 0;
		tv_current = l_tv_all_orders;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate does not fetch, so this call is also the first load. It runs again each time
		// the screen returns to the front.
		getData_orderList(true);
	}

	/**
	 * 设置订单列表
	 * 
	 * @param data
	 */
	private void setAdatper_orderlist(List<JsonMap<String, Object>> data) {
		// 分析按钮，写入数据
		for (int i = 0; i < data.size(); i++) {
			// The server sends "Button" as a flat JSON object such as
			// {"IsPay":true,"IsCancel":false}. It is parsed by hand: drop the outer braces, split
			// on commas, then split each pair on the colon and strip the key's quotes. That
			// example yields "IsPay:". An empty or missing object gives no buttons, and values
			// must hold no comma or colon.
			StringBuffer sb = new StringBuffer();
			String showorderBtntemp = data.get(i).getStringNoNull("Button");
			// A value shorter than two characters would make substring throw, so it becomes "".
			// "".split(",") then yields one empty item, which the length check below skips,
			// leaving ShowButton empty.
			String strShowOrder = showorderBtntemp.length() < 2 ? "" : showorderBtntemp.substring(1,
					showorderBtntemp.length() - 1);
			String[] arrayShowBtn = strShowOrder.split(",");
			for (String stringItem : arrayShowBtn) {
				JsonMap<String, Object> itemJmShowBtn = new JsonMap<String, Object>();
				String[] temp = stringItem.split(":");
				if (temp.length < 2) {
					continue;
				}
				// The first and last characters of the key are dropped, so "\"IsPay\"" becomes
				// IsPay; the value is kept as text such as "true". Each item map holds one key, so
				// at most one check below matches per item, and flags appear in the server's
				// order.
				itemJmShowBtn.put(
						temp[0].substring(1, temp[0].length() - 1), temp[1]);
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
				if (itemJmShowBtn.getBoolean("IsArefundDetails")) {
					sb.append("IsArefundDetails:");
				}
				if(itemJmShowBtn.getBoolean("IsPingJia")){
					sb.append("IsPingJia:");
				}
				if(itemJmShowBtn.getBoolean("IsAlreadyPingJia")){
					sb.append("IsAlreadyPingJia:");
				}
			}
			// 写入分析完的数据
			data.get(i).put("ShowButton", sb.toString());
		}
		// Only a first page toggles the empty-state views, so an empty later page leaves the
		// current rows and views as they are.
		if (lmlv_myorderList.getCurrentPage() == 0) {
			if(data.size()<=0){
				llHaveData.setVisibility(View.GONE);
				rlNoData.setVisibility(View.VISIBLE);
			}else{
				llHaveData.setVisibility(View.VISIBLE);
				rlNoData.setVisibility(View.GONE);
			}
			// The old adapter is detached before its data is replaced, so the list never draws
			// from a list that is being swapped.
			lmlv_myorderList.setAdapter(null);
			data_orderlist = data;
			// The key and view id arrays pair up by index: OrderNum goes to the order number view,
			// OrderStatusName to the status view, TotalMoney to the total and TotalAmount to the
			// item count. They must keep the same length and order.
			adapter_orderlist = new ShoppingAllOrderListAdapter(
					AllOrderListActivity.this, data_orderlist,
					R.layout.item_shopping_order_all_order1, new String[] {
							"OrderNum", "OrderStatusName", "TotalMoney",
							"TotalAmount" }, new int[] {
							R.id.i_s_o_tv_ordernum, R.id.i_s_o_iv_status,
							R.id.i_s_o_tv_realtotal, R.id.i_s_o_tv_sumnum },
					0,
					btnFunClickCallBack,isPointMall);
			lmlv_myorderList.setAdapter(adapter_orderlist);
		} else {
			// Later pages append to the list and adapter built by an earlier first-page reply.
			data_orderlist.addAll(data);
			adapter_orderlist.notifyDataSetChanged();
		}
	}

	/**
	 * orderlist下面的按钮的接口
	 */
	private ShoppingAllOrderListAdapter.IBtnFunClickCallBack btnFunClickCallBack = new ShoppingAllOrderListAdapter.IBtnFunClickCallBack() {

		@Override
		public void btnFunClick(View v, int position,
				JsonMap<String, Object> nowItemData) {
			// The button is identified by its visible text compared with string resources, so the
			// adapter's labels must come from these same strings. Text that matches no branch does
			// nothing.
			Button btnFun = (Button) v;
			String btnText = btnFun.getText().toString().trim();
			if (getString(
					R.string.shopping_allorder_item_parent_btn_applyreturngoods)
					.equals(btnText)) {
				// 申请退货
				goOrderReturn(nowItemData.getStringNoNull("OrderNum"));
			} else if (getString(
					R.string.shopping_allorder_item_parent_btn_returngoods)
					.equals(btnText)) {
				// 返货
			} else if (getString(
					R.string.shopping_allorder_item_parent_btn_applyreturnmoney)
					.equals(btnText)) {
				// 申请退款
				goOrderReturn(nowItemData.getStringNoNull("OrderNum"));
			} else if (getString(
					R.string.shopping_allorder_item_parent_btn_returnmoneydetail)
					.equals(btnText)) {
				// 退款详情
			} else if (getString(
					R.string.shopping_allorder_item_parent_btn_receivegoods)
					.equals(btnText)) {
				// 确认收货
				goReceiveGoods(nowItemData.getStringNoNull("OrderNum"));
			} else if (getString(
					R.string.shopping_allorder_item_parent_btn_seelogistical)
					.equals(btnText)
					|| getString(
							R.string.shopping_allorder_item_parent_btn_rejectreason)
							.equals(btnText)){
				// 看物流或者拒绝原因
			} else if (getString(
					R.string.shopping_allorder_item_parent_btn_cancelorder)
					.equals(btnText)) {
				// 取消订单
				cancelOrder(nowItemData.getStringNoNull("OrderNum"));
			} else if (getString(
					R.string.shopping_allorder_item_parent_btn_paynow)
					.equals(btnText)) {
				// 立即支付
				PayTypeId = nowItemData.getInt("PayTypeId");
				// goPay and usedMobileSecurePay read the order number, price and products from
				// fields, so these must be set before goPay runs.
				orderNumber = nowItemData.getStringNoNull("OrderNum");
				ActualPayPrice = nowItemData.getStringNoNull("TotalMoney");
				proList = nowItemData.getList_JsonMap("Detail");
				goPay(PayTypeId);
			} else if(getString(R.string.shopping_allorder_item_parent_btn_evaluate).equals(btnText)){
				// The evaluate and already-evaluated buttons both open the same screen with the
				// order number as msg1 and isPointMall as msg2.
				Intent intent = new Intent(AllOrderListActivity.this, OrderEvaluateActivity.class);
				intent.putExtra("msg1", nowItemData.getStringNoNull("OrderNum"));
				intent.putExtra("msg2", isPointMall);
				startActivity(intent);
			} else if(getString(R.string.shopping_allorder_item_parent_btn_evaluate_already).equals(btnText)){
				Intent intent = new Intent(AllOrderListActivity.this, OrderEvaluateActivity.class);
				intent.putExtra("msg1", nowItemData.getStringNoNull("OrderNum"));
				intent.putExtra("msg2", isPointMall);
				startActivity(intent);
			}
		}
	};
	private String orderNumber;
	/**
	 * Sent as the "type" filter. The tabs set it to 0, 1, 5 and 2 in bar order, and the values are
	 * passed as they are.
	 */
	private int type = 0;
	private int PayTypeId;
	private String ActualPayPrice;
	private UsedMobileSecurePayHelper helper;
	private List<JsonMap<String, Object>> proList;

	/**
	 * 根据支付方式，做出相应动作
	 * 
	 * @param PayTypeId
	 */
	private void goPay(int PayTypeId) {
		// Only codes 1 and 4 start a payment. Codes 3, 5 and 9 show the unsupported toast, and any
		// other code does nothing.
		switch (PayTypeId) {
		case 1:
			if (checkMobileSecurePay()) {
				// Double.parseDouble throws NumberFormatException if TotalMoney is empty or not
				// numeric.
				usedMobileSecurePay(orderNumber, proList,
						Double.parseDouble(ActualPayPrice));
			}
			break;
		case 3:
			// 在线支付
			toast.showToast("暂不支持该支付方式");
			break;
		case 4:
			// 线下支付
			goPayByCash(orderNumber);
			break;
		case 5:
			toast.showToast("暂不支持该支付方式");
			break;
		case 9:
			toast.showToast("暂不支持该支付方式");
			break;
		}
	}

	/**
	 * 现金支付
	 * @param ordernum
	 */
	private void goPayByCash(String ordernum){
		// Uses its own callback instead of the shared one, so what codes play no part here and the
		// loading toast is dismissed first.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		params.put("ordernum", ordernum);
		params.put("isPointMall", isPointMall);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/Getpaymoney");
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack(){

			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				loadingToast.dismiss();
				if(entity.isOk()){
					String msg = JsonParseHelper.getAttribute(entity.getInfo(), new String[]{"Msg"});
					// Whether the message is "支付成功" or anything else, it is shown and the list
					// reloads. Only a failed request skips the reload and shows the network error.
					if(msg.equals("支付成功")){
						toast.showToast("支付成功");
						getData_orderList(true);
					}else{
						toast.showToast(msg);
						getData_orderList(true);
					}
				}else{
					toast.showToast(R.string.neterror);
				}
			}
			
		});
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
		
	}
	/**
	 * 检测alipay的可用性
	 */
	private boolean checkMobileSecurePay() {
		return true;
	}

	private void usedMobileSecurePay(String orderNum,
			List<JsonMap<String, Object>> prodectData, double money) {
		// Names are joined with a trailing comma and the last character is cut off, so ["A","B"]
		// gives "A,B,", then "A,B". The list needs at least one product, because for an empty list
		// substring(0, -1) throws.
		String proListStr = "";
		for (JsonMap<String, Object> jsonMap : prodectData) {
			proListStr += jsonMap.getStringNoNull("Name") + ",";
		}
		proListStr = proListStr.substring(0, proListStr.length() - 1);
		// With no private key configured, payment goes through the inherited getPayData instead of
		// the helper. Both paths report to callBack2.
		if (TextUtils.isEmpty(Keys.PRIVATE)) {
			getPayData(orderNum, proListStr, money, callBack2);
		} else {
			helper.play(orderNum, proListStr, money, callBack2);
		}
	}

	private UsedMobileSecurePayHelper.IPayCallBack callBack2 = new UsedMobileSecurePayHelper.IPayCallBack() {

		@Override
		public void payed(boolean isOK, String result) {
			// The list reloads after any payment result, so the order's new status comes from the
			// server; result is not read.
			if (isOK) { // 如果成功。原界面刷新
				getData_orderList(true);
			} else { // 如果失败。
				getData_orderList(true);
			}
		}
	};

	/**
	 * 确认收货
	 * 
	 * @param orderNum
	 */
	private void goReceiveGoods(String orderNum) {
		// Unlike the list and return requests, this one sends no userName, only the order number
		// and isPointMall.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("orderNum", orderNum);
		params.put("isPointMall", isPointMall);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/UpdateOrdersbyOrderNum");
		queue.setCallBack(callBack);
		queue.setWhat(what_receiveGoods);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}

	/**
	 * 申请退货、申请退款
	 * 
	 * @param orderNum
	 */
	private void goOrderReturn(String orderNum) {
		// Serves both the apply-return and apply-refund buttons; the server decides which applies
		// to the order.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		params.put("orderNum", orderNum);
		params.put("isPointMall", isPointMall);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/OrderReturn");
		queue.setCallBack(callBack);
		queue.setWhat(what_orderReturn);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}
	/**
	 * Carries the order number from cancelOrder to the dialog's confirm button. A new dialog
	 * overwrites it, so only the latest dialog's order is cancelled.
	 */
	private String nowOrderNum;
	private MyDialog myDialog;
	/**
	 * dialog button被点击时执行
	 */
	private MyDialog.MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialog.MyDialogBtnClickCallBack() {

		@Override
		public void bttonclick(int index) {
			// Any index other than 0 or 1 is ignored and the dialog stays open.
			switch (index) { // 按钮index
			case 0: // 取消按钮时触发事件
				myDialog.dismiss();
				break;
			case 1: // 确定按钮时触发事件
				myDialog.dismiss();
				goCancelOrder(nowOrderNum);
				break;
			}
		}
	};

	/**
	 * Only asks the user; the close request is sent from the dialog callback after the confirm
	 * button is pressed.
	 */
	private void cancelOrder(String orderNum) {
		nowOrderNum = orderNum;
		myDialog = new MyDialog(this, R.style.MyDialogStyle,
				dialogBtnClickCallBack, "取消订单",
				"您是否要取消该订单？", getString(R.string.exit_cancel),
				getString(R.string.exit_sure));
		myDialog.setCanceledOnTouchOutside(true); // 使在dialog之外到时，直接消失
		Window window = myDialog.getWindow();
		myDialog.show();
		window.setGravity(Gravity.CENTER);
	}
	
	private void goCancelOrder(String orderNum) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("orderNum", orderNum);
		params.put("isPointMall", isPointMall);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/CloseOrderByOrderNum");
		queue.setCallBack(callBack);
		queue.setWhat(what_cancelOrder);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}
	// 底bar的操作
	// 定义在()中定义监听如： onClick=""
	@ViewInject(id = R.id.s_o_a_o_l_tv_all_orders, click = "orderBarClick")
	private TextView l_tv_all_orders;
	@ViewInject(id = R.id.s_o_a_o_l_tv_daifukuan, click = "orderBarClick")
	private TextView l_tv_daifukuan;
	@ViewInject(id = R.id.s_o_a_o_l_tv_daifahuo, click = "orderBarClick")
	private TextView l_tv_daifahuo;
	@ViewInject(id = R.id.s_o_a_o_l_tv_stay_delivery, click = "orderBarClick")
	private TextView l_tv_stay_delivery;
	/**
	 * The selected tab, compared against the clicked view so that tapping the current tab does not
	 * refetch.
	 */
	private TextView tv_current;

	/**
	 * All four tabs are first reset to gray, then the clicked one is set to red, so exactly one
	 * tab looks selected after each click. A fetch from scratch happens only when the tab changes.
	 */
	public void orderBarClick(View v) {
		l_tv_all_orders.setBackgroundResource(R.drawable.layer_list_comment_bg_gray);
		l_tv_all_orders.setTextColor(getResources().getColor(R.color.comment_text_gray));
		l_tv_daifukuan.setBackgroundResource(R.drawable.layer_list_comment_bg_gray);
		l_tv_daifukuan.setTextColor(getResources().getColor(R.color.comment_text_gray));
		l_tv_daifahuo.setBackgroundResource(R.drawable.layer_list_comment_bg_gray);
		l_tv_daifahuo.setTextColor(getResources().getColor(R.color.comment_text_gray));
		l_tv_stay_delivery.setBackgroundResource(R.drawable.layer_list_comment_bg_gray);
		l_tv_stay_delivery.setTextColor(getResources().getColor(R.color.comment_text_gray));
		
		int id = v.getId();
		switch (id) {
		case R.id.s_o_a_o_l_tv_all_orders:
			if(!v.equals(tv_current)){
				tv_current = l_tv_all_orders;
				type = 0;
				getData_orderList(true);
			}
			l_tv_all_orders.setBackgroundResource(R.drawable.layer_list_comment_bg_red);
			l_tv_all_orders.setTextColor(getResources().getColor(R.color.AppMainColor));
			break;
			
		case R.id.s_o_a_o_l_tv_daifukuan:
			if(!v.equals(tv_current)){
				tv_current = l_tv_daifukuan;
				type = 1;
				getData_orderList(true);
			}
			l_tv_daifukuan.setBackgroundResource(R.drawable.layer_list_comment_bg_red);
			l_tv_daifukuan.setTextColor(getResources().getColor(R.color.AppMainColor));
			break;
			
		case R.id.s_o_a_o_l_tv_daifahuo:
			if(!v.equals(tv_current)){
				tv_current = l_tv_daifahuo;
				type = 5;
				getData_orderList(true);
			}
			l_tv_daifahuo.setBackgroundResource(R.drawable.layer_list_comment_bg_red);
			l_tv_daifahuo.setTextColor(getResources().getColor(R.color.AppMainColor));
			break;
			
		case R.id.s_o_a_o_l_tv_stay_delivery:
			if(!v.equals(tv_current)){
				tv_current = l_tv_stay_delivery;
				type = 2;
				getData_orderList(true);
			}
			l_tv_stay_delivery.setBackgroundResource(R.drawable.layer_list_comment_bg_red);
			l_tv_stay_delivery.setTextColor(getResources().getColor(R.color.AppMainColor));
			break;
		}
	}
	/**
	 * With true, the list is detached and both data fields are set to null before the request.
	 * With false, the rows stay and the reply is appended.
	 */
	private void getData_orderList(boolean chearAllData) {
		loadingToast.show();
		if (chearAllData) {
			lmlv_myorderList.setAdapter(null);
			adapter_orderlist = null;
			data_orderlist = null;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		// The page number and size come from the list view, which tracks paging for both fresh
		// loads and load-more.
		params.put("currentPage", lmlv_myorderList.getNextPage());
		params.put("pageSize", lmlv_myorderList.getPageSize());
		params.put("type", type);
		params.put("isPointMall", isPointMall);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetOrderByCreateTime");
		queue.setCallBack(callBack);
		queue.setWhat(what_getData);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}

	/**
	 * position indexes data_orderlist directly, so this list must match the adapter's rows. The
	 * detail screen gets the order number as msg1 and the flag under "isPointMall".
	 */
	public void myOrderItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, MyOrderDetailActivity.class);
		intent.putExtra("msg1", data_orderlist.get(position).getString("OrderNum"));
		intent.putExtra("isPointMall", isPointMall);
		startActivity(intent);
	}

	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {

		@Override
		public void loadMore() {
			// Passing false keeps the shown rows, so the reply is appended instead of replacing
			// them.
			getData_orderList(false);
		}
	};
}
