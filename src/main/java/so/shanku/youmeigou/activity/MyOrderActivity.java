/*
 * Shows the signed-in user's orders filtered by one status, loaded page by page from a
 * shopping-cart web service, and lets each order's buttons cancel, confirm receipt, request a
 * return, pay or open evaluation. The list, cancel, receive and return requests share callBack,
 * which tells them apart by their what code and reloads the list after a successful action.
 * setAdatper_orderlist turns each order's raw "Button" text into a colon-separated "ShowButton"
 * flag string before handing the rows to the adapter. For paying, the button callback first copies
 * order fields into instance fields, and then goPay picks a route by PayTypeId.
 */
package so.shanku.youmeigou.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public class MyOrderActivity extends AymActivity {
	@ViewInject(id = R.id.ll_havedata)
	private LinearLayout llHaveData;
	@ViewInject(id = R.id.rl_nodata)
	private RelativeLayout rlNoData;
	@ViewInject(id = R.id.s_o_a_o_l_lmlv_myorderlist, itemClick = "myOrderItemClick")
	private MyLoadMoreListView lmlv_myorderList;
	/**
	 * Request codes set on each queue with setWhat, so the shared callBack can tell which request
	 * a response belongs to.
	 */
	private final int What_getData = 1, What_cancelOrder = 2, What_receiveGoods = 3, What_orderReturn = 4;

	private BaseAdapter adapter_orderlist;

	private List<JsonMap<String, Object>> data_orderlist;
	/**
	 * Status filter sent as "type" with every list request; it stays 1 when the "flag" extra
	 * matches none of "1", "5", "2" or "6".
	 */
	private int flog = 1;

	/**
	 * Chooses the action by comparing the clicked button's trimmed text with string resources, so
	 * the text the adapter puts on a button decides the branch. Text matching the return-progress,
	 * refund-detail, logistics or reject-reason resources does nothing here.
	 */
	private ShoppingAllOrderListAdapter.IBtnFunClickCallBack btnFunClickCallBack = new ShoppingAllOrderListAdapter.IBtnFunClickCallBack() {
		@Override
		public void btnFunClick(View v, int position, JsonMap<String, Object> nowItemData) { // 条目操作
			// 获取当前 点击的按钮 上面的文本内容
			Button btnFun = (Button) v;
			String btnText = btnFun.getText().toString().trim();
			if (getString(R.string.shopping_allorder_item_parent_btn_applyreturngoods).equals(btnText) 
					|| getString(R.string.shopping_allorder_item_parent_btn_applyreturnmoney).equals(btnText)) {// 申请退货、申请退款
				goOrderReturn(nowItemData.getStringNoNull("OrderNum"));
			} else if (getString(R.string.shopping_allorder_item_parent_btn_returngoods).equals(btnText)
					|| getString(R.string.shopping_allorder_item_parent_btn_returnmoneydetail).equals(btnText)) {// 退货进度、退款详情
			} else if (getString(R.string.shopping_allorder_item_parent_btn_receivegoods).equals(btnText)) { // 收货
				goReceiveGoods(nowItemData.getStringNoNull("OrderNum"));
			} else if (getString(R.string.shopping_allorder_item_parent_btn_seelogistical).equals(btnText)
					|| getString(R.string.shopping_allorder_item_parent_btn_rejectreason).equals(btnText)) {// 查看物流、驳回原因
			} else if (getString(R.string.shopping_allorder_item_parent_btn_cancelorder).equals(btnText)) {// 取消订单
				cancelOrder(nowItemData.getStringNoNull("OrderNum"));
			} else if (getString(R.string.shopping_allorder_item_parent_btn_paynow).equals(btnText)) {
				// Kept on the activity because goPay, usedMobileSecurePay and getData_pay read
				// orderNumber, proList and ActualPayPrice from these fields rather than from
				// parameters.
				PayTypeId = nowItemData.getInt("PayTypeId");
				orderNumber = nowItemData.getStringNoNull("OrderNum");
				ActualPayPrice = nowItemData.getStringNoNull("TotalMoney");
				proList = nowItemData.getList_JsonMap("Detail");
				goPay(PayTypeId);
			} else if (getString(R.string.shopping_allorder_item_parent_btn_evaluate).equals(btnText)) {// 评价商品
				// Opens the evaluation screen with the order number as "msg1" and the text "false"
				// as "msg2"; the already-evaluated branch sends the same extras.
				Intent intent = new Intent(MyOrderActivity.this, OrderEvaluateActivity.class);
				intent.putExtra("msg1", nowItemData.getStringNoNull("OrderNum"));
				intent.putExtra("msg2", "false");
				startActivity(intent);
			} else if (getString(R.string.shopping_allorder_item_parent_btn_evaluate_already).equals(btnText)) {// 已经评价
				Intent intent = new Intent(MyOrderActivity.this, OrderEvaluateActivity.class);
				intent.putExtra("msg1", nowItemData.getStringNoNull("OrderNum"));
				intent.putExtra("msg2", "false");
				startActivity(intent);
			}
		}

	};

	/**
	 * Handles list, cancel, receive and return responses. A transport failure and a
	 * server-reported error both mark the list load as failed, but only a transport failure shows
	 * the network error. The loading toast is dismissed on every path.
	 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(MyOrderActivity.this, entity.getInfo())) {
					if (entity.what == What_getData) {
						setAdatper_orderlist(JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info"));
					} else if (entity.what == What_cancelOrder) {
						String msg = JsonParseHelper.getAttribute(entity.getInfo(), "Msg");
						// Only a Msg of exactly "ok" counts as cancelled; any other value leaves
						// the list as it is and shows no toast.
						if ("ok".equals(msg)) {
							toast.showToast("取消订单成功");
							getData_orderList(true);
						}
					}else if(entity.what == What_receiveGoods){

						// A confirmed receipt reloads from the first page without reading Msg.
						getData_orderList(true);
						}else if (entity.what == What_orderReturn) {
						toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), "Msg"));
						getData_orderList(true);
					}
				} else {
					lmlv_myorderList.loadDataError();
				}
			} else {
				lmlv_myorderList.loadDataError();
				ShowGetDataError.showNetError(MyOrderActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	/**
	 * 加载更多监听
	 */
	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {
		@Override
		public void loadMore() {
			// Passes false, so the current rows are kept and the next page is appended in
			// setAdatper_orderlist.
			getData_orderList(false);
		}
	};

	private UsedMobileSecurePayHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder);
		helper = new UsedMobileSecurePayHelper(this);
		// The "flag" extra picks both the title and the status filter; an unmatched or missing
		// flag sets no title here and keeps flog at 1.
		String flag = getIntent().getStringExtra("flag");
		if ("1".equals(flag)) {
			initActivityTitle(R.string.myuser_tv_order_nopay, true);
			flog = 1;
		} else if ("5".equals(flag)) {
			initActivityTitle(R.string.myuser_tv_order_nodelivery, true);
			flog = 5;
		} else if ("2".equals(flag)) {
			initActivityTitle(R.string.myuser_tv_order_nogetgoods, true);
			flog = 2;
		} else if ("6".equals(flag)) {
			initActivityTitle(R.string.myuser_tv_order_returngoods, true);
			flog = 6;
		}

	}

	@Override
	protected void onResume() {
		// Runs in onResume, so every return to this screen, for example from the detail page,
		// clears the list and fetches it again.
		lmlv_myorderList.setAutoLoadMore(true);
		lmlv_myorderList.openAutoCorrectCurrentPage(10);
		lmlv_myorderList.setLoadMoreDataListener(loadMoreDataListener);
		getData_orderList(true);
		super.onResume();
	}

	private void setAdatper_orderlist(List<JsonMap<String, Object>> data) {
		for (int i = 0; i < data.size(); i++) {
			StringBuffer sb = new StringBuffer();
			String showorderBtntemp = data.get(i).getStringNoNull("Button");
			// Strips the first and last characters of Button, then splits the rest on commas, and
			// each pair on a colon. Example: {"IsPay":true,"IsCancel":false} gives "IsPay":true
			// and "IsCancel":false, and the loop appends only "IsPay:". Text shorter than two
			// characters becomes "", whose single empty piece has no colon and is skipped.
			String strShowOrder = showorderBtntemp.length() < 2 ? "" : showorderBtntemp.substring(1, showorderBtntemp.length() - 1);
			String arrayShowBtn[] = strShowOrder.split(",");
			for (String stringItem : arrayShowBtn) {
				JsonMap<String, Object> itemJmShowBtn = new JsonMap<String, Object>();
				String temp[] = stringItem.split(":");
				if (temp.length < 2) {
					continue;
				}
				// Each pair gets a fresh one-entry map, with the quotes cut from the key and the
				// value kept as raw text. So each pair adds at most one flag, and the flags follow
				// the order of the pairs in Button.
				itemJmShowBtn.put(temp[0].substring(1, temp[0].length() - 1), temp[1]);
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

				if (itemJmShowBtn.getBoolean("IsPingJia")) {
					sb.append("IsPingJia:");
				}

				if (itemJmShowBtn.getBoolean("IsAlreadyPingJia")) {
					sb.append("IsAlreadyPingJia:");
				}
			}
			data.get(i).put("ShowButton", sb.toString());
		}
		// At page 0 the rows replace the list and set the empty-view visibility. On any later page
		// they are appended to data_orderlist and the adapter is only notified.
		if (lmlv_myorderList.getCurrentPage() == 0) {
			if (data.size() <= 0) {
				llHaveData.setVisibility(View.GONE);
				rlNoData.setVisibility(View.VISIBLE);
			} else {
				llHaveData.setVisibility(View.VISIBLE);
				rlNoData.setVisibility(View.GONE);
			}
			lmlv_myorderList.setAdapter(null);
			data_orderlist = data;
			// Binds OrderNum, OrderStatusName, TotalMoney and TotalAmount to the four view ids in
			// the same order, and routes button clicks to btnFunClickCallBack.
			adapter_orderlist = new ShoppingAllOrderListAdapter(this, data_orderlist,
					R.layout.item_shopping_order_all_order1, new String[] { "OrderNum", "OrderStatusName",
							"TotalMoney", "TotalAmount" }, new int[] { R.id.i_s_o_tv_ordernum, R.id.i_s_o_iv_status,
							R.id.i_s_o_tv_realtotal, R.id.i_s_o_tv_sumnum }, 0, btnFunClickCallBack, "false");
			lmlv_myorderList.setAdapter(adapter_orderlist);
		} else {
			data_orderlist.addAll(data);
			adapter_orderlist.notifyDataSetChanged();
		}
	}

	private String ActualPayPrice;
	private int PayTypeId;
	private String orderNumber;
	private List<JsonMap<String, Object>> proList;

	/**
	 * Type 1 pays through the secure-pay helper and type 4 asks the server to settle through
	 * Getpaymoney. Types 3, 5 and 9 show an unsupported toast, and any other value does nothing.
	 * For type 1, Double.parseDouble throws if TotalMoney is empty or not numeric.
	 */
	private void goPay(int PayTypeId) {
		switch (PayTypeId) {
		case 1:
			if (checkMobileSecurePay()) {
				usedMobileSecurePay(orderNumber, proList, Double.parseDouble(ActualPayPrice));
			}
			break;
		case 3:
			toast.showToast("暂不支持该支付方式");
			break;
		case 4:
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

	private boolean checkMobileSecurePay() {
		return true;
	}

	private void usedMobileSecurePay(String orderNum, List<JsonMap<String, Object>> prodectData, double money) {

		String proListStr = "";
		// Joins the product names with commas and removes the trailing one, so "A" and "B" give
		// "A,B". An empty Detail list leaves the string empty, and substring(0, -1) then throws.
		for (JsonMap<String, Object> jsonMap : prodectData) {
			proListStr += jsonMap.getStringNoNull("Name") + ",";
		}
		proListStr = proListStr.substring(0, proListStr.length() - 1);
		// When Keys.PRIVATE is empty the order goes to getPayData, otherwise to the helper's play;
		// both report back to callBack2.
		if (TextUtils.isEmpty(Keys.PRIVATE)) {

			getPayData(orderNum, proListStr, money, callBack2);
		} else {

			helper.play(orderNum, proListStr, money, callBack2);
		}

	}

	/**
	 * Success opens the full order list screen; failure reloads this list from the first page.
	 */
	UsedMobileSecurePayHelper.IPayCallBack callBack2 = new UsedMobileSecurePayHelper.IPayCallBack() {

		@Override
		public void payed(boolean isOK, String result) {
			if (isOK) {
				Intent intent = new Intent();
				intent.setClass(MyOrderActivity.this, AllOrderListActivity.class);
				startActivity(intent);
			} else {
				getData_orderList(true);
			}
		}
	};

	/**
	 * Uses its own callback instead of the shared one, and dismisses the loading toast first. Only
	 * a Msg of exactly "支付成功" counts as paid; any other Msg is shown and the list is reloaded, and
	 * a transport failure shows the network error without reloading. msg.equals throws if the
	 * response has no Msg.
	 */
	private void getData_pay(String orderNum) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		params.put("ordernum", orderNum);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/Getpaymoney");
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				loadingToast.dismiss();
				if (entity.isOk()) {
					String msg = JsonParseHelper.getAttribute(entity.getInfo(), "Msg");
					if (msg.equals("支付成功")) {
						toast.showToast("支付成功");
						Intent intent = new Intent();
						intent.setClass(MyOrderActivity.this, AllOrderListActivity.class);
						startActivity(intent);
					} else {
						toast.showToast(msg);
						getData_orderList(true);
					}
				} else {
					toast.showToast(R.string.neterror);
				}
			}
		});
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}

	/**
	 * Dismisses the loading toast, then maps the result code in msg.what to a toast. Only a
	 * success message goes on to resultSuccess, which reads msg.obj.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlerpay = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loadingToast.dismiss();
			switch (msg.what) {
			case R.id.msgResultSuccess:
				resultSuccess(msg);
				break;
			case R.id.msgResultFailure:
				toast.showToast(getString(R.string.msg_load_data_failure));
				break;
			case R.id.msgTimeOut:
				toast.showToast(getString(R.string.msg_timeout));
				break;
			case R.id.msgNetNotConnected:
				toast.showToast(getString(R.string.msg_net_not_connected));
				break;
			case R.id.msgServerError:
				toast.showToast(getString(R.string.msg_server_error));
				break;
			}
		}
	};

	private void resultSuccess(Message msg) {
		String mString = msg.obj.toString();
		// Shows Msg and reloads only when isOkAndCodeIsNot1 accepts the response text.
		if (ShowGetDataError.isOkAndCodeIsNot1(this, mString)) {
			toast.showToast(JsonParseHelper.getAttribute(mString, "Msg"));
			getData_orderList(true);
		}
	}

	/**
	 * Uses the click position directly as an index into data_orderlist and opens the detail screen
	 * with request code 1.
	 */
	public void myOrderItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, MyOrderDetailActivity.class);
		intent.putExtra("msg1", data_orderlist.get(position).getString("OrderNum"));
		startActivityForResult(intent, 1);
	}

	/**
	 * 获取订单列表数据
	 */
	private void getData_orderList(boolean chearAllData) {
		// With chearAllData true, the adapter and rows are dropped before the request so the
		// response rebuilds the list. With false they are kept so the response is appended. The
		// page number and page size come from the list view.
		loadingToast.show();
		if (chearAllData) {
			lmlv_myorderList.setAdapter(null);
			adapter_orderlist = null;
			data_orderlist = null;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		params.put("currentPage", lmlv_myorderList.getNextPage());
		params.put("pageSize", lmlv_myorderList.getPageSize());
		params.put("type", flog);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetOrderByCreateTime");
		queue.setCallBack(callBack);
		queue.setWhat(What_getData);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}

	/**
	 * Sends the receipt confirmation straight away, with no dialog, and reports under
	 * What_receiveGoods.
	 */
	private void goReceiveGoods(String orderNum) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("orderNum", orderNum);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/UpdateOrdersbyOrderNum");
		queue.setCallBack(callBack);
		queue.setWhat(What_receiveGoods);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}

	private void goOrderReturn(String orderNum) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		params.put("orderNum", orderNum);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/OrderReturn");
		queue.setCallBack(callBack);
		queue.setWhat(What_orderReturn);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}

	/**
	 * Holds the order between showing the dialog and the confirm tap, because the dialog callback
	 * receives only the button index.
	 */
	private String nowOrderNum;

	private void cancelOrder(String orderNum) {
		// Each call builds a new dialog and overwrites myDialog, which the button callback then
		// dismisses.
		nowOrderNum = orderNum;
		myDialog = new MyDialog(MyOrderActivity.this, R.style.MyDialogStyle, dialogBtnClickCallBack, "取消订单",
				"您是否要取消该订单？", getString(R.string.exit_cancel), getString(R.string.exit_sure));
		myDialog.setCanceledOnTouchOutside(true);
		Window window = myDialog.getWindow();
		myDialog.show();
		window.setGravity(Gravity.CENTER);
	}

	private MyDialog myDialog;

	private MyDialog.MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialog.MyDialogBtnClickCallBack() {
		@Override
		public void bttonclick(int index) {
			// Index 0 only closes the dialog; index 1 closes it and sends the close request for
			// nowOrderNum; any other index does nothing.
			switch (index) {
			case 0:
				// 取消按钮
				myDialog.dismiss();

				break;

			case 1:
				// 确定按钮
				myDialog.dismiss();
				goCancelOrder(nowOrderNum);

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Asks the service to close the order; the shared callBack handles the reply under
	 * What_cancelOrder and reloads only on "ok".
	 */
	private void goCancelOrder(String orderNum) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("orderNum", orderNum);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/CloseOrderByOrderNum");
		queue.setCallBack(callBack);
		queue.setWhat(What_cancelOrder);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}

}
