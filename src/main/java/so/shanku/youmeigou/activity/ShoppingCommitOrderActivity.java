/*
 * Confirmation screen after an order is submitted, showing the order number, amount and payment
 * method from the extras. Immediate payment works only for the Alipay method name. The product
 * names in the msg4 JSON are joined into the payment subject, and payment then goes through either
 * getPayData or the payment helper. Either way it ends in payCallBack, which opens the result
 * screen and closes this one.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import com.alipay.android.msp.demo.Keys;
import com.alipay.android.msp.demo.UsedMobileSecurePayHelper;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;

/**
 * 订单已提交：显示订单号（msg1）、应付金额（msg2）、支付方式（msg3），
 * 可立即付款（支付宝），商品（msg4，购物车 json）用作付款的商品名称
 */
public class ShoppingCommitOrderActivity extends AymActivity {
	@ViewInject(id = R.id.s_c_o_tv_dingdadnhao)
	private TextView tv_orderNum;
	@ViewInject(id = R.id.s_c_o_tv_pay)
	private TextView tv_pay;
	@ViewInject(id = R.id.s_c_o_tv_payway)
	private TextView tv_payWay;
	@ViewInject(id = R.id.s_c_o_ib_gopaymoney, click = "gopaymoney")
	private Button btn_goPay;

	private String orderNum;
	private String payMoney;
	private String payTypeName;
	private String selectProJson;
	private UsedMobileSecurePayHelper alipayHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_commit_order);
		initActivityTitle(R.string.payresult_title_market, true);
		Intent intent = getIntent();
		orderNum = intent.getStringExtra("msg1");
		payMoney = intent.getStringExtra("msg2");
		payTypeName = intent.getStringExtra("msg3");
		selectProJson = intent.getStringExtra("msg4");
		tv_orderNum.setText(orderNum);
		tv_pay.setText(getString(R.string.money_sign) + payMoney);
		tv_payWay.setText(payTypeName);
		alipayHelper = new UsedMobileSecurePayHelper(this);
	}

	/** 立即付款：只支持支付宝 */
	public void gopaymoney(View v) {
		// Matched against the method name shown on screen; any other name gets the "not supported"
		// toast.
		if ("支付宝".equals(payTypeName)) {
			List<JsonMap<String, Object>> prodectData = JsonParseHelper.getList_JsonMap(selectProJson);
			String proListStr = "";
			for (JsonMap<String, Object> jsonMap : prodectData) {
				// Builds "A,B," and the next step drops the trailing comma, giving "A,B".
				proListStr = proListStr + jsonMap.getStringNoNull("ProductSaleName") + ",";
			}
			proListStr = proListStr.substring(0, proListStr.length() - 1);
			// The key decides the path: when Keys.PRIVATE is empty the order goes to getPayData,
			// and otherwise the helper pays directly, with the same callback either way. payMoney
			// is parsed as a double, so it must be numeric text.
			if (TextUtils.isEmpty(Keys.PRIVATE)) {
				getPayData(orderNum, proListStr, Double.parseDouble(payMoney), payCallBack);
			} else {
				alipayHelper.play(orderNum, proListStr, Double.parseDouble(payMoney), payCallBack);
			}
		} else {
			toast.showToast("暂不支持该支付方式");
		}
	}

	/** 付款结果：去结果页 */
	private UsedMobileSecurePayHelper.IPayCallBack payCallBack = new UsedMobileSecurePayHelper.IPayCallBack() {
		@Override
		public void payed(boolean isOK, String result) {
			// The result screen gets the order number, the success flag and the amount, and finish
			// then closes this screen.
			Intent intent = new Intent(ShoppingCommitOrderActivity.this, ShoppingPayResultActivity.class);
			intent.putExtra("msg1", orderNum);
			intent.putExtra("msg2", isOK);
			intent.putExtra("msg3", payMoney);
			startActivity(intent);
			finish();
		}
	};
}
