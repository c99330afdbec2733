/*
 * Shows the outcome of a payment handed over by the caller: order number, success flag, amount and
 * pay type id arrive as extras msg1 to msg4 and are displayed without any server request. The
 * title and the two result texts follow the same three-way choice, and the single button leads to
 * the full order list.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;

/**
 * 支付结果
 */
public class ShoppingPayResultActivity extends AymActivity{
	/** 订单编号 */
	@ViewInject(id=R.id.payresult_tv_ordernumber)
	private TextView tvOrderNum;
	/** 支付金额 */
	@ViewInject(id=R.id.payresult_tv_money)
	private TextView tvMoney;
	/** 处理结果 */
	@ViewInject(id=R.id.payresult_tv_result)
	private TextView tvResult;
	/** 处理结果描述信息 */
	@ViewInject(id=R.id.payresult_tv_msg)
	private TextView tvMsg;
	/** 查看订单 */
	@ViewInject(id=R.id.payresult_btn_order,click="goOrderList")
	private Button btnGoOrderDetail;
	private String orderNum;
	private boolean isSuccess;
	private String payMoney;
	private String PayTypeId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_payresult);
		Intent intent	=	getIntent();
		orderNum=intent.getStringExtra("msg1");
		isSuccess=intent.getBooleanExtra("msg2", false);
		payMoney=intent.getStringExtra("msg3");
		PayTypeId=intent.getStringExtra("msg4");
		// Pay types 11 and 3 take the market texts before the success flag is checked, so for them
		// isSuccess has no effect; a missing msg2 counts as failure.
		if("11".equals(PayTypeId)||"3".equals(PayTypeId)){
			initActivityTitle(R.string.payresult_title_market,true);
		}else if(isSuccess){
			initActivityTitle(R.string.payresult_title_success,true);
		}else{
			initActivityTitle(R.string.payresult_title_failure,true);
		}
		goRefrush();
	}

	private void goRefrush(){
		tvOrderNum.setText(orderNum);
		tvMoney.setText(payMoney);
		if("11".equals(PayTypeId)||"3".equals(PayTypeId)){
			tvResult.setText(getString(R.string.payresult_title_market));
			tvMsg.setText(getString(R.string.payresult_tv_msg_market));
		}else if(isSuccess){
			tvResult.setText(getString(R.string.payresult_title_success));
			tvMsg.setText(getString(R.string.payresult_tv_msg_success));
		}else{
			tvResult.setText(getString(R.string.payresult_title_failure));
			tvMsg.setText(getString(R.string.payresult_tv_msg_failure));
		}
	}

	/**
	 * Opens the order list with isPointMall passed as the string "false" and finishes this screen
	 * so back does not return to the result.
	 */
	public void goOrderList(View v){
		Intent intent	=	new	Intent(this,AllOrderListActivity.class);
		intent.putExtra("isPointMall", "false");
		startActivity(intent);
		finish();
	}
	
}
