/*
 * Shows the outcome of an order, either a full points redemption or a normal payment, from the
 * values passed in the intent. When msg2 is true, the exchange code from msg3 is shown and the
 * price is hidden. Otherwise the payment type in msg5 and the boolean success flag in msg3 pick
 * one of three titles and messages, and the total from msg4 is shown. The button leads to the
 * order list and closes this screen.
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
 * 支付结果界面
 */
public class PointResultActivity extends AymActivity {

	@ViewInject( id = R.id.payresult_tv_result)
	private TextView tvResult;//支付结果显示

	@ViewInject( id = R.id.payresult_tv_msg)
	private TextView tvMsg;//支付结果提示信息
	
	@ViewInject( id = R.id.payresult_tv_ordernumber)
	private TextView tvOrderNum;//订单编号
	
	@ViewInject( id = R.id.tvprice)
	private TextView tvPrice;//总价
	@ViewInject( id = R.id.tvchangecode)
	private TextView tvChangeCode;//兑换码
	@ViewInject(click = "goOrderList", id = R.id.payresult_btn_order)
	private Button btnGoOrderList;//进入订单列表按钮

	private String orderNum;//订单编号
	private boolean isFullPoint = false;// 是否是全积分兑换
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pointresult);
		Intent intent = getIntent();
		orderNum = intent.getStringExtra("msg1");//订单编号
		// This flag decides how msg3 is read: as the exchange-code string when it is true, and as
		// the boolean success flag when it is false.
		isFullPoint = intent.getBooleanExtra("msg2", false);
		if(isFullPoint){
			initActivityTitle(R.string.payresult_title_market, true);
			tvResult.setText(getResources().getString(R.string.payresult_title_market));
			tvMsg.setText(getResources().getString(R.string.payresult_tv_msg_pointproduct));
			tvPrice.setVisibility(View.GONE);
			tvChangeCode.setVisibility(View.VISIBLE);
			tvChangeCode.setText("您已兑换成功，兑换码："+intent.getStringExtra("msg3"));
		}else{
			tvChangeCode.setVisibility(View.GONE);
			
			String PayTypeId = intent.getStringExtra("msg5");
			boolean isSuccess = intent.getBooleanExtra("msg3", false);
			
			// Payment types "11" and "3" always get the market title and message, whatever the
			// success flag says.
			if("11".equals(PayTypeId)||"3".equals(PayTypeId)){
				initActivityTitle(R.string.payresult_title_market, true);
				tvResult.setText(getString(R.string.payresult_title_market));
				tvMsg.setText(getString(R.string.payresult_tv_msg_market));
			}else{
				if (isSuccess) {
					initActivityTitle(R.string.payresult_title_success, true);
					tvResult.setText(getString(R.string.payresult_title_success));
					tvMsg.setText(getString(R.string.payresult_tv_msg_success));
				} else {
					initActivityTitle(R.string.payresult_title_failure, true);
					tvResult.setText(getString(R.string.payresult_title_failure));
					tvMsg.setText(getString(R.string.payresult_tv_msg_failure));
				}
			}
			tvPrice.setVisibility(View.VISIBLE);
			// The total label is followed by the raw msg4 string as passed in, with no formatting.
			tvPrice.setText(getString(R.string.payresult_tv_total)+intent.getStringExtra("msg4"));
		}
		tvOrderNum.setText(orderNum);
	}
	
	public void goOrderList(View v){
		Intent i = new Intent(this,AllOrderListActivity.class);
		// The flag is passed as the string "true", not as a boolean extra.
		i.putExtra("isPointMall", "true");
		startActivity(i);
		// Finishing here takes this screen off the back stack, so Back from the order list does
		// not return to it.
		finish();
	}

}
