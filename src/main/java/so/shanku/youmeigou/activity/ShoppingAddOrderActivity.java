/*
 * Runs the order confirmation screen. It starts from the cart total and the selected-products JSON
 * passed in the intent, then asks the server for the cart rows, prices, default address and
 * default pay type. Child screens for address (request 1), pay type (request 2) and coupon
 * (request 3) report back through onActivityResult, which updates addressId, payId, couponid and
 * flog. Submitting sends these fields to the server. The order reply starts payment, and the
 * payment callback opens the result screen. Every server reply goes through the one callBack,
 * which picks its branch by the request's what code.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonMapOrListJsonMap2JsonUtil;
import aym.util.json.JsonParseHelper;
import aym.util.log.Log;

import com.alipay.android.msp.demo.Keys;
import com.alipay.android.msp.demo.UsedMobileSecurePayHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.adapter.HasClickAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.ListViewNoScroll;

public class ShoppingAddOrderActivity extends AymActivity {

	/**
	 * Used as the log tag in setAdapter_porList.
	 */
	private final String TAG = ShoppingActivity.class.getSimpleName();
	
	@ViewInject(id=R.id.s_a_o_lvns_prolist)
	private ListViewNoScroll lvns_proList;
	
	@ViewInject(click="selectShouHuoRan",id=R.id.s_a_o_ll_shouhuorenxinxi)
	private LinearLayout ll_shouhuoren;
	
	@ViewInject(click="payandsend",id=R.id.s_a_o_ll_payandsend)
	private LinearLayout ll_payandsend;
	
	@ViewInject(id=R.id.s_a_o_rg_fapiaoleixing)
	private RadioGroup rg_fapiao_leixing;
	
	@ViewInject(id=R.id.s_a_o_et_fapiaotaitou)
	private EditText et_fapiao_taitou;
	
	@ViewInject(id=R.id.s_a_o_et_note)
	private EditText et_note;
	
	@ViewInject(id=R.id.s_a_o_tv_totalmoney)
	private TextView tv_qian_yingfujine;
	
	@ViewInject(id=R.id.s_a_o_tv_tatalpay)
	private TextView tv_qian_yingfuzonge;
	
	@ViewInject(id=R.id.s_a_o_tv_shangpinprice)
	private TextView tv_qian_shangpin;
	
	@ViewInject(id=R.id.s_a_o_tv_yunfei)
	private TextView tv_qian_yunfei;
	
	@ViewInject(id=R.id.s_a_o_tv_fanxian)
	private TextView tv_qian_fanxian;
	
	@ViewInject(click="goShoppingCart",id=R.id.s_a_o_tv_backshoppingcart)
	private TextView tv_goshoppingcart;
	
	@ViewInject(click="tijiao",id=R.id.s_a_o_ib_commitorder)
	private Button ib_tijiao_dingdan;
	
	@ViewInject(id=R.id.s_a_o_tv_shouhuoren)
	private TextView tv_shouhuren;
	
	@ViewInject(id=R.id.s_a_o_tv_address)
	private TextView tv_shouhuren_dizhi;
	
	@ViewInject(id=R.id.s_a_o_tv_phone)
	private TextView tv_shouhuren_dianhua;
	
	@ViewInject(id=R.id.s_a_o_tv_privilege_discount)
	private TextView tv_privilege_discount;

	@ViewInject(click="coupon",id=R.id.s_a_o_ll_youhuiquan)
	private LinearLayout ll_coupon;
	
	@ViewInject(id=R.id.s_a_o_tv_youhuiquan)
	private TextView tv_coupon;
	
	@ViewInject(id=R.id.s_a_o_tv_iscall)
	private TextView tv_peisong_checkphone;
	
	@ViewInject(id=R.id.s_a_o_tv_payway)
	private TextView tv_zhifu;
	
	@ViewInject(id=R.id.s_a_o_tv_sendway)
	private TextView tv_peisong;
	
	@ViewInject(id=R.id.s_a_o_tv_sendtime)
	private TextView tv_peisong_time;
	
	@ViewInject(id=R.id.s_a_o_tv_fapiaoxinxi)
	private TextView tv_fapiao_pugong;
	
	/**
	 * Cart total from intent extra msg1, defaulting to 0. It is only shown until the first server
	 * reply replaces the prices.
	 */
	private double zongjia;
	
	/**
	 * Raw JSON of the chosen products from intent extra msg2. It is parsed into selectProduct for
	 * requests, parsed again to build the payment description, and forwarded to the commit screen.
	 */
	private String selectProJson;
	private List<JsonMap<String,Object>> selectProduct;
	/**
	 * Rows returned by the server under ShoppingCartList. The product list is bound to these rows,
	 * not to selectProduct. It starts empty, so the list shows nothing until the first load
	 * returns.
	 */
	private List<JsonMap<String,Object>> selectProduct2;
	
	/**
	 * Set from the server's DeliveryAddress or from the recipient picker. Submission requires it
	 * to be non-empty, and getData_getDefInfo parses it as an integer.
	 */
	private String addressId;
	
	/**
	 * Coupon toggle: 0 means no coupon is applied and a tap on the coupon row opens the picker; 1
	 * means a coupon is applied and a tap sends the cancel request.
	 */
	int flog=0;
	
	/**
	 * Always two decimals, so 12.5 is shown as 12.50.
	 */
	DecimalFormat fmt=new DecimalFormat("0.00");
	
	/**
	 * Request codes set on each GetDataQueue so the shared callback can tell which reply arrived.
	 */
	private final int what_tijiao=1;
	private final int what_getdefinfo=2;
	private final int what_cancelcoupon=3;
	private final int what_gosubmit=4;
	
	/**
	 * Sent as couponItemId on submit. A picked coupon sets it, cancelling a coupon sets it to
	 * null, and reloading the page (which shows no discount) sets it back to "0".
	 */
	String couponid="0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_add_order);
		initActivityTitle(R.string.shopping_add_order_title,true);
		//得到数据
		Intent intent=getIntent();
		
		// These values are concatenated unformatted, so 12.5 shows as 12.5 rather than 12.50 until
		// flushDefInfo rewrites the fields with fmt.
		zongjia=intent.getDoubleExtra("msg1", 0);
		
		selectProJson=intent.getStringExtra("msg2");
		
		// The same parsed list is sent with every server request from this screen.
		selectProduct=JsonParseHelper.getList_JsonMap(selectProJson);
		selectProduct2=new ArrayList<JsonMap<String,Object>>();
		// Binds the list to the still-empty selectProduct2, so it renders before any data arrives.
		setAdapter_porList();
		
		tv_qian_shangpin.setText(getString(R.string.money_sign)+zongjia);
		tv_qian_fanxian.setText(getString(R.string.money_sign)+"0");
		tv_qian_yunfei.setText(getString(R.string.money_sign)+"0");
		tv_qian_yingfujine.setText(getString(R.string.money_sign)+zongjia);
		tv_qian_yingfuzonge.setText(getString(R.string.money_sign)+zongjia);
		tv_privilege_discount.setText(getString(R.string.money_sign)+"0");
		
		// Must exist before a submit reply reaches usedMobileSecurePay, which calls play on it.
		alipayHelper=new UsedMobileSecurePayHelper(this);
		// On the first load addressId is still null, so the request sends addressId 0.
		getData_getDefInfo();
		
		et_fapiao_taitou.setText("");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Cancelled child screens are ignored, so the current state stays as it was.
		if(resultCode==RESULT_OK){
			// Only the address id in msg4 is kept. The page then reloads from the server, which
			// resets prices and any coupon and also replaces payId with the server's default pay
			// type.
			if(requestCode==1){
				data.getStringExtra("msg1");
				data.getStringExtra("msg2");
				data.getStringExtra("msg3");
				addressId=data.getStringExtra("msg4");
				getData_getDefInfo();
			}else if(requestCode==2){
				String zhifu=data.getStringExtra("msg1");
				payId=data.getStringExtra("msg2");
				flushpayandsend(zhifu);
			}else if(requestCode==3){
				String Price=data.getStringExtra("msg1");
				// A null msg1 means no coupon was chosen, so prices, couponid and flog stay
				// unchanged.
				if (Price!=null) {
					double ActualPayPrice=Double.valueOf(data.getStringExtra("msg1"));
					double Coupon=Double.valueOf(data.getStringExtra("msg2"));
					couponid=data.getStringExtra("msg3");
					String couponName=data.getStringExtra("msg4");
					flushJieSuanqingdan(ActualPayPrice,Coupon,couponName);
				}
			}
		}
	}
	
	/**
	 * Applies a picked coupon: shows the discount and the new payable amount, both formatted. The
	 * coupon label is kept unchanged when the name is empty. flog becomes 1 so the next tap
	 * cancels.
	 */
	private void flushJieSuanqingdan(double actualPayPrice, double coupon, String couponName) {
		tv_privilege_discount.setText(getString(R.string.money_sign)+fmt.format(coupon));
		tv_qian_yingfuzonge.setText(getString(R.string.money_sign)+fmt.format(actualPayPrice));
		tv_qian_yingfujine.setText(getString(R.string.money_sign)+fmt.format(actualPayPrice));
		if (!"".equals(couponName)) {
			tv_coupon.setText(couponName);
		}
		flog=1;
	}
	
	/**
	 * Applies the cancel-coupon reply. The payable amount comes from its ActualPayPrice, the
	 * discount returns to 0.00, couponid becomes null, the label is reset and flog returns to 0.
	 */
	private void flushJieSuanqingdan(JsonMap<String, Object> data) {
		//实付金额
		double ActualPayPrice=Double.valueOf(data.getStringNoNull("ActualPayPrice", "0"));
		
		tv_privilege_discount.setText(getString(R.string.money_sign)+"0.00");//优惠
		tv_qian_yingfuzonge.setText(getString(R.string.money_sign)+fmt.format(ActualPayPrice));//应付总额
		tv_qian_yingfujine.setText(getString(R.string.money_sign)+fmt.format(ActualPayPrice));//应付金额
		couponid=null;
		tv_coupon.setText("优惠券");
		flog=0;
	}
	
	private void flushDefInfo(JsonMap<String,Object> data) {
		// The reply is read from four keys: ShoppingCartList, ShoppingCartHeaderInfo,
		// DeliveryAddress and GetpayType. Fewer than four entries is treated as a network error
		// and nothing is refreshed. Only the count is checked, not the key names.
		if(data.size()<4){
			ShowGetDataError.showNetError(ShoppingAddOrderActivity.this);
			return;
		}
		selectProduct2=data.getList_JsonMap("ShoppingCartList");
		setAdapter_porList();
		
		JsonMap<String,Object> priceInfo=data.getJsonMap("ShoppingCartHeaderInfo");
		
		//商品价格
		double TotalPrice=Double.valueOf(priceInfo.getStringNoNull("TotalPrice", "0"));
		//运费
		double FreightPrice=Double.valueOf(priceInfo.getStringNoNull("FreightPrice", "0"));
		//实付金额
		double ActualPayPrice=Double.valueOf(priceInfo.getStringNoNull("ActualPayPrice", "0"));
		//优惠
		double PreferentialActivities=Double.valueOf(priceInfo.getStringNoNull("OrderEventDiscountMoney", "0"));
		
		tv_qian_shangpin.setText(getString(R.string.money_sign)+fmt.format(TotalPrice));
		tv_qian_fanxian.setText(getString(R.string.money_sign)+fmt.format(PreferentialActivities));
		tv_qian_yunfei.setText(getString(R.string.money_sign)+fmt.format(FreightPrice));
		tv_privilege_discount.setText(getString(R.string.money_sign)+"0.00");
		// The server's ActualPayPrice is shown with no coupon, so the coupon state is reset to
		// match it.
		couponid="0";
		tv_coupon.setText("优惠券");
		flog=0;
		
		tv_qian_yingfuzonge.setText(getString(R.string.money_sign)+fmt.format(ActualPayPrice));
		tv_qian_yingfujine.setText(getString(R.string.money_sign)+fmt.format(ActualPayPrice));
		
		JsonMap<String,Object> shouhuorenInfo=data.getJsonMap("DeliveryAddress");
		flushShouHuoRen(shouhuorenInfo.getStringNoNull("consignee"),
				shouhuorenInfo.getStringNoNull("phone"),
				shouhuorenInfo.getStringNoNull("consigneeAddress"));
		// addressId and payId are overwritten on every load. A pay type picked earlier is replaced
		// by the server default after any reload.
		addressId=shouhuorenInfo.getStringNoNull("id");
		
		JsonMap<String,Object> zhifuInfo=data.getJsonMap("GetpayType");
		flushpayandsend(zhifuInfo.getStringNoNull("Name"));
		payId=zhifuInfo.getStringNoNull("Id");
	}

	private void flushShouHuoRen(String shr,String dh,String dz){
		tv_shouhuren.setText(shr);
		tv_shouhuren_dianhua.setText(dh);
		tv_shouhuren_dizhi.setText(dz);
	}
	
	private void flushpayandsend(String info){
		tv_zhifu.setText(info);
	}
	
	/**
	 * Hands off to the commit screen and closes this one. substring(1) drops the first character
	 * of the payable text, the one-character money sign, leaving an amount such as 12.50.
	 */
	private void goCommited(String orderId){
		
		Intent intent=new Intent(ShoppingAddOrderActivity.this,ShoppingCommitOrderActivity.class);
		
		intent.putExtra("msg1",orderId);
		intent.putExtra("msg2",tv_qian_yingfujine.getText().toString().substring(1));
		
		intent.putExtra("msg3",tv_zhifu.getText().toString());
		intent.putExtra("msg4",selectProJson);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Builds a new adapter on each call. It maps ProductSaleName, ProductPic and Amount from
	 * selectProduct2 into the item views.
	 */
	private void setAdapter_porList() {
		Log.i(TAG, selectProduct2+"2222222222222");
		BaseAdapter proAdapter=new HasClickAdapter(this,selectProduct2, R.layout.item_shopping_addrder,
				new String[]{"ProductSaleName","ProductPic","Amount"}, new int[]{R.id.i_s_a_o_tv_productname,R.id.i_s_pl_aiv_pic1,R.id.i_s_a_o_tv_productnum},0);
		lvns_proList.setAdapter(proAdapter);
	}
	
	/**
	 * Sends the current addressId so the picker receives the address now in use. The result comes
	 * back as request 1.
	 */
	public void selectShouHuoRan(View v){
		Intent intent=new Intent(ShoppingAddOrderActivity.this,ShoppingUserSelectRecipientActivity.class);
		intent.putExtra("msg4",addressId);
		startActivityForResult(intent, 1);
	}
	
	public void payandsend(View v){
		Intent intent=new Intent(ShoppingAddOrderActivity.this,ShoppingZhifuPeisongWayActivity1.class);
		startActivityForResult(intent, 2);
	}
	
	public void goShoppingCart(View v){
		finish();
	}
	
	private void getData_getDefInfo(){
		loadingToast.show();
		
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("Params_key","data");
		
		params.put("userAccount", getMyApplication().getUserName());
		params.put("ShoppingCartList", selectProduct);
		// A missing or empty id is sent as 0. Any other value goes through Integer.parseInt, which
		// throws NumberFormatException when the value is not numeric.
		if(addressId!=null&&!"".equals(addressId)){
			params.put("addressId", Integer.parseInt(addressId));
		}else{
			params.put("addressId", 0);
		}
		
		GetDataQueue queue=new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/AddOrderInformation");
		queue.setCallBack(callBack);
		queue.setWhat(what_getdefinfo);
		queue.setParamsNoJson(params);
		
		getDataUtil.getData(queue);
	}
	
	public void tijiao(View v){
		// Submission needs both an address and a pay type. Otherwise a message is shown and
		// nothing is sent.
		if(!TextUtils.isEmpty(addressId)&&!TextUtils.isEmpty(payId)){
			goSubmit(et_fapiao_taitou.getText().toString());
		}else{
			toast.showToast(R.string.shopping_add_order_addressorpayisnull);
		}
	}
	
	private String payId;
	/**
	 * couponItemId is sent as it stands: "0" after a reload, null after a cancel, or the picked
	 * id. The reply arrives under what_gosubmit.
	 */
	private void goSubmit(String fapiaotaitou){
		loadingToast.show();
		
		Map<String,Object> params=new HashMap<String, Object>();
		params.put("Params_key","data");
		
		params.put("userName", getMyApplication().getUserName());
		params.put("addressId", addressId);
		params.put("invoiceTitle", fapiaotaitou);
		params.put("payTypeId", payId);
		params.put("shoppingCartList", selectProduct);
		params.put("couponItemId", couponid);
		params.put("Remark",et_note.getText().toString());
		
		GetDataQueue queue=new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/AddOrderDetail");
		queue.setCallBack(callBack);
		queue.setWhat(what_gosubmit);
		queue.setParamsNoJson(params);
		
		getDataUtil.getData(queue);
	}
	
	public void coupon(View v){
		
		// With no coupon applied, the picker receives the product list re-serialised to JSON as
		// msg2 and returns through request 3.
		if(flog==0){
			JsonMapOrListJsonMap2JsonUtil<String,Object> util=new JsonMapOrListJsonMap2JsonUtil<String, Object>();
			
			
			Intent intent=new Intent(ShoppingAddOrderActivity.this,ShoppingRivilegeActivity.class);
			intent.putExtra("msg2",util.listJsonMap2Json(selectProduct));
			
			startActivityForResult(intent,3);
		}else if(flog==1){//取消优惠券
			
			loadingToast.show();
			
			Map<String,Object> params=new HashMap<String, Object>();
			params.put("Params_key","data");
			
			params.put("userAccount", getMyApplication().getUserName());
			params.put("ShoppingCartList", selectProduct);
			
			GetDataQueue queue=new GetDataQueue();
			queue.setActionName("/ShoppingCartWebService.asmx/CancelCheckUseCoupon");
			queue.setCallBack(callBack);
			queue.setWhat(what_cancelcoupon);
			queue.setParamsNoJson(params);
			
			getDataUtil.getData(queue);
		}
	}
	
	/**
	 * One handler serves every request from this screen. loadingToast is dismissed at the end for
	 * every reply, whether it succeeded or failed.
	 */
	GetServicesDataUtil.IGetServicesDataCallBack callBack=new GetServicesDataUtil.IGetServicesDataCallBack() {
		
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if(entity.isOk()){
				
				if(what_tijiao==entity.what){
					if(ShowGetDataError.isOkAndCodeIsNot1(ShoppingAddOrderActivity.this, entity.getInfo())){
						List<JsonMap<String,Object>> info=JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(),"Info");
						if(info.size()==0){
							ShowGetDataError.showNetError(ShoppingAddOrderActivity.this);
						}else{
							JsonMap<String,Object> order=info.get(0);
							goCommited(order.getStringNoNull("OrderNum"));
						}
					}
				}else if(what_getdefinfo==entity.what){
					if(ShowGetDataError.isOkAndCodeIsNot1(ShoppingAddOrderActivity.this, entity.getInfo())){
						flushDefInfo(
								JsonParseHelper.getJsonMap_JsonMap(entity.getInfo(),"Info"));
					 }
				}else if(what_cancelcoupon==entity.what){
					if(ShowGetDataError.isOkAndCodeIsNot1(ShoppingAddOrderActivity.this, entity.getInfo())){
						List<JsonMap<String,Object>> cancelinfo=JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(),"Info");
						//刷新价格
						if(cancelinfo.size()>0){
							flushJieSuanqingdan(cancelinfo.get(0));
							
						 }
					}
				}else if(what_gosubmit==entity.what){
					List<JsonMap<String,Object>> info=JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(),"Info");
					// Payment starts only when the response holds at least one order row. The
					// first row supplies the order number, payment type name and amount. A server
					// error shows its message; no order row shows the network error.
					boolean ok=ShowGetDataError.isOkAndCodeIsNot1(ShoppingAddOrderActivity.this, entity.getInfo());
					if(ok&&info.size()>0){
						payNumber = info.get(0).getStringNoNull("OrderNum");
						PayTypeName = info.get(0).getStringNoNull("PayTypeName");
						ActualPayPrice = info.get(0).getStringNoNull("ActualPayPrice");
						gopaymoney();
					}else if(ok){
						ShowGetDataError.showNetError(ShoppingAddOrderActivity.this);
					}
				}
			}else{
				ShowGetDataError.showNetError(ShoppingAddOrderActivity.this);
			}
			loadingToast.dismiss();
		}
	};
	/**
	 * Filled from the submit reply. gopaymoney reads PayTypeName and ActualPayPrice, and goResult
	 * reads payNumber.
	 */
	private String payNumber = "",PayTypeName = "",ActualPayPrice = "";
	/**
	 * 支付宝相关
	 */
	private UsedMobileSecurePayHelper alipayHelper;
	/**
	 * Only the pay type whose name matches the literal in the comparison starts payment; any other
	 * name shows a toast and stays on this screen. Double.parseDouble throws NumberFormatException
	 * if ActualPayPrice is not numeric.
	 */
	public void gopaymoney() {
		Log.e("----->", "2222222222222222"+PayTypeName);
		Log.e("===========>", PayTypeName);
		if(PayTypeName.equals("支付宝")){
			if (checkMobileSecurePay()) {
				usedMobileSecurePay(payNumber,JsonParseHelper.getList_JsonMap(selectProJson),Double.parseDouble(ActualPayPrice));
			}
		}else{
			toast.showToast("暂不支持该支付方式");
		}
	}
	
	private boolean checkMobileSecurePay() {
		return true;
	}
	
	/**
	 * Builds the payment description by joining product names with commas and then cutting the
	 * trailing comma, so names A and B give "A,B".
	 */
	private void usedMobileSecurePay(String orderNum,List<JsonMap<String,Object>> prodectData,double money){
		String proListStr="";
		for (JsonMap<String, Object> jsonMap : prodectData) {
			proListStr=proListStr+jsonMap.getStringNoNull("ProductSaleName")+",";
		}
		proListStr=proListStr.substring(0, proListStr.length()-1);
		
		// Which path runs depends only on whether Keys.PRIVATE is empty; both report back to
		// callBack2.
		if(TextUtils.isEmpty(Keys.PRIVATE)){
			getPayData(orderNum, proListStr, money, callBack2);
		}else{
			alipayHelper.play(orderNum, proListStr, money, callBack2);
		}
	}

	
	/**
	 * 支付请求回调
	 */
	UsedMobileSecurePayHelper.IPayCallBack callBack2=new UsedMobileSecurePayHelper.IPayCallBack() {
		@Override
		public void payed(boolean isOK, String result) {
			if(isOK){
				getMyApplication().getMain().getTabHost().setCurrentTab(0);
				goResult(true);
				finish();
			}else{
				getMyApplication().getMain().getTabHost().setCurrentTab(0);
				goResult(false);
				finish();
			}
		}
	};
	
	/**
	 * Sends the order number, the success flag and the payable amount with its first character
	 * removed, in the same way as goCommited.
	 */
	private void goResult(boolean isSuccess){
		Intent intent =new Intent(this,ShoppingPayResultActivity.class);
		intent.putExtra("msg1", payNumber);
		intent.putExtra("msg2",isSuccess);
		intent.putExtra("msg3",tv_qian_yingfujine.getText().toString().substring(1));
		startActivity(intent);
		finish();
	}
}
