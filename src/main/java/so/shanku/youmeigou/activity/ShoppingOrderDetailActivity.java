/*
 * Shows one shopping order fetched from the server and offers the next action on it. onCreate
 * reads the order number from the intent and calls getData_orderDetail. Its callback passes the
 * first record of the response's Info list to flushOrderDetail, which fills the text views, binds
 * the product list and decides whether the function button confirms receipt, starts payment or is
 * hidden. Confirming receipt, finishing a helper payment and returning from the comment screen
 * each call getData_orderDetail again, so the view is refreshed from the server rather than
 * patched locally. The pay and confirm actions read ordernumber, paymoney and PayTypeId, which
 * only flushOrderDetail sets.
 */
package so.shanku.youmeigou.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import com.alipay.android.msp.demo.UsedMobileSecurePayHelper;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.HasClickAdapter;
import so.shanku.youmeigou.util.getdata.GetData;
import so.shanku.youmeigou.util.getdata.GetDataConfing;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.ListViewNoScroll;

/**
 * 购物订单详情页面
 */
public class ShoppingOrderDetailActivity extends AymActivity {
	/** 状态 */
	@ViewInject(id=R.id.s_o_d_tv_zhuangtai)
	private TextView tv_zhuangtai;
	/** 订单号 */
	@ViewInject(id=R.id.s_o_d_tv_hao)
	private TextView tv_dingdanhao;
	/** 收货人地址 */
	@ViewInject(id=R.id.s_o_d_tv_shouhuoren_dizhi)
	private TextView tv_shouhuren_dizhi;
	/** 收货人电话 */
	@ViewInject(id=R.id.s_o_d_tv_shouhuoren_dianhua)
	private TextView tv_shouhuren_dianhua;
	/** 收货人 */
	@ViewInject(id=R.id.s_o_d_tv_shouhuoren)
	private TextView tv_shouhuren;
	/** 支付方式 */
	@ViewInject(id=R.id.s_o_d_tv_zhifu_fangshi)
	private TextView tv_zhifufangshi;
	/** 支付状态 */
	@ViewInject(id=R.id.s_o_d_tv_zhifu_zhuangtai)
	private TextView tv_zhifuzhuangtai;
	/** 配送方式 */
	@ViewInject(id=R.id.s_o_d_tv_peisong_fangshi)
	private TextView tv_peisongfangshi;
	/** 发票 */
	@ViewInject(id=R.id.s_o_d_tv_fapiao)
	private TextView tv_fapiao;
	/** 应付金额 */
	@ViewInject(id=R.id.s_o_d_tv_yingfujine)
	private TextView tv_yingfujine;
	/** 运费 */
	@ViewInject(id=R.id.s_o_d_tv_yunfei)
	private TextView tv_yunfei;
	/** 返现金额 */
	@ViewInject(id=R.id.s_o_d_tv_fanxian)
	private TextView tv_fanxian;
	/** 特权折扣 */
	@ViewInject(id=R.id.s_o_d_tv_privilege_discount)
	private TextView tv_privilege_discount;
	/** 应付总额 */
	@ViewInject(id=R.id.s_o_d_tv_yingfuzonge)
	private TextView tv_yingfuzonge;
	/** 商品金额 */
	@ViewInject(id=R.id.s_o_d_tv_shangpinjine)
	private TextView tv_shangpinjine;
	/** 商品列表 */
	@ViewInject(id=R.id.s_o_d_lvns_prolist, itemClick="proListItemClick")
	private ListViewNoScroll lvns_productList;
	/** 发票抬头 */
	@ViewInject(id=R.id.s_o_d_tv_fapiao_taitou)
	private TextView tv_fapiao_taitou;
	/** 发票内容 */
	@ViewInject(id=R.id.s_o_d_tv_fapiao_info)
	private TextView tv_fapiao_info;
	/** 配送信息 */
	@ViewInject(id=R.id.s_o_d_tv_peisong_fangshi_info)
	private TextView tv_peisong_info;
	/** 备注 */
	@ViewInject(id=R.id.s_a_o_tv_note)
	private TextView tv_note;
	/** Data（订单商品列表） */
	private List<JsonMap<String, Object>> data_proList;
	/** List（订单详细商品信息） */
	private List<JsonMap<String, Object>> proList;
	/**
	 * Both logistics values are filled by flushOrderDetail and read by onlogistics to build the
	 * tracking page address.
	 */
	private String LogisticKey;//订单物流编码
	private String LogisticCode;//订单物流号码
	/** 适配器 */
	private BaseAdapter adapter_proList;
	/**
	 * 订单信息的布局
	 */
	@ViewInject(id=R.id.s_o_d_ll_info)
	private LinearLayout ll_info;
	/** 订单编号 */
	private String orderNumber;
	/** 订单详细信息 */
	private JsonMap<String, Object> detailinfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_order_detail);
		initActivityTitle(R.string.shopping_order_detail_title, true);
		// The msg1 extra holds the number used to fetch the detail and passed to the comment
		// screen; the confirm and pay actions send ordernumber from the response instead.
		orderNumber=getIntent().getStringExtra("msg1");
		getData_orderDetail();
		ll_info.setVisibility(View.VISIBLE);
		// 初始化支付帮助类
		helper=new UsedMobileSecurePayHelper(this);
	}
	/**
	 * Order number as returned by the server and set in flushOrderDetail; goconfing, gopay and
	 * getData_pay send this one, so those actions depend on a detail having been loaded.
	 */
	private String ordernumber;
	private String PayTypeId;
	/**
	 * Keeps the record in detailinfo and copies its fields into the views; amount fields go
	 * through Double.valueOf and DecimalFormat("0.00"), so a RealTotal of "12.5" is shown as the
	 * money sign followed by 12.50.
	 */
	private void flushOrderDetail(JsonMap<String, Object> info) {
		detailinfo=info;
		tv_zhuangtai.setText(info.getStringNoNull("OrderStatus"));
		ordernumber=info.getStringNoNull("OrderNum");
		tv_dingdanhao.setText(ordernumber);
		tv_shouhuren_dizhi.setText(info.getStringNoNull("Address"));
		tv_shouhuren_dianhua.setText(info.getStringNoNull("Tel"));
		tv_shouhuren.setText(info.getStringNoNull("Consignee"));
		tv_zhifufangshi.setText(info.getStringNoNull("PayTypeStr"));
		tv_zhifuzhuangtai.setText(info.getStringNoNull("PayStatus"));
		// 备注
		tv_note.setText(info.getStringNoNull("Remark").equals("")?"无":info.getStringNoNull("Remark"));
		tv_fapiao.setText("");
		
		// RealTotal is kept as a string because gopay parses it again to hand a double to the pay
		// helper; both payable views show this same value.
		paymoney=info.getStringNoNull("RealTotal");
		// 应付金额
		tv_yingfujine.setText(getString(R.string.money_sign)+ new DecimalFormat("0.00").format(Double.valueOf(paymoney)));
		// 应付总额
		tv_yingfuzonge.setText(getString(R.string.money_sign)+ new DecimalFormat("0.00").format(Double.valueOf(paymoney)));
		// Freight is prefixed with the cash_add string, while cash-back and coupon below take the
		// cash_minus string.
		tv_yunfei.setText(getString(R.string.cash_add)+getString(R.string.money_sign)+ new DecimalFormat("0.00").format(Double.valueOf(info.getStringNoNull("Freight"))));
		tv_shangpinjine.setText(getString(R.string.money_sign)+ new DecimalFormat("0.00").format(Double.valueOf(info.getStringNoNull("ProTotalMoney"))));
		tv_fanxian.setText(getString(R.string.cash_minus)+getString(R.string.money_sign)+ new DecimalFormat("0.00").format(Double.valueOf(info.getStringNoNull("OrderTypeDiscount"))));
		String coupon=info.getStringNoNull("CouponDiscount");
		Log.i(".............", "coupon="+coupon);
		// An empty CouponDiscount is shown as 0.00 without parsing, since Double.valueOf does not
		// accept an empty string.
		if(coupon.equals("")){
			// 特权折扣
			tv_privilege_discount.setText(getString(R.string.cash_minus)+getString(R.string.money_sign) + "0.00");
		}else{
			// 特权折扣
			tv_privilege_discount.setText(getString(R.string.cash_minus)+getString(R.string.money_sign) + new DecimalFormat("0.00").format(Double.valueOf(coupon)));
		}
		// Delivery method always shows the default string, and delivery and invoice info are
		// cleared, whatever the record holds.
		tv_peisongfangshi.setText(R.string.shopping_tv_sendway_def);
		tv_peisong_info.setText("");
		tv_fapiao_info.setText("");
		tv_fapiao_taitou.setText("".equals(info.getStringNoNull("Invoice"))?"无":info.getStringNoNull("Invoice"));
		// OrderDetailVOList becomes both proList, used for the payment description, and, through
		// setAdapter_productList, data_proList, used by item and comment clicks.
		proList=info.getList_JsonMap("OrderDetailVOList");
		setAdapter_productList(proList);
		PayTypeId = info.getStringNoNull("PayTypeId");
		
		ll_info.setVisibility(View.VISIBLE);
		// Confirmreceipt is checked first, so when both flags are true the button confirms
		// receipt; the listener is reassigned on every refresh, so after confirming the same
		// button can switch to paying or be hidden.
		if(info.getBoolean("Confirmreceipt",true)){
			btn_fun.setImageResource(R.drawable.confing);
			btn_fun.setOnClickListener(goconfing);
			btn_fun.setVisibility(View.VISIBLE);
		}else if(info.getBoolean("Ispaymentbutton",true)){
			btn_fun.setImageResource(R.drawable.gopay);
			btn_fun.setOnClickListener(gopay);
			btn_fun.setVisibility(View.VISIBLE);
		}else{
			btn_fun.setVisibility(View.GONE);
		}
		
		// The logistics row appears only when the record carries a LogisticKey.
		if(info.getStringNoNull("LogisticKey").equals("")){
			ll_logistics.setVisibility(View.GONE);
		}else{
			ll_logistics.setVisibility(View.VISIBLE);
		}
		LogisticKey=info.getStringNoNull("LogisticKey");
		LogisticCode=info.getStringNoNull("LogisticCode");
	}
	/**
	 * 物流
	 */
	@ViewInject(id=R.id.ll_logistics)
	private LinearLayout ll_logistics	;
	
	/**
	 * Asks the server to mark the order identified by ordernumber as received; on a reply that
	 * passes isOkAndCodeIsNot1 it shows the server's Msg, hides the button and reloads the detail.
	 * The loading toast is dismissed in every branch of the callback.
	 */
	private View.OnClickListener goconfing=new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			loadingToast.show();
			final Map<String, Object> params = new HashMap<String, Object>();
			params.put("Params_key", "data");
			params.put("orderNum", ordernumber);
			GetDataQueue queue = new GetDataQueue();
			queue.setActionName("/ShoppingCartWebService.asmx/UpdateOrdersbyOrderNum");
			queue.setParamsNoJson(params);
			queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
				@Override
				public void onLoaded(GetServicesDataQueue entity) {
					if (entity.isOk()) {
						if (ShowGetDataError.isOkAndCodeIsNot1(
								ShoppingOrderDetailActivity.this, entity.getInfo())) {
							toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), new String[]{"Msg"}));
							btn_fun.setVisibility(View.GONE);
							getData_orderDetail();
						}
					} else {
						ShowGetDataError.showNetError(ShoppingOrderDetailActivity.this);
					}
					loadingToast.dismiss();
				}
			});
			getDataUtil.getData(queue);
		}
	};
	
	private View.OnClickListener gopay=new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Pay type 1 goes through the secure pay helper with the product names and paymoney, 4
			// asks the server through getData_pay, and any other id does nothing.
			if("1".equals(PayTypeId)){
				if (checkMobileSecurePay()) {
					usedMobileSecurePay(ordernumber,proList,Double.parseDouble(paymoney));
				}
			}else if("4".equals(PayTypeId)){
				getData_pay();
			}
		}
	};
	
	/**
	 * Receives the result of the post made in getData_pay and dismisses the loading toast that
	 * method showed before switching on the message code, so every outcome clears it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlerpay=new Handler(){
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
			default:
				break;
			}
		}

		// On a reply that passes isOkAndCodeIsNot1 it shows the server's Msg and hides the pay
		// button; unlike goconfing it does not reload the detail.
		private void resultSuccess(Message msg) {
			String mString = msg.obj.toString();
			if (ShowGetDataError.isOkAndCodeIsNot1(ShoppingOrderDetailActivity.this, mString)) {
				toast.showToast(JsonParseHelper.getAttribute(mString, new String[]{"Msg"}));
				btn_fun.setVisibility(View.GONE);
			}
		}
	};
	
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==22){
				btn_fun.setVisibility(View.GONE);
			}
		}
	};
	/** 单击订单内的商品 */
	public void proListItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position indexes data_proList, the same list bound to the adapter, to pick the ProductId
		// for the product screen.
		Intent intent = new Intent(ShoppingOrderDetailActivity.this,
				MyProductInfoActivity.class);
		intent.putExtra("msg1",
				data_proList.get(position).getString("ProductId"));
		startActivity(intent);
	}
	private void setAdapter_productList(List<JsonMap<String, Object>> data) {
		data_proList = data;

		// Maps Path, ProductName and Amount onto the row's picture, name and count views, uses
		// img_def_product as the default picture and routes taps on the comment button to
		// clickListener.
		adapter_proList = new HasClickAdapter(this, data_proList, R.layout.item_order_evaluate,
				new String[] { "Path", "ProductName", "Amount" },
				new int[] { R.id.i_o_e_aiv_pic, R.id.i_o_e_tv_name, R.id.i_o_e_tv_num },
				R.drawable.img_def_product, R.id.i_o_e_btn_comment, clickListener);
		lvns_productList.setAdapter(adapter_proList);
	}
	/**
	 * 获得订单详情
	 */
	private void getData_orderDetail() {
		// The callback dismisses this toast in every branch; a successful reply with an empty Info
		// list is treated like a network error, otherwise only the first record is used.
		loadingToast.show();
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("orderNum", orderNumber);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/GetOrderByOrderNum");
		queue.setParamsNoJson(params);
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {
			@Override
			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					if (ShowGetDataError.isOkAndCodeIsNot1(
							ShoppingOrderDetailActivity.this, entity.getInfo())) {
						List<JsonMap<String, Object>> list = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info");
						if (list.size() == 0) {
							ShowGetDataError
									.showNetError(ShoppingOrderDetailActivity.this);
						} else {
							JsonMap<String, Object> info=list.get(0);
							flushOrderDetail(info);
						}
					}
				} else {
					ShowGetDataError.showNetError(ShoppingOrderDetailActivity.this);
				}
				loadingToast.dismiss();
			}
		});
		getDataUtil.getData(queue);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the comment screen started by clickListener; returning from it
		// reloads the detail whatever the result code.
		if(requestCode==1){
			getData_orderDetail();
		}
	}
	/**
	 * Passes the tapped row's product name, id and picture path plus orderNumber to the comment
	 * screen, started with request code 1 so onActivityResult refreshes afterwards.
	 */
	private HasClickAdapter.ItemOneViewClickListener clickListener = new HasClickAdapter.ItemOneViewClickListener() {
		@Override
		public void onClick(View v, int position) {
			Intent intent=new Intent(ShoppingOrderDetailActivity.this,ProductAddCommentActivity.class);
			intent.putExtra("msg1", data_proList.get(position).getString("ProductName"));
			intent.putExtra("msg2", data_proList.get(position).getString("ProductId"));
			intent.putExtra("msg3", orderNumber);
			intent.putExtra("msg4", data_proList.get(position).getString("Path"));
			startActivityForResult(intent,1);
		}
	};
	/**
	 * The post runs on a background thread and reports to handlerpay; the user name and
	 * ordernumber are serialized with Gson into one JSON string sent as the form field
	 * orderCreateTime.
	 */
	private void getData_pay() {
		loadingToast.show();
		new Thread(new Runnable() {
			public void run() {
				String httpUrl = GetDataConfing.ip + "/ShoppingCartWebService.asmx/Getpaymoney";
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("userName", getMyApplication().getUserName());
				params.put("ordernum", ordernumber);
				List<NameValuePair> param = new ArrayList<NameValuePair>();
				Gson g = new Gson();
				String jsonString = g.toJson(params);
				param.add(new BasicNameValuePair("orderCreateTime", jsonString));
				Log.e("", "params:" + param);
				GetData.doPost(handlerpay, httpUrl, param, 1);
			}

		}).start();
	}
	
	private String paymoney;
	private UsedMobileSecurePayHelper helper;
    /**
     * Joins product names with commas and cuts the trailing one, so products A and B give "A,B",
     * then starts the helper payment whose outcome arrives in callBackAlipay.
     */
    private void usedMobileSecurePay(String orderNum,List<JsonMap<String, Object>> prodectData,double money) {
    	String proListStr="";
    	for(JsonMap<String, Object> jsonMap:prodectData){
    		proListStr+=jsonMap.getStringNoNull("ProductName")+",";
    	}
    	proListStr=proListStr.substring(0, proListStr.length()-1);
    	helper.play(orderNum,proListStr,money,callBackAlipay);
    }
    
    /**
     * Returns true unconditionally, so gopay always proceeds for pay type 1.
     */
    private boolean checkMobileSecurePay() {
        // 检查是否可以支付宝安全快捷支付
    	return true;
    }
    
    /**
     * Either outcome reloads the detail so status and button follow the server; only success sets
     * result code 1 for the calling screen.
     */
    UsedMobileSecurePayHelper.IPayCallBack callBackAlipay=new UsedMobileSecurePayHelper.IPayCallBack() {
		
		@Override
		public void payed(boolean isOK, String result) {
			if(isOK){
				getData_orderDetail();
				setResult(1);
			}else{
				getData_orderDetail();
			}
		}
	};
	
	//查看物流
	public void onlogistics(View v){
		// Builds the tracking page address with LogisticKey in square brackets and LogisticCode as
		// the id, and opens it in ConsultingActivity titled with the logistics string.
		String url = "http://m.kuaidi100.com/index_all.html?type=["+LogisticKey+"]&postid="+LogisticCode;
		Intent intent	=	new	Intent(this,ConsultingActivity.class);
		intent.putExtra("msg1", getString(R.string.shopping_order_detail_wuliu));
		intent.putExtra("msg2", url);
		startActivity(intent);
	}
}
