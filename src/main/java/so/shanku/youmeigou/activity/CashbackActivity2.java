/*
 * Shows the user's cashback balance as a counting animation, above a paged list of cashback
 * details filtered to the last one or three months. Each onResume resets the tab to one month,
 * reloads the list from empty and fetches the balance. Both requests share callBack, which
 * branches on the request's what tag. Tab clicks and load-more both go through getData_orderList,
 * which picks the tag and the "num" filter from tv_current. So tv_current must be set before that
 * method runs.
 */
package so.shanku.youmeigou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import com.daoge.widget.DanceWageTimer;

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

/**
 * 返现
 */
public class CashbackActivity2 extends AymActivity {


	@ViewInject(id = R.id.tv_cash_title)
	private TextView tv_cash_title;
	@ViewInject(id = R.id.ll_lock_money)
	private LinearLayout ll_lock_money;
	/**
	 * Receives the animated balance amount. Set to 0.00 when the balance reply holds no rows.
	 */
	@ViewInject(id = R.id.i_c_y_tv_money)
	private TextView et_usable;
	/**
	 * Only ever set to 0.00 here, and its row is hidden in onCreate.
	 */
	@ViewInject(id = R.id.i_c_s_tv_money)
	private TextView et_lock;

	@ViewInject(id = R.id.s_o_a_o_l_tv_onemonth, click = "oneMonthOrders")
	private TextView l_tv_onemonth;

	@ViewInject(id = R.id.s_o_a_o_l_tv_threemonth, click = "threeMonthOrders")
	private TextView l_tv_threemonth;

	/**
	 * The tab now selected. It is null until onResume sets it, and getData_orderList reads it, so
	 * it must not be called earlier.
	 */
	private TextView tv_current;


	// 返现明细list
	@ViewInject(id = R.id.s_o_a_o_l_lmlv_myorderlist)
	private MyLoadMoreListView lmlv_mymoneyList;

	private List<JsonMap<String, Object>> data_moneylist;
	private BaseAdapter adapter_moneylist;

	/**
	 * Tags for the balance request and for the one- and three-month list requests. callBack
	 * compares against them.
	 */
	private final int what_money = 0;
	private final int what_oneData = 1;
	private final int what_treeData = 2;
	DecimalFormat fmt = new DecimalFormat("0.00");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_account);

		initActivityTitle(R.string.user_tv_fan,true);
		tv_cash_title.setText(R.string.user_tv_fan);
		// This screen hides the locked-amount row and shows only the usable balance.
		ll_lock_money.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on each resume, along with the reset to the one-month tab below.
		lmlv_mymoneyList.setAutoLoadMore(true);
		lmlv_mymoneyList.openAutoCorrectCurrentPage(10);
		lmlv_mymoneyList.setLoadMoreDataListener(loadMoreDataListener);
		tv_current=l_tv_onemonth;
		l_tv_onemonth.setBackgroundResource(R.drawable.order_all_select);
		l_tv_threemonth.setBackgroundResource(R.drawable.order_all_unselect);
		// Passes true so rows from before the pause are dropped before page one is fetched again.
		getData_orderList(true);
		// Each request shows loadingToast, and each reply dismisses it.
		getData_moneyInfo();
	}

	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {
		@Override
		public void loadMore() {
			// 加载下一页
			getData_orderList(false);
		}
	};

	/**
	 * Same first-page or append logic as the list in CashbackActivity. Here StrCreatetime goes to
	 * the time view and AccountReason to the reason view.
	 */
	private void setAdatper_orderlist(List<JsonMap<String, Object>> data) {
		// 刷新或加载第一页
		if (lmlv_mymoneyList.getCurrentPage() == 0) {
			data_moneylist = data;
			adapter_moneylist = new UserCashListAdapter(this, data_moneylist,
					R.layout.item_cash_account, new String[] { "StrCreatetime",
							"AccountReason" }, new int[] {
							R.id.i_s_o_a_o_tv_time,
							R.id.i_s_o_a_o_tv_why }, 0);
			lmlv_mymoneyList.setAdapter(adapter_moneylist);
		} else {
			// 加载下一页
			data_moneylist.addAll(data);
			adapter_moneylist.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化一个月Order Tag
	 * 
	 * @param v
	 */
	public void oneMonthOrders(final View v) {
		// Tapping the tab that is already selected does nothing, which avoids a needless reload.
		if(!v.equals(tv_current)){
			l_tv_onemonth.setBackgroundResource(R.drawable.order_all_select);
			l_tv_threemonth.setBackgroundResource(R.drawable.order_all_unselect);
			tv_current=l_tv_onemonth;
			// Passing true clears the old tab's rows before the new filter's first page is
			// requested.
			getData_orderList(true);
		}
		
	}

	/**
	 * 初始化三个月Order Tag
	 * 
	 * @param v
	 */
	public void threeMonthOrders(final View v) {
		if(!v.equals(tv_current)){
			l_tv_onemonth.setBackgroundResource(R.drawable.order_all_unselect);
			l_tv_threemonth.setBackgroundResource(R.drawable.order_all_select);
			tv_current=l_tv_threemonth;
			getData_orderList(true);
		}

	}
	
	/**
	 * Kept so that a later balance reply can finish the running animation before starting a new
	 * one.
	 */
	private com.daoge.widget.DanceWageTimer myDanceTimer;
	
	/**
	 * 数据请求回调
	 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(CashbackActivity2.this,
						entity.getInfo())) {
					// Both month tags are handled the same way. The filtering happens on the
					// server through the "num" parameter.
					if(entity.what==what_oneData){
						List<JsonMap<String,Object>> dataList=JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						setAdatper_orderlist(dataList);
					}else if(entity.what==what_treeData){
						List<JsonMap<String,Object>> dataList=JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						setAdatper_orderlist(dataList);
					}else if(entity.what==what_money){
						// The balance reply must also pass ShowGetDataError.isCodeIsNot1 before it
						// is used.
						if (ShowGetDataError.isCodeIsNot1(CashbackActivity2.this,
								entity.getInfo())) {
							List<JsonMap<String,Object>> dataList=JsonParseHelper
									.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
							if(dataList.size()>0){
								// Only the first row's Commission is read. An empty Commission
								// leaves the shown amount unchanged.
								JsonMap<String,Object> data=dataList.get(0);
								if(!"".equals(data.getStringNoNull("Commission"))){
									Float myMoney = Float.valueOf(data.getStringNoNull("Commission"));
										//账户动画
										boolean danceflog = false;
										// An earlier timer is stopped first; the new one always
										// starts, so later resumes show the new value.
										if (null != myDanceTimer) {
											myDanceTimer.onFinish();
											myDanceTimer = null;
										}
										// Arguments are a total time from
										// getTotalExecuteTime(money, 100), a step of 100, the view
										// to update and the final amount.
										myDanceTimer = new DanceWageTimer(
												DanceWageTimer.getTotalExecuteTime(
														myMoney.floatValue(), 100),
												100L,
												et_usable,
												myMoney.floatValue());
								
										// 启动动画
										if (!danceflog) {
											myDanceTimer.start();
										}}
							}else{
								// An empty row list shows zero in both amount views.
								et_usable.setText("0.00");
								et_lock.setText("0.00");
							}
							
						}
					}
				} else {
					// 结束加载,设置加载错误
					lmlv_mymoneyList.loadDataError();
				}
			} else {
				// 结束加载,设置加载错误
				lmlv_mymoneyList.loadDataError();
				ShowGetDataError.showNetError(CashbackActivity2.this);
			}
			// Runs for every reply, including failures.
			loadingToast.dismiss();
		}
	};
	private void getData_moneyInfo(){
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("Params_key", "data");
		// The key is lowercase userName here, unlike the UserName key in CashbackActivity.
		params.put("userName", getMyApplication().getUserName());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/GetCommissionByUsername");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(what_money);
		getDataUtil.getData(queue);
	}
	/**
	 * 获取返现明细
	 * 
	 * @param chearAllData
	 */
	private void getData_orderList(boolean chearAllData) {
		loadingToast.show();
		// Nulls the adapter and rows so the list is empty while the new first page loads.
		if (chearAllData) {
			lmlv_mymoneyList.setAdapter(null);
			adapter_moneylist = null;
			data_moneylist = null;
		}


		Map<String, Object> params = new HashMap<String, Object>();

		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		// Paging values come from the list view itself, so load-more calls move forward one page
		// each time.
		params.put("currentPage", lmlv_mymoneyList.getNextPage());
		params.put("pageSize", lmlv_mymoneyList.getPageSize());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/GetCommissionDetails");
		queue.setCallBack(callBack);
		// tv_current is only ever set to one of these two tabs, so one branch runs. It sets the
		// tag and "num" to "1" for one month or "2" for three months.
		if (tv_current.equals(l_tv_onemonth)) {
			queue.setWhat(what_oneData);
			params.put("num", "1");
		} else if (tv_current.equals(l_tv_threemonth)) {
			queue.setWhat(what_treeData);
			params.put("num", "2");
		} 
		queue.setParamsNoJson(params);
		getDataUtil.getData(queue);
	}

	
	private View.OnClickListener gotopup=new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// With no user name, onResume runs again before the top-up screen opens. The screen
			// opens either way.
			if (TextUtils.isEmpty(CashbackActivity2.this.getMyApplication().getUserName())) {
				CashbackActivity2.this.onResume();
			}
			Intent intent=new Intent(CashbackActivity2.this,UserCashTopupActivity.class);
			startActivity(intent);
		}
	};
	
	
}
