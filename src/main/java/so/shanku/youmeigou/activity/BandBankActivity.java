/*
 * Bank card binding screen: it shows the logged-in user name, checks the bank, card number and
 * holder fields, and sends them to AddUserAccountBank. The card number must pass
 * CheckBankNumber.luhmCheck before the request goes out. When the reply reports success, the
 * screen toasts and finishes, returning to the previous screen.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonParseHelper;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.CheckBankNumber;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

public class BandBankActivity extends AymActivity
{
	@ViewInject(id = R.id.bandbank_et_nickname)
	private EditText etNickName;
	@ViewInject(id = R.id.bandbank_et_openbank)
	private EditText etOpenBank;
	@ViewInject(id = R.id.bandbank_et_banknum)
	private EditText etBankNum;
	@ViewInject(id = R.id.bandbank_et_openuser)
	private EditText etOpenUser;

	@ViewInject(id = R.id.bandbank_btn_submit, click = "goSubmit")
	private Button btnSubmit;
	
	/**
	 * The only request tag here; the callback still checks it before acting on a reply.
	 */
	public final static int WHAT_GO_ADD_BANK = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bandbank);
		initActivityTitle(R.string.bandbank_title, true);
		// This field only displays the name. The request takes the account from the application's
		// user name, not from this field.
		etNickName.setText(getMyApplication().getUserName());
	}

	/**
	 * 确定绑定 
	 */
	public void goSubmit(View v)
	{
		String openBank = etOpenBank.getText().toString().trim();
		String bankNum = etBankNum.getText().toString().trim();
		String openUser = etOpenUser.getText().toString().trim();
		
		// Empty checks run in a fixed order, and only the first missing field is reported.
		if(TextUtils.isEmpty(openBank))
		{
			toast.showToast("开户行不能为空");
		}else if(TextUtils.isEmpty(bankNum))
		{
			toast.showToast("银行卡号不能为空");
		}else if(TextUtils.isEmpty(openUser))
		{
			toast.showToast("开户人不能为空");
		}else if(!"true".equals(CheckBankNumber.luhmCheck(bankNum)))
		{
				if("".equals(CheckBankNumber.luhmCheck(bankNum)))
				{
					toast.showToast("请输入正确的银行卡号");
				}
				else
				{
					toast.showToast(CheckBankNumber.luhmCheck(bankNum));
				}
		}
		else
		{
			goAddBank(openBank, bankNum, openUser);
		}
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack()
	{
		@Override
		public void onLoaded(GetServicesDataQueue entity)
		{
			/**AddUserAccountBank返回msg*/
			String msg = JsonParseHelper.getAttribute(entity.getInfo(), "Msg");
			if (entity.isOk())
			{
				if (ShowGetDataError.isOkAndCodeIsNot1(BandBankActivity.this, entity.getInfo()))
				{
					// The reply must carry Msg "ok" exactly. Other messages leave the form open,
					// with no toast from this method.
					if (entity.what == WHAT_GO_ADD_BANK && "ok".equals(msg))
					{
						toast.showToast("绑定成功");
						BandBankActivity.this.finish();
					}
				}
			} else
			{
				ShowGetDataError.showNetError(BandBankActivity.this);
			}

			// The loading toast from goAddBank is dismissed on every path, including network
			// failure.
			BandBankActivity.this.loadingToast.dismiss();
		}
	};
	
	/**
	 * 绑定银行卡
	 */
	private void goAddBank(String bankName, String bankNo, String bankAccountName)
	{
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		
		// The server expects capitalised keys here, unlike the lower-case keys used by the
		// withdrawal request.
		params.put("UserAccount", getMyApplication().getUserName());
		params.put("BankName", bankName);
		params.put("BankCardNumber", bankNo);
		params.put("RealName", bankAccountName);

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/AddUserAccountBank");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(WHAT_GO_ADD_BANK);

		getDataUtil.getData(queue);
	}
}
