/*
 * Builds each row of an order list by taking the row view from the HasClickAdapter base and then
 * filling it from that order's JsonMap. A colon-separated ShowButton value decides which of two
 * action buttons appear and what they say. The row also shows the order number, the status text
 * and a total in money or in points plus money. Both buttons report taps through
 * IBtnFunClickCallBack. The order's Detail JSON fills a nested ListViewNoScroll through
 * ShoppingSonOrderListAdapter, and tapping any nested item opens MyOrderDetailActivity for the
 * whole order.
 */
package so.shanku.youmeigou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import so.shanku.youmeigou.R;
import so.shanku.youmeigou.activity.MyOrderDetailActivity;
import so.shanku.youmeigou.view.ListViewNoScroll;

/************************************************** 
 * @describe ：我的订单(所有订单)ListView
 **************************************************/
public class ShoppingAllOrderListAdapter extends HasClickAdapter {

	/**
	 * Only the second constructor assigns this; with the other two constructors it stays 0.
	 */
	private int resId = 0;
	private Context context;
	/**
	 * Holds the same list given to the base, cast through a raw List, so every element must really
	 * be a JsonMap or getView fails when it reads a row.
	 */
	private List<JsonMap<String, Object>> data;
	/**
	 * Only the third constructor sets this callback, and both button listeners in getView call it
	 * directly without a check.
	 */
	private IBtnFunClickCallBack btnFunClickCallBack;

	/**
	 * Leaves the callback and isPointMall unset, so totals take the money-only branch because a
	 * null isPointMall never equals "true".
	 */
	public ShoppingAllOrderListAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource) {
		super(context, data, resource, from, to, defaultImgResource);
		this.context = context;
		this.data = (List<JsonMap<String, Object>>) (List) data;
	
	}

	/**
	 * Passes resId and the item click listener on to the base as well as keeping resId here; no
	 * button callback is set.
	 */
	public ShoppingAllOrderListAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource, int resId,
			ItemOneViewClickListener clickListener) {
		super(context, data, resource, from, to, defaultImgResource, resId,
				clickListener);
		this.data =  (List<JsonMap<String, Object>>) (List) data;
		this.context = context;
		this.resId = resId;
		
	}
	/**
	 * Only the exact string "true" selects the points format for totals; any other value, null
	 * included, gives money only. The value is also handed to the child adapter and put into the
	 * detail intent.
	 */
	private String isPointMall;
	
	/**
	 * Sets the button callback and the points-mall flag that the button taps and the totals in
	 * getView rely on.
	 */
	public ShoppingAllOrderListAdapter(Context context,
			List<? extends Map<String, ?>> data, int resource, String[] from,
			int[] to, int defaultImgResource, IBtnFunClickCallBack btnFunClickCallBack, String isPointMall) {
		super(context, data, resource, from, to, defaultImgResource);
		this.context = context;
		this.data = (List<JsonMap<String, Object>>) (List) data;
		this.btnFunClickCallBack = btnFunClickCallBack;
		this.isPointMall = isPointMall;
	}
	
	/**
	 * Runs on every row bind, so all button state, text and listeners are set again each time.
	 * This is needed because convertView can be a view reused from another position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// The pay-type value is checked only against 11, which turns a pay button into a disabled
		// grey one.
		final int PayTypeId = data.get(position).getInt("PayTypeId");
		Button btnFun1 = (Button) v.findViewById(R.id.i_s_o_btn_function1);
		Button btnFun2 = (Button) v.findViewById(R.id.i_s_o_btn_function2);
		//0IsSalesReturn:售后申请  1IsReturnGoods:退货   2IsRefundMoney:退款申请  3IsArefundDetails:查看退款详情  4IsCinfirmReceipt:确认收货   5IsSeeLogistics:查看物流   6IsShowReject:查看驳回原因   7IsCancel:取消订单  8IsPay:立即支付  9IsPingJia:评价  10IsAlreadyPingJia:已评价

		// ShowButton 格式："按钮1:按钮2"，只有一个值时只显示按钮2
		String temp=data.get(position).getStringNoNull("ShowButton");
		// An empty or missing ShowButton skips all the token handling and hides both buttons in
		// the outer else branch.
		if(!TextUtils.isEmpty(temp)){
			// Worked splits: "IsCancel:IsPay" gives two tokens, the first for btnFun1 and the
			// second for btnFun2. "IsPay" and "IsPay:" both give one token, because split drops
			// trailing empty strings. ":" gives zero tokens and falls to the branch that hides
			// both buttons.
			String[] ShowButton=temp.split(":"); 
			if(ShowButton.length>1){
				// Maps the first token to btnFun1's label and style. A token that matches no
				// branch leaves the button's text, colour, background and enabled state as they
				// already were on this view.
				if("IsSalesReturn".equals(ShowButton[0])){
					btnFun1.setEnabled(true);
					btnFun1.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_applyreturngoods));
				}else if("IsReturnGoods".equals(ShowButton[0])){
					btnFun1.setEnabled(true);
					btnFun1.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_returngoods));
				} else if("IsRefundMoney".equals(ShowButton[0])){
					btnFun1.setEnabled(true);
					btnFun1.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_applyreturnmoney));
				} else if("IsArefundDetails".equals(ShowButton[0])){
					btnFun1.setEnabled(true);
					btnFun1.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_returnmoneydetail));
				}else if("IsCinfirmReceipt".equals(ShowButton[0])){
					btnFun1.setEnabled(true);
					btnFun1.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_receivegoods));
				} else if("IsSeeLogistics".equals(ShowButton[0])){
					btnFun1.setEnabled(true);
					btnFun1.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_seelogistical));
				}else if("IsShowReject".equals(ShowButton[0])){
					btnFun1.setEnabled(true);
					btnFun1.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_rejectreason));
				}else if("IsCancel".equals(ShowButton[0])){
					btnFun1.setEnabled(true);
					btnFun1.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_cancelorder));
				} else if("IsPay".equals(ShowButton[0])&&PayTypeId!=11){
					btnFun1.setEnabled(true);
					btnFun1.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if("IsPay".equals(ShowButton[0])&&PayTypeId==11){//支付方式为11时立即付款按钮置灰
					// Disabling here blocks taps on the button. The other branches call
					// setEnabled(true), which matters when this view is later reused for a row
					// whose button should work.
					btnFun1.setEnabled(false);
					btnFun1.setTextColor(context.getResources().getColor(R.color.TextColorWhite));
					btnFun1.setBackgroundResource(R.drawable.gray_round_corner_bg);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if("IsPingJia".equals(ShowButton[0])){
					btnFun1.setEnabled(true);
					btnFun1.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_evaluate));
				} else if("IsAlreadyPingJia".equals(ShowButton[0])){
					btnFun1.setEnabled(true);
					btnFun1.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun1.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun1.setText(context.getString(R.string.shopping_allorder_item_parent_btn_evaluate_already));
				} 
				// The same token-to-label mapping is repeated for the second token, applied to
				// btnFun2.
				if("IsSalesReturn".equals(ShowButton[1])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_applyreturngoods));
				}else if("IsReturnGoods".equals(ShowButton[1])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_returngoods));
				}else if("IsRefundMoney".equals(ShowButton[1])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_applyreturnmoney));
				} else if("IsArefundDetails".equals(ShowButton[1])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_returnmoneydetail));
				}else if("IsCinfirmReceipt".equals(ShowButton[1])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_receivegoods));
				} else if("IsSeeLogistics".equals(ShowButton[1])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_seelogistical));
				}else if("IsShowReject".equals(ShowButton[1])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_rejectreason));
				}else if("IsCancel".equals(ShowButton[1])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_cancelorder));
				} else if("IsPay".equals(ShowButton[1])&&PayTypeId!=11){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if("IsPay".equals(ShowButton[1])&&PayTypeId==11){//支付方式为11时立即付款按钮置灰
					btnFun2.setEnabled(false);
					btnFun2.setTextColor(context.getResources().getColor(R.color.TextColorWhite));
					btnFun2.setBackgroundResource(R.drawable.gray_round_corner_bg);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if("IsPingJia".equals(ShowButton[1])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_evaluate));
				} else if("IsAlreadyPingJia".equals(ShowButton[1])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_evaluate_already));
				} 
				// Both buttons become visible whenever there are two or more tokens, even if a
				// token matched nothing above. Tokens after the second are ignored.
				btnFun1.setVisibility(View.VISIBLE);
				btnFun2.setVisibility(View.VISIBLE);
			}else if(ShowButton.length==1){
				// With a single token, the action goes on btnFun2 and btnFun1 is hidden. For
				// example, "IsPingJia" alone shows only btnFun2 with the evaluate label.
				if("IsSalesReturn".equals(ShowButton[0])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_applyreturngoods));
				}else if("IsReturnGoods".equals(ShowButton[0])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_returngoods));
				}else if("IsRefundMoney".equals(ShowButton[0])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_applyreturnmoney));
				} else if("IsArefundDetails".equals(ShowButton[0])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_returnmoneydetail));
				}else if("IsCinfirmReceipt".equals(ShowButton[0])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_receivegoods));
				} else if("IsSeeLogistics".equals(ShowButton[0])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_seelogistical));
				}else if("IsShowReject".equals(ShowButton[0])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_rejectreason));
				}else if("IsCancel".equals(ShowButton[0])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_cancelorder));
				} else if("IsPay".equals(ShowButton[0])&&PayTypeId!=11){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if("IsPay".equals(ShowButton[0])&&PayTypeId==11){//支付方式为11时立即付款按钮置灰
					btnFun2.setEnabled(false);
					btnFun2.setTextColor(context.getResources().getColor(R.color.TextColorWhite));
					btnFun2.setBackgroundResource(R.drawable.gray_round_corner_bg);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_paynow));
				} else if("IsPingJia".equals(ShowButton[0])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_evaluate));
				} else if("IsAlreadyPingJia".equals(ShowButton[0])){
					btnFun2.setEnabled(true);
					btnFun2.setTextColor(context.getResources().getColor(R.color.AppMainColor));
					btnFun2.setBackgroundResource(R.drawable.shape_btn_order);
					btnFun2.setText(context.getString(R.string.shopping_allorder_item_parent_btn_evaluate_already));
				} 
				btnFun1.setVisibility(View.GONE);
				btnFun2.setVisibility(View.VISIBLE);
			}else{
				btnFun1.setVisibility(View.GONE);
				btnFun2.setVisibility(View.GONE);
			}
		}else{
			btnFun1.setVisibility(View.GONE);
			btnFun2.setVisibility(View.GONE);
		}
		
		

		
		TextView tvNum = (TextView) v.findViewById(R.id.i_s_o_tv_ordernum);
		
		// Prefixes the order number with a fixed label; getStringNoNull keeps a missing number
		// from appearing as "null".
		tvNum.setText("订单号："+data.get(position).getStringNoNull("OrderNum"));
		
		TextView tvStatus = (TextView) v.findViewById(R.id.i_s_o_iv_status);
		tvStatus.setText(data.get(position).getStringNoNull("OrderStatusName"));
		
		TextView tv_realtotal = (TextView) v.findViewById(R.id.i_s_o_tv_realtotal);
		// Example in points mode: TotalPointUserPrice "200" with TotalMoney "0" shows "200积分".
		// With TotalMoney "15.5" it shows "200积分 + " then the money sign and "15.50". The zero
		// test compares text exactly, so a value like "0.00" takes the second branch.
		if("true".equals(isPointMall)){
			String money = data.get(position).getStringNoNull("TotalMoney");
			if(money.equals("0")){
				tv_realtotal.setText(data.get(position).getStringNoNull("TotalPointUserPrice")+"积分");
			}
			else{
				// Double.valueOf throws NumberFormatException on non-numeric TotalMoney text. The
				// "0" default covers only a missing value. DecimalFormat("0.00") keeps two
				// decimals and rounds half-even by default.
				tv_realtotal.setText(data.get(position).getStringNoNull("TotalPointUserPrice")+"积分" + " + "+context.getResources().getString(R.string.money_sign)+new DecimalFormat("0.00").format(Double.valueOf(data.get(position).getStringNoNull("TotalMoney", "0")).doubleValue()));
			}
		}else{
			// Outside points mode only money is shown. For example, TotalMoney "8" becomes the
			// money sign followed by "8.00".
			tv_realtotal.setText(context.getResources().getString(R.string.money_sign)+new DecimalFormat("0.00").format(Double.valueOf(data.get(position).getStringNoNull("TotalMoney", "0")).doubleValue()));
		}
		// Listeners are replaced on every bind so that a reused button reports the current
		// position and row. The callback gets the tapped view, which lets it tell the two buttons
		// apart by id, but not which action token the button currently shows.
		btnFun1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnFunClickCallBack.btnFunClick(v, position,data.get(position));

			}});
		// This does the same as the first button's listener. Both route to the single callback
		// with the same position and row map.
		btnFun2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnFunClickCallBack.btnFunClick(v, position,data.get(position));

			}});
		// Detail holds the order's line items as a JSON array string. It is parsed on every bind
		// into a fresh list and a fresh child adapter for this row.
		String jsonStr = data.get(position).getStringNoNull("Detail");
		ListViewNoScroll lvns = (ListViewNoScroll) v
				.findViewById(R.id.i_s_o_lmlv_order_son);
		List<JsonMap<String, Object>> sonData = JsonParseHelper
				.getList_JsonMap(jsonStr);
		// Binds the child keys Path, Name, Amount and SalePirce, spelt as they stand, to the
		// picture, name, quantity and price views. It passes 0 as the default image and forwards
		// isPointMall so the items follow the same pricing mode.
		BaseAdapter adaper_sonList = new ShoppingSonOrderListAdapter(context,
		sonData, R.layout.item_shopping_addrder, new String[] {"Path","Name", "Amount",
				"SalePirce" }, new int[] { R.id.i_s_pl_aiv_pic1,
				R.id.i_s_a_o_tv_productname, R.id.i_s_a_o_tv_productnum,
				R.id.i_s_a_o_tv_productprice },0,isPointMall);
		lvns.setAdapter(adaper_sonList);
		
		// Tapping any line item opens the detail screen for the whole order. The child position
		// and id are ignored, and the outer position captured here picks the order.
		lvns.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int sonPos, final long id) {
				Intent intent = new Intent(context,
						MyOrderDetailActivity.class);
				// The order number travels under the "msg1" key. It is read with getString, unlike
				// the NoNull reads used for display.
				intent.putExtra("msg1", data.get(position).getString("OrderNum"));
				intent.putExtra("isPointMall", isPointMall);
				context.startActivity(intent);
			}
		});

		return v;
	}
	/**
	 * The hosting screen implements this interface to act on either row button. The implementation
	 * receives the full row map to decide what to do.
	 */
	public interface IBtnFunClickCallBack
	{
		public void btnFunClick(View v,int position,JsonMap<String, Object> item);
	}
}
