/*
 * Withdrawal screen: it shows the balance passed in the launching Intent, fills in the user's
 * first bound bank card and submits a withdrawal request. Each resume reloads the card list; if
 * the list is empty, a dialog offers to bind a card or leave the screen. On submit, goSubmit
 * checks the fields, keeps the amount at or below the balance and checks the card number, then
 * goApplyCash posts the request. Both requests share one callback, which tells them apart by their
 * what code and dismisses the loading toast that each request shows.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.CheckBankNumber;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyDialog;

public class ApplyCashActivity extends AymActivity
{
	@ViewInject(id = R.id.applycash_et_havemoney)
	private EditText etHaveMoney;
	@ViewInject(id = R.id.applycash_et_applymoney)
	private EditText etApplyMoney;
	@ViewInject(id = R.id.applycash_et_bankname)
	private EditText etBankName;
	@ViewInject(id = R.id.applycash_et_bankcard)
	private EditText etBankCard;
	@ViewInject(id = R.id.applycash_et_user)
	private EditText etUser;

	@ViewInject(id = R.id.applycash_btn_submit, click = "goSubmit")
	private Button btnSubmit;

	/**
	 * Request tags: the shared callBack routes each reply by these codes, so the two values must
	 * stay distinct.
	 */
	public final static int WHAT_GET_BANKLIST = 1;
	public final static int WHAT_GO_SUBMIT = 2;
	
	private MyDialog myDialog;
	private String haveMoney;
	/**
	 * Two fixed decimals: 12.5 becomes "12.50" and 3 becomes "3.00".
	 */
	DecimalFormat fmt=new DecimalFormat("0.00");  
	/**
	 * Index 0 (cancel) closes the screen, since it cannot withdraw without a card. Index 1 opens
	 * the bind screen and leaves this activity on the stack, so onResume reloads the cards when
	 * the user comes back.
	 */
	private MyDialog.MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialog.MyDialogBtnClickCallBack()
	{
		@Override
		public void bttonclick(int index)
		{
			switch (index)
			{
				case 0:// 取消

					myDialog.dismiss();
					ApplyCashActivity.this.finish();
					break;
				case 1:// 确定

					myDialog.dismiss();
					Intent intent = new Intent(ApplyCashActivity.this, BandBankActivity.class);
					ApplyCashActivity.this.startActivity(intent);
					break;
				default:
					break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applycash);
		initActivityTitle(R.string.applycash_title, true);
		// The "msg1" extra must hold a numeric string, because Double.valueOf parses it. The
		// formatted text is also the balance that goSubmit later compares against.
		haveMoney = getIntent().getStringExtra("msg1");
		etHaveMoney.setText(fmt.format(Double.valueOf(haveMoney)));
	}

	@Override
	protected void onResume()
	{
		
		// The list is fetched on every resume, not only in onCreate, so a card bound in
		// BandBankActivity shows up on return.
		getBankList();
		super.onResume();
	}

	/**
	 * 获取银行卡列表
	 */
	private void getBankList()
	{
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/GetUserBankInfoList");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(WHAT_GET_BANKLIST);

		getDataUtil.getData(queue);
	}

	/**
	 * 设置数据
	 */
	private void setData(List<JsonMap<String, Object>> data)
	{
		// An empty list asks to bind a card, and only the first card is used.
		if (data.size() > 0)
		{
			JsonMap<String, Object> myData = data.get(0);
			etBankCard.setText(myData.getStringNoNull("BankCardNumber"));
			etBankName.setText(myData.getStringNoNull("BankName"));
			etUser.setText(myData.getStringNoNull("RealName"));
		} else {
			showNullDialog();
		}

	}

	/**
	 * 没有查询到银行卡，提示绑定
	 */
	private void showNullDialog()
	{
		myDialog = new MyDialog(this, R.style.MyDialogStyle, dialogBtnClickCallBack, this.getString(R.string.exit_msg), "您还没有绑定银行卡，现在快去绑定吧~", this.getString(R.string.exit_cancel), this.getString(R.string.exit_sure));
		// A tap outside the dialog closes it.
		myDialog.setCanceledOnTouchOutside(true);
		Window window = myDialog.getWindow();
		myDialog.show();
		window.setGravity(Gravity.CENTER);
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack()
	{

		@Override
		public void onLoaded(GetServicesDataQueue entity)
		{
			// Msg is read before the status checks but is only used to recognise a successful
			// submit reply.
			String msg = JsonParseHelper.getAttribute(entity.getInfo(), "Msg");
			if (entity.isOk())
			{
				// A reply is handled only when ShowGetDataError.isOkAndCodeIsNot1 accepts its
				// payload.
				if (ShowGetDataError.isOkAndCodeIsNot1(ApplyCashActivity.this, entity.getInfo()))
				{

					if (entity.what == WHAT_GET_BANKLIST)
					{
						// 查询银行卡列表
						setData(JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info"));
					} else if (entity.what == WHAT_GO_SUBMIT && "申请成功".equals(msg))
					{
						// Only a submit reply whose Msg is exactly the success text shows the
						// toast and closes the screen; any other Msg leaves the form open.
						toast.showToast("申请成功，我们会尽快帮您处理");
						ApplyCashActivity.this.finish();
					}
				}
			} 
			else
			{
				ShowGetDataError.showNetError(ApplyCashActivity.this);
			}

			// The toast is dismissed on every path, including the network-error branch, so each
			// request's loading toast always closes.
			ApplyCashActivity.this.loadingToast.dismiss();
		}
	};

	/**
	 * 申请提现
	 */
	public void goSubmit(View v)
	{
		// The balance is re-read from the field that onCreate filled, already rounded to two
		// decimals.
		String mymoney = etHaveMoney.getText().toString().trim();
		String apply = etApplyMoney.getText().toString().trim();
		String bankname = etBankName.getText().toString().trim();
		String cardnum = etBankCard.getText().toString().trim();
		String openuser = etUser.getText().toString().trim();

		// The checks run in order, and only the first failing one shows its message.
		if (TextUtils.isEmpty(apply))
		{
			toast.showToast("申请提现金额不能为空");
		} else if (TextUtils.isEmpty(cardnum))
		{
			toast.showToast("提现银行卡不能为空");
		} else if (TextUtils.isEmpty(bankname))
		{
			toast.showToast("提现银行不能为空");
		} else if (TextUtils.isEmpty(openuser))
		{
			toast.showToast("开户名不能为空");
		} else
		{
			double balance = Double.valueOf(mymoney);
			double amount = Double.valueOf(apply);

			// With a balance of 100.00, an amount of 100.01 is rejected and exactly 100 is
			// accepted.
			if (amount > balance)
			{
				toast.showToast("提现金额不能大于账户余额，请重新输入");
			} else if (!"true".equals(CheckBankNumber.luhmCheck(cardnum)))
			{
				if ("".equals(CheckBankNumber.luhmCheck(cardnum)))
				{
					toast.showToast("请输入正确的银行卡号");
				} else
				{
					toast.showToast(CheckBankNumber.luhmCheck(cardnum));
				}
			} else
				goApplyCash(apply, bankname, cardnum, openuser);
		}
	}

	/**
	 * 申请提现接口
	 */
	private void goApplyCash(String rechargeAmount, String bankName, String bankCardNumber, String realName)
	{
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		// The amount is sent as the trimmed text the user typed, not reformatted.
		params.put("rechargeAmount", rechargeAmount);
		params.put("bankName", bankName);
		params.put("bankCardNumber", bankCardNumber);
		params.put("realName", realName);
		params.put("userName", getMyApplication().getUserName());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/ApplyToCash");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(WHAT_GO_SUBMIT);

		getDataUtil.getData(queue);
	}

}
