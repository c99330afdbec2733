/*
 * Shows the user a paged list of cashback records fetched from a web service, plus a fixed link
 * that opens in a viewer app when tapped and can be copied to the clipboard. onCreate requests the
 * first page, and the list's load-more listener requests each later page. Every reply comes back
 * through callBack, which hands the parsed "Info" rows to setAdatper_moneyList. That method builds
 * the adapter on the first page and appends to the same list after that, so data_moneylist and
 * adapter_moneylist are shared between the two paths.
 */
package so.shanku.youmeigou.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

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
 * 分享link Activity
 */
public class CashbackActivity extends AymActivity {
	private String activity_parameter;
	// 返现list
	@ViewInject(id = R.id.cash_back_fan_list, itemClick = "shouhuarenItemClick", itemLongClick = "shouhuarenItemLongClick")
	private MyLoadMoreListView lmlv_fan;

	/**
	 * Rows the adapter shows. Later pages are added to this same list, so the adapter sees them
	 * once notified.
	 */
	private List<JsonMap<String, Object>> data_moneylist;
	private UserCashListAdapter adapter_moneylist;
	@ViewInject(id = R.id.cash_back_txt_link,click="txt_link")
	private TextView txt_link;
	@ViewInject(id = R.id.cash_back_btn_copy,click="btn_copy")
	private Button btn_copy;
	/**
	 * Tag set on the request and checked in callBack to route the reply.
	 */
	public static final int what_moneyList = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_back_list);
		initActivityTitle(R.string.user_tv_fan,true);
		this.activity_parameter = this.getIntent().getStringExtra("msg1");

		// The reply arrives later through callBack. The load-more listener below asks for each
		// page after this one.
		getData_moneyList();
		lmlv_fan.setAutoLoadMore(true);
		lmlv_fan.openAutoCorrectCurrentPage(10);
		lmlv_fan.setLoadMoreDataListener(loadMoreDataListener);
		// The link is set only here. txt_link and btn_copy both read it back from this view.
		txt_link.setText("https://www.baidu.com/");
	}

	public void txt_link(View v){
		// The trimmed text is parsed as a Uri, and ACTION_VIEW lets the system choose an app that
		// can show it.
		Uri uri = Uri.parse(txt_link.getText().toString().trim()); 
	    Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
	    startActivity(intent); 
	}
	
	@SuppressLint("NewApi")
	public void btn_copy(View v){
		// This is android.content.ClipboardManager, which needs API 11, hence the NewApi
		// suppression. The trimmed link replaces the clipboard contents.
		ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		cmb.setText(txt_link.getText().toString().trim());
	}
	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {
		@Override
		public void loadMore() {
			// 加载下一页
			getData_moneyList();
		}
	};

	/**
	 * The first page replaces both list and adapter. Here CreateTime goes to the time view and
	 * PromotionTypeStr to the reason view.
	 */
	private void setAdatper_moneyList(List<JsonMap<String, Object>> data) {
		// 刷新或加载第一页
		if (lmlv_fan.getCurrentPage() == 0) {
			data_moneylist = data;
			adapter_moneylist = new UserCashListAdapter(this, data_moneylist,
					R.layout.item_cash_account, new String[] {
							"CreateTime", "PromotionTypeStr" }, new int[] {
							R.id.i_s_o_a_o_tv_time, R.id.i_s_o_a_o_tv_why },0);
			lmlv_fan.setAdapter(adapter_moneylist);
		} else {
			// 加载下一页
			data_moneylist.addAll(data);
			// New rows go after the existing ones, so pages appear in request order.
			adapter_moneylist.notifyDataSetChanged();
		}
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// Only replies tagged what_moneyList fill the list. Any other successful reply is ignored,
			// but the toast is still dismissed below.
			if (entity.isOk()) {
				if (entity.what == what_moneyList) {
					if (ShowGetDataError.isOK(CashbackActivity.this,
							entity.getInfo())) {
						setAdatper_moneyList(JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info"));
					}
				}

			} else {
				// 显示网络错误
				ShowGetDataError.showNetError(CashbackActivity.this);
			}
			// Runs on every path, matching the show() in getData_moneyList.
			loadingToast.dismiss();

		}
	};

	/**
	 * 获取返现列表
	 */
	private void getData_moneyList() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("UserName", getMyApplication().getUserName());
		// The page number comes from the list view, so each call asks for the page after the last
		// one loaded.
		params.put("pageIndex", lmlv_fan.getNextPage());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/ShoppingCartWebService.asmx/OrderReturn");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		// Without this tag, callBack would ignore the reply.
		queue.setWhat(what_moneyList);
		getDataUtil.getData(queue);
	}

}
