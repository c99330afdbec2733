/*
 * Tops up the user's cash account. It loads pay types into a spinner, then on confirm creates a
 * recharge order and passes the returned order number and amount to UsedMobileSecurePayHelper.
 * Both requests share one callback and are told apart by the queue's what value: what_fangshi for
 * the pay-type list, what_gopay for the order. payTypedata must be filled by the pay-type reply
 * before gotopay runs, because it is indexed by the spinner position. A finished payment sets
 * result code 1 and closes the screen.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import com.alipay.android.msp.demo.UsedMobileSecurePayHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

public class UserCashTopupActivity extends AymActivity {

	@ViewInject(id = R.id.s_z_p_w_sp_upway)
	private Spinner s_zhifu;// 充值方式

	@ViewInject(id = R.id.u_i_u_et_upmoney)
	private EditText s_money;// 充值金额

	@ViewInject(id = R.id.u_p_u_bt_config, click = "topupmoney")
	private Button bt_config;

	private UsedMobileSecurePayHelper helper;

	private List<JsonMap<String, Object>> payTypedata;
	/**
	 * ordernumber and paymoney are set from the order reply and read by gotopay straight after.
	 */
	String ordernumber = null;// 充值单号
	String paymoney = null;// 实际支付的金额
	DecimalFormat fmt = new DecimalFormat("0.00");
	/**
	 * Tags written with setWhat and read back from entity.what in callBack to route each reply.
	 */
	private final int what_gopay = 0;
	private final int what_fangshi = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_cash_top_up);
		initActivityTitle(R.string.cash_account_top_up, true);
		helper = new UsedMobileSecurePayHelper(this);
		payTypedata = new ArrayList<JsonMap<String,Object>>();
		// With an empty user name, the login screen is opened (request code 1) and pay types are
		// loaded after a successful login.
		if("".equals(getMyApplication().getUserName())){
			toast.showToast("网络不稳定，请重新登录");
			Intent intent = new Intent(this,UserLoginActivity.class);
			startActivityForResult(intent, 1);
		}else {
			getData_upway();
		}
		
		
	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the login screen opened from onCreate; if login does not return
		// RESULT_OK the screen closes, since pay types are only loaded for a logged-in user.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				getData_upway();
			} else {
				finish();
			}
		}
	}

	public void topupmoney(View v) {
		String money = s_money.getText().toString().trim();
		try {
			// The formatted text is thrown away; this call only tests that the input parses as a
			// float. Example: "12.5" passes, while "abc" or "" throws, and the field is cleared.
			fmt.format(Float.valueOf(money));
		} catch (Exception e) {
			money = "";
			s_money.setText("");
		}

		if (money.equals("")) {
			Toast.makeText(this, R.string.cash_top_up_nomoney, Toast.LENGTH_SHORT).show();
			return;
		}
		// 1E7 is ten million: "9999999.99" passes on, "10000000" shows the limit toast.
		if (Double.valueOf(money) >= 1E7) {
			toast.showToast("充值金额不能大于一千万");
		} else if (s_zhifu.getSelectedItemPosition() < 0) {
			toast.showToast(R.string.cash_top_up_fangshis);
		} else {
			loadingToast.show();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("Params_key", "data");
			params.put("userName", getMyApplication().getUserName());
			params.put("rechargeMoney", money);

			GetDataQueue queue = new GetDataQueue();
			queue.setActionName("/UserWebService.asmx/AddUserCashAccountRechargeOrder");
			queue.setCallBack(callBack);
			queue.setWhat(what_gopay);
			queue.setParamsNoJson(params);
			Log.i("现金充值", "params=" + params);
			getDataUtil.getData(queue);

		}

	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				// Both replies must pass isOK; the order reply must also pass isCodeIsNot1 before
				// its Info is read.
				if (ShowGetDataError.isOK(UserCashTopupActivity.this,
						entity.getInfo())) {
					if (entity.what == what_fangshi) {
						setAdapter_upway(JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info"));
					} else if (entity.what == what_gopay) {
						if (ShowGetDataError.isCodeIsNot1(
								UserCashTopupActivity.this, entity.getInfo())) {
							List<JsonMap<String, Object>> info = JsonParseHelper
									.getJsonMap_List_JsonMap(entity.getInfo(),
											"Info");
							// An empty Info array ends without paying, and the loading toast is
							// still dismissed below.
							if (info.size() > 0) {
								JsonMap<String, Object> data = info.get(0);
								ordernumber = data
										.getStringNoNull("RechargeOrderNumber");
								paymoney = data.getStringNoNull("RechargeAmount");
								Log.i("-----", "------paymoney="+paymoney);
								gotopay();
							}
						}
					}
				}
			} else {
				ShowGetDataError.showNetError(UserCashTopupActivity.this);
			}
			loadingToast.dismiss();
		}
		
		private void gotopay() {
			
			// Id defaults to 0 when missing. Only Id 1 starts a payment; any other Id falls to
			// default and nothing happens.
			int payId = payTypedata.get(s_zhifu.getSelectedItemPosition()).getInt("Id", 0);
			switch (payId) {
			case 1:
				if(checkMobileSecurePay()){
					helper.play(ordernumber, "充值", Double.valueOf(paymoney), callBackAlipay);
				}
				break;
			
			default:
				break;
			}
			
		}
	};

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 22) {
				finish();
			}
		};
	};

	private void getData_upway() {
		loadingToast.show();
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/PayTypeCurrentaccount");
		queue.setParams(null);
		queue.setWhat(what_fangshi);
		queue.setCallBack(callBack);
		getDataUtil.getData(queue);
	}

	private void setAdapter_upway(List<JsonMap<String, Object>> data) {
		payTypedata = data;
		if (data != null) {
			// Labels come from each entry's Name in list order, so spinner position i maps to
			// payTypedata entry i, which gotopay relies on.
			String[] zhifu = new String[data.size()];
			for (int i = 0; i < data.size(); i++) {
				zhifu[i] = data.get(i).getStringNoNull("Name");
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, zhifu);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			s_zhifu.setPromptId(R.string.cash_top_up_fangshis);
			s_zhifu.setAdapter(adapter);
		}

	}

	private boolean checkMobileSecurePay() {
		return true;
	}

	private UsedMobileSecurePayHelper.IPayCallBack callBackAlipay = new UsedMobileSecurePayHelper.IPayCallBack() {
		@Override
		public void payed(boolean isOK, String result) {
			// Success sets result code 1 rather than RESULT_OK; on failure the screen stays open
			// and a toast says the balance is unchanged.
			if (isOK) {
				setResult(1);
				finish();
			} else {
				toast.showToast("充值未完成，账户余额未变");
			}
		}
	};

}
