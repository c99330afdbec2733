/*
 * Shows the signed-in user's point change records in a list that requests the next page when it
 * reaches the end, with the point total in the header. onCreate first fills the header (from the
 * extra or from a request), then requests the first page. Both requests share one callback, which
 * uses the request code to pick between the header and the list. The first page builds a new
 * adapter on the returned list, and later pages are appended to that same list.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;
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
import so.shanku.youmeigou.adapter.PointChangeRecordAdapter;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyLoadMoreListView;

/**
 * Lists the user's point change records one page at a time. The header shows the point total
 * passed in as "msg1", or fetched from the server when there is no "msg1", followed by the 分 suffix.
 */
public class PointChangeRecordActivity extends AymActivity {

	@ViewInject(id = R.id.pointchange_tv_mypoint)
	private TextView tvMyPoint;
	@ViewInject(id = R.id.pointchange_lmlv_list)
	private MyLoadMoreListView lmlvPointList;
	private BaseAdapter adapter;
	/**
	 * Backing list of the adapter; later pages are added to this exact list, so it must stay the
	 * list the adapter was built with.
	 */
	private List<JsonMap<String, Object>> listData;

	/**
	 * Called by the list when it needs another page; false keeps existing rows so the response is
	 * appended.
	 */
	private MyLoadMoreListView.LoadMoreDataListener loadMoreDataListener = new MyLoadMoreListView.LoadMoreDataListener() {

		@Override
		public void loadMore() {
			getMoneyList(false);
		}
	};
	/**
	 * Request codes set on each queue so the shared callback can tell the list response from the
	 * point response.
	 */
	private final int WHAT_GET_MONEY_LIST = 2;
	private final int WHAT_GET_POINT = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pointchangerecord);
		this.initActivityTitle(R.string.pointchangerec_title, true);

		if (getIntent().hasExtra("msg1")) {
			tvMyPoint.setText(getIntent().getStringExtra("msg1") + "分");
		} else {
			getUserPoint();
		}

		this.lmlvPointList.setAutoLoadMore(true);
		this.lmlvPointList.openAutoCorrectCurrentPage(10);
		this.lmlvPointList.setLoadMoreDataListener(loadMoreDataListener);
		// true drops any adapter and rows first, so the response is handled as the first page.
		this.getMoneyList(true);

	}

	/**
	 * 获取用户的积分
	 */
	private void getUserPoint() {
		loadingToast.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", this.getMyApplication().getUserName());

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/UserInfoPointTotalCashrealName");
		queue.setCallBack(callBack);
		queue.setWhat(WHAT_GET_POINT);
		queue.setParamsNoJson(params);

		this.getDataUtil.getData(queue);
	}

	/**
	 * Sends the list's next page number and page size. loadingToast is dismissed in the callback
	 * on every outcome.
	 */
	private void getMoneyList(boolean chearAllData) {
		loadingToast.show();

		if (chearAllData) {
			this.lmlvPointList.setAdapter(null);

			this.adapter = null;
			this.listData = null;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", this.getMyApplication().getUserName());
		params.put("currentPage", this.lmlvPointList.getNextPage());
		params.put("pageSize", this.lmlvPointList.getPageSize());
		params.put("num", "1");

		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/SelectMemberInfoCredit");
		queue.setCallBack(callBack);
		queue.setWhat(WHAT_GET_MONEY_LIST);
		queue.setParamsNoJson(params);

		this.getDataUtil.getData(queue);
	}

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// A failed request and a rejected reply both mark the list load as failed; only the
			// failed request shows the network error here.
			if (entity.isOk()) {
				if (ShowGetDataError.isOK(PointChangeRecordActivity.this, entity.getInfo())) {
					// The callback is shared by request code: the list page or the point total.
					if (entity.what == WHAT_GET_MONEY_LIST) {
						setAdatper2MoneyList(JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info"));
					} else if (entity.what == WHAT_GET_POINT) {
						List<JsonMap<String, Object>> info = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						// An empty Info leaves the header unchanged; a missing TotalPoint shows
						// 0分.
						if (info.size() > 0) {
							tvMyPoint.setText(info.get(0).getStringNoNull("TotalPoint", "0") + "分");
						}
					}
				} else {
					lmlvPointList.loadDataError();
				}
			} else {
				lmlvPointList.loadDataError();
				ShowGetDataError.showNetError(PointChangeRecordActivity.this);
			}

			loadingToast.dismiss();
		}
	};

	/**
	 * A current page of 0 counts as the first page and gets a new adapter. Any other page is
	 * appended, which needs listData and adapter set by an earlier first page.
	 */
	private void setAdatper2MoneyList(List<JsonMap<String, Object>> data) {
		if (lmlvPointList.getCurrentPage() == 0) {
			this.listData = data;

			this.adapter = new PointChangeRecordAdapter(PointChangeRecordActivity.this, listData, R.layout.item_point_change_record, new String[] { "Reason", "StrCreatetime" }, new int[] {
					R.id.item_changepointrec_tv_desc, R.id.item_changepointrec_tv_time }, 0);

			this.lmlvPointList.setAdapter(adapter);
		} else {
			listData.addAll(data);

			this.adapter.notifyDataSetChanged();
		}
	}
}
