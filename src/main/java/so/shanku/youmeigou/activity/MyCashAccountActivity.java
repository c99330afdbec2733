/*
 * Shows the user's cash account: available and locked balances plus a paged history of cash
 * records. onResume sets up the load-more list and sends two requests, one for the history
 * starting from a cleared list and one for the balance summary. One callback answers both and
 * branches on the request code. The balance reply stores the unformatted TotalCash in haveMoney,
 * which goGetCash passes to the withdrawal screen; coming back from that screen with RESULT_OK
 * repeats both requests.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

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
import so.shanku.youmeigou.adapter.UserCashListAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/***
 * 我的现金账户详情
 * 
 */
public class MyCashAccountActivity extends AymActivity {

	@ViewInject(id = R.id.mycashaccount_tv_havemoney)
	private TextView tvHaveMoney;
	@ViewInject(click = "goGetCash", id = R.id.mycashaccount_tv_getmoney)
	private TextView tvGetCash;
	@ViewInject(id = R.id.mycashaccount_tv_lockmoney)
	private TextView tvLockMoney;
	@ViewInject(id = R.id.mycashaccount_lmlv_moneylist)
	private MyLoadMoreListView lmlvMoneyList;
	/**
	 * Formats amounts to two decimals, e.g. 12.5 shows as "12.50" and 1234.567 as "1234.57".
	 */
	DecimalFormat fmt = new DecimalFormat("0.00"); 

	private BaseAdapter adapter;
	private List<JsonMap<String, Object>> listData;
	
	/**
	 * Holds the unformatted TotalCash string; it stays "0.00" until a balance reply arrives, and
	 * it is reset to "0.00" when the reply's Info list is empty.
	 */
	private String haveMoney = "0.00";  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycashaccount);
		initActivityTitle(R.string.mycashaccount_title, true, R.drawable.white_add, bandBankListener);
		
		
	}
	
	@Override
	protected void onResume() {
		
		// The list is set up again and both requests are sent on every resume, so the screen also
		// refreshes after returning from the bank-binding screen.
		lmlvMoneyList.setAutoLoadMore(true);
		lmlvMoneyList.openAutoCorrectCurrentPage(10);
		lmlvMoneyList.setLoadMoreDataListener(loadMoreDataListener);
		getMoneyList(true);
		
		getMoneyInfo();
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1 marks the withdrawal screen. Android calls onResume after
		// onActivityResult, so onResume sends the same two requests again.
		if(resultCode == RESULT_OK && requestCode==1){//1 表示是从提现页面跳转过来的
			
			lmlvMoneyList.setAutoLoadMore(true);
			lmlvMoneyList.openAutoCorrectCurrentPage(10);
			lmlvMoneyList.setLoadMoreDataListener(loadMoreDataListener);
			getMoneyList(true);
			
			getMoneyInfo();
		}
		
		
		
	}

	public void goGetCash(View v) {

		Intent intent  = null;
		intent = new Intent(this, ApplyCashActivity.class);
		// The unformatted balance string is passed on, not the text shown in tvHaveMoney.
		intent.putExtra("msg1", haveMoney);
		startActivityForResult(intent,1);

	}
	
	/**
	 * Request codes that let the shared callback tell the balance reply from the history reply.
	 */
	private final int WHAT_GET_MONEY_INFO = 1;
	private final int WHAT_GET_MONEY_LIST = 2;

	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {
		
		@Override
		public void loadMore() {
			getMoneyList(false);
		}
	};
	
	/**
	 * 获取现金信息
	 */
	private void getMoneyInfo(){
		loadingToast.show();
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/UserInfoUserCashAccountByUsername");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(WHAT_GET_MONEY_INFO);
		
		getDataUtil.getData(queue);
	}
	
	
	/**
	 * 获取现金列表
	 */
	private void getMoneyList(boolean chearAllData){
		loadingToast.show();
		
		if(chearAllData){
			// Clearing the list, adapter and data makes the next first-page reply build a fresh
			// adapter rather than append to old records.
			lmlvMoneyList.setAdapter(null);
			adapter = null;
			listData = null;
		}
		
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		
		//分页参数
		params.put("currentPage", lmlvMoneyList.getNextPage());
		params.put("pageSize", lmlvMoneyList.getPageSize());
		params.put("num", "1");
		
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/SelectUserCashAccount");
		queue.setCallBack(callBack);
		queue.setWhat(WHAT_GET_MONEY_LIST);
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}
	
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			//先判断网络请求是否正常
			if (entity.isOk()) {
				//请求正常的话，判断请求是否成功
				if (ShowGetDataError.isOK(MyCashAccountActivity.this, entity.getInfo())) {
					// 现金信息
					if (WHAT_GET_MONEY_INFO == entity.what) {
						if (ShowGetDataError.isCodeIsNot1(MyCashAccountActivity.this, entity.getInfo()))
						{
							//TotalCash表示可用余额、HasLockedCash表示锁定余额
							List<JsonMap<String, Object>> info = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
							// Only the first Info entry is read. An empty Info resets haveMoney
							// and both labels to zero.
							if(info.size() > 0){
								JsonMap<String, Object> data = info.get(0);
								haveMoney = data.getStringNoNull("TotalCash");
								// An empty field leaves its label unchanged; any other value must
								// parse as a number, or Double.valueOf throws
								// NumberFormatException.
								if(!"".equals(data.getStringNoNull("TotalCash"))){
									tvHaveMoney.setText(fmt.format(Double.valueOf(data.getStringNoNull("TotalCash"))));
								}
								if(!"".equals(data.getStringNoNull("HasLockedCash"))){
									tvLockMoney.setText(fmt.format(Double.valueOf(data.getStringNoNull("HasLockedCash"))));
								}
							}else{
								haveMoney = "0.00";
								tvHaveMoney.setText("0.00");
								tvLockMoney.setText("0.00");
							}
							
						}
							
					// 现金列表
					}else if (WHAT_GET_MONEY_LIST == entity.what) {
						setAdatper2MoneyList(JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info"));
					}
				}else{
					// A failed server reply marks the list as having a load error, even when the
					// failed reply is the balance request.
					lmlvMoneyList.loadDataError();
				}
				
			} else {
				lmlvMoneyList.loadDataError();
				ShowGetDataError.showNetError(MyCashAccountActivity.this);
			}
			loadingToast.dismiss();
		}
	};
	
	private void setAdatper2MoneyList(List<JsonMap<String, Object>> data) {
		
		// The first page replaces listData and creates the adapter; later pages are appended to
		// the list built earlier.
		if(lmlvMoneyList.getCurrentPage() == 0){
			listData = data;
			adapter = new UserCashListAdapter(this, listData,
					R.layout.item_cash_account, new String[] { "StrCreatetime",
							"AccountReason" }, new int[] { R.id.i_s_o_a_o_tv_time,
							R.id.i_s_o_a_o_tv_why }, 0);
			lmlvMoneyList.setAdapter(adapter);
		}else{
			listData.addAll(data);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Opens the bank-binding screen from the title bar's add icon.
	 */
	private View.OnClickListener bandBankListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(MyCashAccountActivity.this,BandBankActivity.class);
			startActivity(intent);
		}
	};

}
